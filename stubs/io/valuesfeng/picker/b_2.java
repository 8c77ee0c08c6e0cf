// Stand-in for the image picker's builder (io.valuesfeng.picker, not available here), under the name its
// callers use. It starts the platform's own image pick (ACTION_GET_CONTENT, image/*) from a fragment for
// the caller's request code; io.valuesfeng.picker.a.g reads the picked Uris back from the result.
package io.valuesfeng.picker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.model.CropParams;

public class b_2 {

    private final Fragment fragment;
    private boolean single;

    private b_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 a(Fragment fragment) {
        return new b_2(fragment);
    }

    /** Picks a single image. */
    public b_2 a() {
        single = true;
        return this;
    }

    /** Camera switch: the platform pick offers its own sources, so it is not needed here. */
    public b_2 a(boolean enableCamera) {
        return this;
    }

    /** Image loading engine: the platform pick draws its own thumbnails. */
    public b_2 a(GlideEngine engine) {
        return this;
    }

    /** Crop settings: the platform pick has no crop step, the image is returned as picked. */
    public b_2 a(CropParams cropParams) {
        return this;
    }

    /** Starts the pick; the result comes back to the fragment's onActivityResult under requestCode. */
    public void b(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        fragment.startActivityForResult(intent, requestCode);
    }
}
