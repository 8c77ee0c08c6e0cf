// Stand-in for the image picker's preview screen (io.valuesfeng.picker, not available here): shows the
// image at the given index of the list, full screen; a tap closes it.
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity extends Activity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_INDEX = "index";

    /**
     * The images are paths or URLs; Glide loads both alike, so the caller's last flag (true for the
     * network images it shows) changes nothing here.
     */
    public static void start(Activity activity, List<String> images, int index, boolean isNetwork) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        List<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (images != null && index >= 0 && index < images.size()) {
            Glide.with(this).load(images.get(index)).fitCenter().into(imageView);
        }
    }
}
