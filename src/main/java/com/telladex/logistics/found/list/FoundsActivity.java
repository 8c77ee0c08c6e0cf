/*
 * Hosts the lost-and-found list. It reuses or adds a FoundsFragment, then builds a
 * FoundsPresenterImpl around it and passes in the int releaseBoTag. That value comes from the
 * launching intent on a fresh start and from the saved bundle after recreation, and it is written
 * back on every save.
 */
package com.telladex.logistics.found.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.FoundRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class FoundsActivity extends BaseActivity {

    private int releaseBoTag;

    /**
     * Callers pass releaseBoTag under the same key that onFreshCreate and restoreState read.
     */
    public static void start(Activity context, int releaseBoTag) {
        Intent intent = new Intent(context, FoundsActivity.class);
        intent.putExtra("release_bo_tag", releaseBoTag);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found);
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none is found. A new presenter is still built every time, using releaseBoTag
        // as it stands at this point.
        FoundsFragment fragment = (FoundsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if (fragment == null){
            fragment = FoundsFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // Create the presenter
        new FoundsPresenterImpl(
                fragment,
                new FoundRemoteDataSource(getApplicationContext()),
                releaseBoTag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("release_bo_tag", releaseBoTag);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        // Falls back to 1155 when the intent has no such extra.
        releaseBoTag = getIntent().getIntExtra("release_bo_tag", 1155);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Bundle.getInt returns 0 if the key is absent.
        releaseBoTag = savedInstanceState.getInt("release_bo_tag");
    }
}
