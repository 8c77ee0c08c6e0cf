/*
 * Hosts the moments list and a comment-entry fragment on one screen. Each fragment is created only
 * if the fragment manager doesn't already hold one, and each is paired with a newly built
 * presenter on every onCreate. A message tag arrives as an intent extra on a fresh start, is saved
 * in onSaveInstanceState and is read back in restoreState after recreation, and onCreate hands it
 * to MessagesPresenter. The comment fragment starts out hidden.
 */
package com.telladex.logistics.message.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.CommentRemoteDataSource;
import com.telladex.logistics.data.local.MessageRemoteDataSource;
import com.telladex.logistics.message.comment.MessageCommentFragment;
import com.telladex.logistics.message.comment.MessageCommentPresenter;
import com.telladex.logistics.util.FragmentHelper;

public class MessagesActivity extends BaseActivity {
    private int messageTag;

    /**
     * The tag travels under "message_tag", the key that onFreshCreate reads.
     */
    public static void start(Activity activity,int tag) {
        Intent intent = new Intent(activity, MessagesActivity.class);
        intent.putExtra("message_tag",tag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_messages);

        MessagesFragment messageFragment = (MessagesFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_messages_layout);
        if (messageFragment == null) {
            // Create the fragment
            messageFragment = MessagesFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), messageFragment, R.id.fragment_messages_layout);
        }

        // Create the presenter
        new MessagesPresenter(messageFragment,
                new MessageRemoteDataSource(getApplicationContext()),
                new CommentRemoteDataSource(this),messageTag);

        MessageCommentFragment messageCommentFragment = (MessageCommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_messages_comment_add_layout);
        if (messageCommentFragment == null) {
            // Create the fragment
            messageCommentFragment = MessageCommentFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), messageCommentFragment, R.id.fragment_messages_comment_add_layout);
            // Hidden only when first added; a fragment the manager restores keeps the shown or
            // hidden state it had.
            getSupportFragmentManager().beginTransaction().hide(messageCommentFragment).commit();
        }

        new MessageCommentPresenter(messageCommentFragment,new CommentRemoteDataSource(getApplicationContext()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("message_tag",messageTag);
    }

    @Override
    protected void onFreshCreate(){
        super.onFreshCreate();

        // With no extra in the intent, the tag falls back to 1255.
        messageTag = getIntent().getIntExtra("message_tag",1255);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState){
        super.restoreState(savedInstanceState);

        // Bundle.getInt returns 0 if the key is absent.
        messageTag = savedInstanceState.getInt("message_tag");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
