/*
 * Hosts the found detail screen. The Found comes from the launching intent on a fresh start
 * (onFreshCreate) or from the saved bundle on restore (restoreState), and onSaveInstanceState
 * saves it again. onCreate reuses or adds a FoundDetailFragment in fragment_layout and builds a
 * FoundDetailPresenter for it from a comment API, a found data source and the current Found. Emoji
 * clicks and backspaces from the emoji picker are forwarded to that fragment.
 */
package com.telladex.logistics.found.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.local.CommentVolleyApi;
import com.telladex.logistics.data.local.FoundRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class FoundDetailActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private FoundDetailFragment fragment;
    private Found found;

    /**
     * The Found travels under "found_bo_tag". The same key is read in onFreshCreate and
     * restoreState and written in onSaveInstanceState, so all four must change together.
     */
    public static void start(Fragment fragment, Found found, int request) {
        // Launches for a result, so the calling fragment receives the outcome under the request
        // code it passed; the detail fragment sets result -10 after the found is deleted.
        Intent intent = new Intent(fragment.getContext(), FoundDetailActivity.class);
        intent.putExtra("found_bo_tag", found);
        fragment.startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_detail);
        // After recreation the fragment manager already holds the old fragment, so a new one is
        // created only when none is found; adding another would stack two fragments in the same
        // container.
        fragment = (FoundDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if (fragment == null) {
            fragment = FoundDetailFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }
        // The presenter is kept in no field here and takes found as it is at this moment, so found
        // must already be set by then.
        new FoundDetailPresenter(fragment, new CommentVolleyApi(getApplicationContext()), new FoundRemoteDataSource(getApplicationContext()), found);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("found_bo_tag", found);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        found = getIntent().getParcelableExtra("found_bo_tag");
    }

    @Override
    protected void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        found = savedState.getParcelable("found_bo_tag");
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji input reaches the fragment only when it exists and reports itself active.
        if (fragment != null && fragment.isActive()) {
            fragment.onEmojiInput(emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        fragment.onEmojiBackspace(view);
    }
}
