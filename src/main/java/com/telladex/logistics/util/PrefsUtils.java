/*
 * Reads and writes single values in named private SharedPreferences files. The typed put or get is
 * chosen from the runtime class of the value or the default. Every write ends in
 * EditorCompat.applyEditor, which calls Editor.apply, found by reflection. It falls back to the
 * synchronous commit when that method is missing or the call fails.
 */
package com.telladex.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    public static void putValue(Context context, String key, Object value, String prefsName) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        // Types other than String, Integer, Boolean, Float and Long are stored as their toString
        // text; a null value reaches that branch and throws, so callers such as UserPrefs drop
        // nulls first.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    public static Object getValue(Context context, String key, Object defaultObject, String prefsName) {
        final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The default's type picks the getter, e.g. a default of 0L reads with getLong; any other
        // default type returns null without reading. A key stored with a different type makes the
        // SharedPreferences getter throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void removeValue(Context context, String key, String prefsName) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public static void clearSettings(Context context) {
        // Clears every key in the setting_data file.
        clearPreferences(context, "setting_data");
    }

    public static void clearPreferences(Context context, String prefsName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    private static class EditorCompat {

        /**
         * Looked up once when EditorCompat is first used; null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // ignore
            }

            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // ignore
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
            // Reached when apply is unavailable or its reflective call threw; commit writes
            // synchronously.
            editor.commit();
        }

    }

}
