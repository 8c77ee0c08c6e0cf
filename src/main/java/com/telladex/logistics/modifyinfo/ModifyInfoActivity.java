package com.telladex.logistics.modifyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.util.FragmentHelper;

public class ModifyInfoActivity extends BaseActivity{

    private String value;
    private String intentTag;

    /**
     * The extras use the same "VALUE_TAG" and "INTENT_TAG" keys that the fragment puts in its
     * result. intentTag chooses the field edited in ModifyInfoFragment; value is the text to
     * prefill.
     */
    public static void startForResult(Fragment fragment, int requestCode, String value, String intentTag) {
        Intent intent = new Intent(fragment.getActivity(), ModifyInfoActivity.class);
        intent.putExtra("VALUE_TAG", value);
        intent.putExtra("INTENT_TAG", intentTag);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_info);
        ModifyInfoFragment fragment = (ModifyInfoFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // A fragment the FragmentManager restores is reused, and like a new one it gets the field
        // and text again, as restoreState read them back.
        if (fragment == null) {
            fragment = ModifyInfoFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }
        fragment.setArgs(value,intentTag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so restoreState can bring back the same field and text after recreation.
        outState.putString("VALUE_TAG", value);
        outState.putString("INTENT_TAG", intentTag);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        Intent intent = getIntent();
        value = intent.getStringExtra("VALUE_TAG");
        intentTag = intent.getStringExtra("INTENT_TAG");
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        value = savedInstanceState.getString("VALUE_TAG");
        intentTag = savedInstanceState.getString("INTENT_TAG");
    }
}
