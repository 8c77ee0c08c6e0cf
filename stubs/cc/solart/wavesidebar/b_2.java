// Stand-in for the city picker's result reader (cc.solart.wavesidebar, not available here), under the name
// its callers use: the city CityPickerActivity returned.
package cc.solart.wavesidebar;

import android.content.Intent;

public class b_2 {

    static final String EXTRA_CITY = "city";

    public static String a(Intent data) {
        return data.getStringExtra(EXTRA_CITY);
    }
}
