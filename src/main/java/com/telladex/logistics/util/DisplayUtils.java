/*
 * Converts dp to pixels by screen density, rounding, so 40 dp at density 1.5 gives 60.
 */
package com.telladex.logistics.util;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
