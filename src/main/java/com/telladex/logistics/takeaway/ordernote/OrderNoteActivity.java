/*
 * Hosts the order-note screen and wires its fragment to an OrderNotePresenter. It is opened for a
 * result. The caller's fragment gets back the note built by OrderNoteFragment as the
 * "order_note_tag" extra with RESULT_OK, or the default cancelled result when the user leaves
 * without confirming.
 */
package com.telladex.logistics.takeaway.ordernote;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.util.FragmentHelper;

public class OrderNoteActivity extends BaseActivity {

    public static void start(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), OrderNoteActivity.class);
        // Uses the fragment's startActivityForResult, so the result comes back to that fragment's
        // onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        OrderNoteFragment fragment = (OrderNoteFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);

        if (fragment == null) {
            fragment = OrderNoteFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        new OrderNotePresenter(fragment);
    }

}
