/*
 * Shows the moments list and drives it through MomentsPresenter. Refresh and load-more call the
 * presenter, which answers through showData and appendData. Vote and delete requests record the
 * row position first, so that showLikeState and onMomentDeleted can update that row when the
 * result arrives. If the host holds a comment fragment, a comment tap posts a SyncState event
 * carrying the message id; otherwise an inline box with an emoji panel opens, its send button
 * tagged with the target message. The inline box closes on pause, on hiding, on scrolling and
 * after a comment is sent.
 */
package com.telladex.logistics.message.messages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.common.base.Preconditions;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.Vote;
import com.telladex.logistics.message.add.MessageAddActivity;
import com.telladex.logistics.sync.SyncHelper;
import com.telladex.logistics.sync.SyncState;
import com.telladex.logistics.util.EmojiPopup;
import com.telladex.logistics.util.KeyboardUtils;
import com.telladex.logistics.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MessagesFragment extends BaseListFragment<MomentsContract.MomentsPresenter,Message>
        implements BaseListContract.BaseListView,MomentsContract.MomentsView<Message> {
    @BindView(R.id.fl_emojicons)
    FrameLayout flEmojicons;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    @BindView(R.id.et_moment_comment)
    EmojiconEditText etMomentComment;
    @BindView(R.id.btn_moment_comment_send)
    AppCompatButton btnMomentCommentSend;
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindString(R.string.tab_home_news_title)
    String mTitle;

    private MomentsContract.MomentsPresenter presenter;
    private EmojiPopup emojiPopup;
    /**
     * Set when the inline box opens, so that the next scroll-state change doesn't close it.
     */
    private boolean ignoreNextScroll;
    /**
     * Positions of the latest vote and delete requests, read when the matching presenter callback
     * arrives; a second request made before the reply replaces the stored position.
     */
    private int votePosition,deletePosition;
    private MessagesAdapter adapter;

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Registered for the host's comment fragment's SyncHelper, until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // setPresenter must already have run, or this call fails on a null presenter.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        hideCommentBox();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A comment saved from the host's comment fragment (MessagesActivity): reloads, as onCommentSent does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSaved(SyncHelper saved) {
        setRefreshing(true);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Created once and then reused, so every call returns the same adapter that the fragment's
        // other methods use.
        if (adapter == null) {
            adapter = new MessagesAdapter(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messages_view;
    }

    @Override
    public void initViews() {
        super.initViews();

        getActivity().setTitle(mTitle);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first state change after showCommentBox only clears ignoreNextScroll; after
                // that any drag or settle hides the box, while reaching idle never does.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || ignoreNextScroll) {
                    ignoreNextScroll = false;
                } else {
                    hideCommentBox();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown again, this screen's title is set back; when hidden, any open comment box is
        // closed.
        if (!hidden) {
            getActivity().setTitle(mTitle);
        } else {
            hideCommentBox();
        }
    }

    @Override
    public void requestRefresh() {
        presenter.loadMoments();
    }

    @Override
    public void onLoadMore(int page) {
        // The page number is sent as a string.
        presenter.loadMoreMoments(String.valueOf(page));
    }

    @Override
    public void showData(List<Message> data) {
        // The load-more state is reset before the list is replaced, so paging starts over after a
        // refresh.
        resetLoadMore();
        adapter.setItems(data);
    }

    @Override
    public void appendData(List<Message> data) {
        adapter.addItems(data);
    }

    @Override
    public void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.address_add_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                MessageAddActivity.start(this);
                break;
            default:
                break;
        }
        // Returns true for every item, including items not handled here.
        return true;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(MomentsContract.MomentsPresenter presenter) {
        // A null presenter is rejected here at once rather than at first use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public void showCommentBox(final int position) {
        // A host holding its own comment fragment (MessagesActivity) shows that one instead: the SyncState
        // it listens for carries the moment id.
        if (position >= 0 && getFragmentManager().findFragmentById(R.id.fragment_messages_comment_add_layout) != null) {
            SyncState show = new SyncState();
            show.visible = true;
            show.momentId = ((Message) adapter.getItem(position)).getId();
            EventBus.getDefault().post(show);
            return;
        }
        // The inline box is not reopened while the emoji panel is already shown.
        if (position >= 0 && (emojiPopup == null || !emojiPopup.isEmojiPanelShown())) {
            // The flag is raised before the delayed scroll below; the content margin is zeroed
            // here, and hideCommentBox restores it.
            ignoreNextScroll = true;
            ((FrameLayout.LayoutParams) flContent.getLayoutParams()).setMargins(0, 0, 0, 0);

            setupEmojicons();
            ivKeyboard.setImageResource(R.drawable.ic_emoj_keyboard);
            llCommentContent.setVisibility(View.VISIBLE);

            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(position);
                }
            }, 200);
            // The tag carries the target Message to the send handler, which reads its id from it.
            btnMomentCommentSend.setTag(adapter.getItem(position));

            llCommentContent.requestFocus();
            KeyboardUtils.showKeyboard(etMomentComment, getContext());
        }
    }

    public boolean hideCommentBox() {
        // hide ends up true if either the emoji panel or the comment box was showing; the text,
        // keyboard and margin are reset in every case.
        boolean hide = emojiPopup != null ? emojiPopup.hideEmojiPanel() : false;
        etMomentComment.setText("");

        if (llCommentContent.isShown()) {
            llCommentContent.setVisibility(View.GONE);
            hide = true;
        }
        KeyboardUtils.hideKeyboard(etMomentComment, getContext());
        ((FrameLayout.LayoutParams) flContent.getLayoutParams()).setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.main_margin_height));

        return hide;
    }

    @Override
    public void onMomentDeleted() {
        showToast(R.string.tst_delete_successful);
        // Removes the row at the position that onDeleteRequest recorded.
        adapter.removeItem(deletePosition);
    }

    /**
     * 加载Emoji表情
     */
    private void setupEmojicons() {
        FragmentManager fm = getChildFragmentManager();
        // Only one EmojiconsFragment is added to the container, however many times the box is
        // opened.
        if (fm.findFragmentById(R.id.fl_emojicons) == null) {
            fm.beginTransaction().add(R.id.fl_emojicons, EmojiconsFragment.newInstance(false)).commit();
        }
        if (emojiPopup == null) {
            setupEmojiPopup();
        }

    }

    /**
     * 初始化表情弹窗
     */
    private void setupEmojiPopup() {
        // Built once and tied to the emoji container, the list and the comment field; the listener
        // shows the keyboard icon while the panel is up and the emoji icon while it is hidden.
        emojiPopup = EmojiPopup.with(getActivity())
                .setEmojiView(flEmojicons)
                .bindContentView(getRecyclerView())
                .setListener(new EmojiPopup.EmojiPopupListener() {
                    @Override
                    public void onEmojiPanelShown() {
                        ivKeyboard.setImageResource(R.drawable.ic_keyboard);
                    }

                    @Override
                    public void onEmojiPanelHidden() {
                        ivKeyboard.setImageResource(R.drawable.ic_emoj_keyboard);
                    }
                }).bindEditText(etMomentComment);
    }

    @Override
    public void showSendingProgress() {
        // Dismissing this progress dialog has no further effect.
        showDialog(R.string.dlg_save_comment_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onCommentSent() {
        showToast(R.string.hint_save_comment_successful);
        hideCommentBox();
        // setRefreshing(true) starts the reload that brings in the new comment.
        setRefreshing(true);
    }

    @Override
    public void showDeletingProgress() {
        showDialog(R.string.general_dlg_hint_delete, null);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_moment_comment)
    public void onCommentTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is enabled only while the field holds text.
        btnMomentCommentSend.setEnabled(s.length() > 0);
    }

    @OnClick({R.id.iv_keyboard, R.id.btn_moment_comment_send})
    public void onCommentBtnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_keyboard:
                // Relies on emojiPopup, which showCommentBox creates when it opens the inline box.
                emojiPopup.toggleEmojiPanel();
                break;
            case R.id.btn_moment_comment_send:
                // The text and the tagged message are both checked again, since the tag stays
                // unset until the inline box has been opened.
                if (!TextUtils.isEmpty(etMomentComment.getText().toString()) && btnMomentCommentSend.getTag() != null) {

                    Message m = (Message) btnMomentCommentSend.getTag();
                    presenter.sendComment(m.getId().longValue(),etMomentComment.getText().toString());
                }
                break;
        }

    }

    public boolean hideCommentBoxIfShown() {
        // Before the inline box has first been opened, emojiPopup is null, so no view is touched
        // and false is returned.
        return emojiPopup != null && hideCommentBox();
    }

    @Override
    public void showLikeState(String vote_count,boolean isVoted) {
        // Updates the message at votePosition in place rather than reloading, then redraws all
        // rows.
        Message moment = (Message) adapter.getItem(votePosition);
        moment.setVote_count(vote_count);
        moment.setIs_voted(isVoted);
        // Unvoting removes only the first vote whose creator id matches the stored user id.
        if (!isVoted) {
            for (int i = 0;i < moment.getVotes().size();i++){
                if (moment.getVotes().get(i).getCreater().getId() == UserPrefs.getId(getContext())){
                    moment.getVotes().remove(i);
                    break;
                }
            }
        } else {
            // Voting prepends a Vote built from the stored nick name and id, so the user's name
            // comes first in the voter line.
            Vote supporter = new Vote();
            supporter.setObject_id(moment.getId());
            User user = new User();
            user.setNick_name(UserPrefs.getNickName(getContext()));
            user.setId(UserPrefs.getId(getContext()));
            supporter.setCreater(user);
            moment.getVotes().add(0, supporter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards to EmojiconsFragment's static helpers, which act on the comment field; onEmojiInput
     * below does the same.
     */
    public void onEmojiBackspace(View view) {
        EmojiconsFragment.backspace(etMomentComment);
    }

    public void onEmojiInput(Emojicon emojicon) {
        EmojiconsFragment.input(etMomentComment, emojicon);
    }

    public void onVoteRequest(int position) {
        // Recorded before the request, so that showLikeState updates this row.
        votePosition = position;
        Message moment = (Message) adapter.getItem(position);
        moment.setVotes(moment.getVotes());
        presenter.vote(moment.getId().longValue());
    }

    public void onDeleteRequest(int position) {
        // Recorded before the request, so that onMomentDeleted removes this row.
        deletePosition = position;
        Message moment = (Message) adapter.getItem(position);
        presenter.deleteMoment(moment.getId().longValue());
    }
}
