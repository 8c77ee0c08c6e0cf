/*
 * Stores the signed-in user's profile fields in the user_info preferences file through PrefsUtils,
 * one key per field. saveUser copies a User into those keys and also sets the in-memory token in
 * TokenManager. The getters read with an empty string or 0L default. clearUser wipes the whole
 * file, including the stored token, but leaves TokenManager's in-memory copy as it is.
 */
package com.telladex.logistics.util;

import android.content.Context;
import android.text.TextUtils;

import com.telladex.logistics.data.User;

public class UserPrefs {

    public static void saveUser(User user, Context context) {
        // An id of 0 is not written, so an earlier stored id stays in place.
        if (user.getId() != 0) {
            setId(context, user.getId());
        }
        // Null fields are dropped by putValue, so they leave the previous stored value rather than
        // clearing it.
        setPortrait(context, user.getPortrait());
        setUuid(context, user.getUuid());
        setRealName(context, user.getReal_name());
        setPhoneNumber(context, user.getPhone_number());
        // Stored as a Boolean, so it must be read with a Boolean default.
        setQduAuthed(context, user.is_qdu_authed());
        setNickName(context, user.getNick_name());
        setMajor(context, user.getMajor());
        setCollege(context, user.getCollege());
        setDescription(context, user.getDescription());
        setGender(context, user.getGender());
        setIdCard(context, user.getId_card());
        setStudentId(context, user.getStudent_id());
        setDateJoined(context, user.getDate_joined());
        setEmail(context, user.getEmail());
        setLastName(context, user.getLast_name());
        setFirstName(context, user.getFirst_name());
        setUsername(context, user.getUsername());
        // The token is updated only when non-empty, in memory first and then in the file; an empty
        // token leaves both as they were.
        if (!TextUtils.isEmpty(user.getToken())) {
            TokenManager.setToken(user.getToken());
            setToken(context, user.getToken());
        }
    }

    public static String getPhoneNumber(Context context) {
        return (String) getValue(context, "phone_number", "");
    }

    public static void setPhoneNumber(Context context, String phoneNumber) {
        putValue(context, "phone_number", phoneNumber);
    }

    public static String getRealName(Context context) {
        return (String) getValue(context, "real_name", "");
    }

    public static void setRealName(Context context, String real_name) {
        putValue(context, "real_name", real_name);
    }

    public static void setToken(Context context, String token) {
        putValue(context, "token", token);
    }

    public static String getPortrait(Context context) {
        return (String) getValue(context, "portrait", "");
    }

    public static void setPortrait(Context context, String portrait) {
        putValue(context, "portrait", portrait);
    }

    public static String getNickName(Context context) {
        return (String) getValue(context, "nick_name", "");
    }

    public static void setNickName(Context context, String nick_name) {
        putValue(context, "nick_name", nick_name);
    }

    public static String getUuid(Context context) {
        return (String) getValue(context, "uuid", "");
    }

    public static void setUuid(Context context, String uuid) {
        putValue(context, "uuid", uuid);
    }

    public static void setQduAuthed(Context context, boolean is_qdu_authed) {
        putValue(context, "is_qdu_authed", is_qdu_authed);
    }

    public static void setMajor(Context context, String major) {
        putValue(context, "major", major);
    }

    public static void setCollege(Context context, String college) {
        putValue(context, "college", college);
    }

    public static void setDescription(Context context, String description) {
        putValue(context, "description", description);
    }

    public static void setGender(Context context, String gender) {
        putValue(context, "gender", gender);
    }

    public static void setIdCard(Context context, String id_card) {
        putValue(context, "id_card", id_card);
    }

    public static String getStudentId(Context context) {
        return (String) getValue(context, "student_id", "");
    }

    public static void setStudentId(Context context, String student_id) {
        putValue(context, "student_id", student_id);
    }

    public static void setDateJoined(Context context, String date_joined) {
        putValue(context, "date_joined", date_joined);
    }

    public static void setEmail(Context context, String email) {
        putValue(context, "email", email);
    }

    public static void setLastName(Context context, String last_name) {
        putValue(context, "last_name", last_name);
    }

    public static void setFirstName(Context context, String first_name) {
        putValue(context, "first_name", first_name);
    }

    public static void setUsername(Context context, String username) {
        putValue(context, "username", username);
    }

    public static long getId(Context context) {
        // The 0L default selects getLong; setId autoboxes to Long, so the stored type matches and
        // the cast holds. With no id saved this returns 0.
        return (Long) getValue(context, "id", 0L);
    }

    public static void setId(Context context, long id) {
        putValue(context, "id", id);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        // All reads and writes in this class go to the user_info file.
        return PrefsUtils.getValue(context, key, defaultValue, "user_info");
    }

    public static void putValue(Context context, String key, Object value) {
        // A null value is skipped, so passing null never clears a key; removeValue does that.
        if (value != null) {
            PrefsUtils.putValue(context, key, value, "user_info");
        }
    }

    public static void removeValue(Context context, String key) {
        PrefsUtils.removeValue(context, key, "user_info");
    }

    public static void clearUser(Context context) {
        // Removes every key, including token and id.
        PrefsUtils.clearPreferences(context, "user_info");
    }
}
