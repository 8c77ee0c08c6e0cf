// Stand-in for the image picker's builder (io.valuesfeng.picker, not available here). It starts the
// platform's own image pick (ACTION_GET_CONTENT, image/*) from a fragment for the caller's request code;
// io.valuesfeng.picker.utils.PickerUtils reads the picked Uris back from the result.
package io.valuesfeng.picker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.model.CropParams;

public class Picker {

    private final Fragment fragment;
    private boolean single;

    private Picker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Picker from(Fragment fragment) {
        return new Picker(fragment);
    }

    /** Picks a single image. */
    public Picker singleChoice() {
        single = true;
        return this;
    }

    /** Camera switch: the platform pick offers its own sources, so it is not needed here. */
    public Picker enableCamera(boolean enableCamera) {
        return this;
    }

    /** Image loading engine: the platform pick draws its own thumbnails. */
    public Picker setEngine(GlideEngine engine) {
        return this;
    }

    /** Crop settings: the platform pick has no crop step, the image is returned as picked. */
    public Picker setCropParams(CropParams cropParams) {
        return this;
    }

    /** Starts the pick; the result comes back to the fragment's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        fragment.startActivityForResult(intent, requestCode);
    }
}
