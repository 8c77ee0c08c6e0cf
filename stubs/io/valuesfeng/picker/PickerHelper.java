// Stand-in for the image picker's grid helper (io.valuesfeng.picker, not available here). It shows the
// picked images in the caller's grid with an "add" cell while fewer than max are picked; the add cell starts
// the platform's image pick (io.valuesfeng.picker.Picker) from the fragment with request code 9876, and the
// fragment hands the result back through handleResult.
package io.valuesfeng.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.valuesfeng.picker.utils.PickerUtils;

public class PickerHelper {

    private static final int REQUEST_CODE = 9876;

    private GridView gridView;
    private Fragment fragment;
    private final int max;
    private final List<Uri> uris = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return uris.size() < max ? uris.size() + 1 : uris.size();
        }

        @Override
        public Object getItem(int position) {
            return position < uris.size() ? uris.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, gridView.getColumnWidth()));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < uris.size()) {
                Glide.with(fragment).load(uris.get(position)).centerCrop().into(imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    };

    public PickerHelper(GridView gridView, Fragment fragment, int max) {
        this.gridView = gridView;
        this.fragment = fragment;
        this.max = max;
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == uris.size()) {
                    Picker.from(PickerHelper.this.fragment).forResult(REQUEST_CODE);
                }
            }
        });
    }

    /** The paths of the picked images, read the way the picker's callers read a picked Uri (getPath). */
    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add(uri.getPath());
        }
        return paths;
    }

    /** Adds the images picked for request code 9876, up to max in all. */
    public void handleResult(Intent data) {
        for (Uri uri : PickerUtils.obtainResult(data)) {
            if (uris.size() < max) {
                uris.add(uri);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void release() {
        if (gridView != null) {
            gridView.setOnItemClickListener(null);
            gridView.setAdapter(null);
        }
        gridView = null;
        fragment = null;
    }
}
