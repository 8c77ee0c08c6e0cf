/*
 * Hosts the message-compose screen: it places a MessageAddFragment in the fragment_layout
 * container, builds a MessageAddPresenter around it with message and image data sources, and
 * routes back presses to the fragment's exit confirmation. The presenter is not kept here; its
 * constructor hands itself to the fragment through setPresenter, so the fragment holds the
 * reference that keeps it in use.
 */
package com.telladex.logistics.message.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.ImageRemoteDataSource;
import com.telladex.logistics.data.local.MessageRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class MessageAddActivity extends BaseActivity {

    /**
     * Start the MessageAddActivity.
     *
     * @param fragment from fragment
     */
    public static void start(Fragment fragment) {
        Intent starter = new Intent(fragment.getActivity(), MessageAddActivity.class);
        fragment.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // created and added only when the container is empty; otherwise a second copy would be
        // added.
        MessageAddFragment addFragment = (MessageAddFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        if (addFragment == null) {
            addFragment = MessageAddFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), addFragment, R.id.
                    fragment_layout);
        }

        // Runs on every onCreate, including after recreation, so the current fragment is handed a
        // new presenter through setPresenter each time.
        new MessageAddPresenter(addFragment,
                new MessageRemoteDataSource(getApplicationContext()),
                new ImageRemoteDataSource(getApplicationContext()));
    }

    @Override
    public boolean interceptBack() {
        MessageAddFragment addFragment = (MessageAddFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        if (addFragment != null && addFragment.isActive()) {
            addFragment.confirmExit();
        }
        // Returns true whether or not the fragment was active, so the press is reported as handled
        // in both cases.
        return true;
    }
}
