// Stand-in for the image picker's list helper (io.valuesfeng.picker, not available here), under the name
// its callers use.
package io.valuesfeng.picker.a;

import java.util.List;

public class c {

    /** True for a null or empty list. */
    public static boolean a(List<?> list) {
        return list == null || list.isEmpty();
    }
}
