/*
 * Encodes a string's UTF-8 bytes with Android's Base64 and returns the result as text.
 */
package com.telladex.logistics.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    /**
     * 对字符串进行 Base64 编码，空字符串或 null 返回 null
     */
    public static String encodeBase64(String text) {
        String code = null;
        if (text != null && text.length() != 0) {
            try {
                byte[] asBytes = text.getBytes("UTF-8");
                // The DEFAULT flag wraps the output with newlines, including a trailing one.
                code = new String(Base64.encode(asBytes, Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return code;
    }

}
