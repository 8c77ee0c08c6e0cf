/*
 * Copies the values of three known keys from a string map into fields, then offers a success check
 * on the status, access to the memo, and a text dump of all three.
 */
package com.telladex.logistics.data;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;
    public PayResult() {

    }

    /**
     * A null map returns at once and leaves every field null. Keys other than the three exact
     * names matched below are skipped.
     */
    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * @return whether the resultStatus is "9000"
     */
    public boolean isSuccess() {
        // TextUtils.equals accepts null, so a missing status gives false instead of throwing.
        return TextUtils.equals(resultStatus, "9000");
    }

    /**
     * @return the memo
     */
    public String getMemo(){

        return memo;
    }
}
