// Stand-in for the image picker's result reader (io.valuesfeng.picker, not available here): the Uris picked
// through io.valuesfeng.picker.Picker (the platform's ACTION_GET_CONTENT).
package io.valuesfeng.picker.utils;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PickerUtils {

    /** The picked Uris: several come in the ClipData, a single one in the data Uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
