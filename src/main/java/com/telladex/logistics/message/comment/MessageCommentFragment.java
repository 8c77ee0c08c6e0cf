/*
 * Comment-entry panel that is shown and hidden by SyncState events from the EventBus: each event
 * is stored, toggles the panel and keyboard, and empties the field. The send button is enabled
 * only while text is present, and a click passes the stored state's momentId and lastSyncTime with
 * the text to the presenter; on success the panel hides and a SyncHelper event is posted. Losing
 * focus on the field also hides the panel. Registration with the EventBus spans onCreate to
 * onDestroy.
 */
package com.telladex.logistics.message.comment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.sync.SyncHelper;
import com.telladex.logistics.sync.SyncState;
import com.telladex.logistics.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.google.common.base.Preconditions.checkNotNull;

public class MessageCommentFragment extends BaseFragment
        implements MessageCommentContract.View2 {
    @BindView(R.id.et_moment_comment)
    EditText etMomentComment;
    @BindView(R.id.btn_moment_comment_send)
    AppCompatButton btnMomentCommentSend;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    private MessageCommentContract.Presenter presenter;
    private SyncState syncState;

    public static MessageCommentFragment newInstance() {
        return new MessageCommentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so SyncState events can arrive before the fragment is added;
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_comment_add;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnTextChanged(value = R.id.et_moment_comment, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCommentTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, including the setText("") after each SyncState, disables the send button.
        btnMomentCommentSend.setEnabled(s.length() > 0);
    }

    @OnClick(R.id.btn_moment_comment_send)
    public void onClick() {
        String content = etMomentComment.getText().toString();
        // A SyncState event must have arrived before the first click, since the moment id is read
        // from it.
        if (!TextUtils.isEmpty(content)) {
            // The moment id and sync time come from the most recent SyncState event.
            presenter.sendComment(syncState.momentId, syncState.lastSyncTime, content);
        }
    }

    @OnFocusChange(R.id.et_moment_comment)
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus can change while the fragment is leaving its activity; the guard skips the hide
        // transaction then.
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (!hasFocus) {
            if (!isHidden()) {
                // Hiding is skipped when already hidden so no redundant transaction is committed.
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMomentCommentAddViewEvent(SyncState syncState) {
        // Stored before the isAdded check, so a state received while the fragment is not added
        // still supplies the moment id for a later send.
        this.syncState = syncState;
        if (isAdded()) {
            // A visible state shows the keyboard and the panel and focuses the field; otherwise
            // both are hidden.
            if (syncState.visible) {
                KeyboardUtils.showKeyboard(etMomentComment, getContext());
                getActivity().getSupportFragmentManager().beginTransaction().show(this).commit();
                etMomentComment.requestFocus();
            } else {
                KeyboardUtils.hideKeyboard(etMomentComment, getContext());
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }

        }
        // Runs for every state, shown or hidden, so each opened panel starts empty and the
        // text-changed binding disables the send button.
        etMomentComment.setText("");
    }

    @Override
    public void setPresenter(MessageCommentContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showSavingDialog() {
        // The dismiss listener does nothing, so closing the dialog does not cancel the save.
        showDialog(R.string.dlg_save_comment_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void showSaveSuccess() {
        showToast(R.string.hint_save_comment_successful);
        KeyboardUtils.hideKeyboard(etMomentComment, getContext());
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        // Posted only after a successful save; the field text is left as is until the next
        // SyncState clears it.
        EventBus.getDefault().post(new SyncHelper());
    }

    @OnClick(R.id.iv_keyboard)
    public void onIvKeyboardClick() {
    }

}
