/*
 * Shows one lost or found post as a list header above its paged comments, with a bottom comment
 * editor and emoji panel. initViews wraps the adapter in HeaderAdapterWrapper and adds the header,
 * so list positions count the header as position 0. The presenter from setPresenter is subscribed
 * in onStart and unsubscribed in onDestroy, and answers through showFound, showCommentCount,
 * showData, appendData and the start and success callbacks. Replying to a tapped comment opens the
 * editor with that comment stored as the edit text's tag, which saveComment receives as the reply
 * target. Scrolling, hiding the fragment or sending closes the editor.
 */
package com.telladex.logistics.found.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.util.EmojiPopup;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.KeyboardUtils;
import com.telladex.logistics.util.UserPrefs;
import com.telladex.logistics.widget.ContactButton;
import com.telladex.logistics.widget.LinkTextView;
import com.telladex.logistics.widget.recyclerview.HeaderAdapterWrapper;
import com.telladex.logistics.widget.recyclerview.RecyclerHeaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FoundDetailFragment extends BaseListFragment<FoundDetailContract.Presenter, Comment> implements BaseListContract.BaseListView, FoundDetailContract.View2<Comment> {
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.et_moment_comment)
    EmojiconEditText etFoundComment;
    @BindView(R.id.btn_moment_comment_send)
    AppCompatButton btnFoundCommentSend;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.fl_emojicons)
    FrameLayout flEmojicons;
    @BindString(R.string.title_activity_found_detail)
    String mTitle;

    private FoundDetailAdapter adapter;
    private FoundDetailContract.Presenter presenter;
    private HeaderViewHolder headerViewHolder;
    /**
     * Created on the first showEmojiPanel call and null until the editor has been opened once,
     * which is why hideCommentEditor checks it.
     */
    private EmojiPopup emojiPopup;
    /**
     * Set when the editor opens, so the scroll that opening causes does not close it again; the
     * scroll listener clears it.
     */
    private boolean skipNextScroll;

    public static FoundDetailFragment newInstance() {
        return new FoundDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Builds the list. adapter must already exist here (createAdapter creates it), because it is
     * wrapped so the header row can sit at position 0.
     */
    @Override
    public void initViews() {
        super.initViews();
        getActivity().setTitle(mTitle);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(new HeaderAdapterWrapper(adapter));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated with the list as parent so it gets matching layout params, but it is not
        // attached here.
        headerViewHolder = new HeaderViewHolder(getActivity().getLayoutInflater().inflate(R.layout.lost_and_found_detail, recyclerView, false));

        RecyclerHeaderHelper.addHeader(recyclerView, headerViewHolder.getItemView());
        adapter.setOnItemClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change out of idle closes the editor unless skipNextScroll is set. In that
                // case, and on every idle state, the flag is cleared, so at most one scroll is
                // skipped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && !skipNextScroll) {
                    hideCommentEditor();
                } else {
                    skipNextScroll = false;
                }
            }
        });
    }


    @Override
    public void requestRefresh() {
        presenter.loadComments();
    }

    @Override
    public void onLoadMore(int page) {
        // The presenter takes the page as text, so page 2 is sent as "2".
        presenter.loadMoreComments(String.valueOf(page));
    }

    @Override
    public void onStart() {
        super.onStart();
        // setPresenter must have run before onStart, since presenter is used here without a null
        // check.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found_comment_view;
    }

    @Override
    public FoundDetailAdapter createAdapter() {
        // Created once; later calls return the same instance, which initViews and every other
        // method use through the adapter field.
        if (adapter == null) {
            adapter = new FoundDetailAdapter(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void setPresenter(FoundDetailContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so this never sets the field
        // to null.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showData(List<Comment> data) {
        // The load-more state is reset before the items are replaced, so paging restarts after a
        // fresh load; appendData only adds the next page.
        resetLoadMore();
        adapter.setItems(data);
    }

    @Override
    public void appendData(List<Comment> data) {
        adapter.addItems(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment restores the activity title; hiding it closes the comment editor.
        if (!hidden) {
            getActivity().setTitle(mTitle);
        } else {
            hideCommentEditor();
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The position counts the header, and getComment subtracts one, so tapping list position 1
        // gives the first comment.
        final Comment comment = adapter.getComment(position);
        new MaterialDialog.Builder(getContext())
                .items(comment.getCreater().getId() == UserPrefs.getId(getContext()) ? R.array.dlg_comment_mine : R.array.dlg_comment)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The chosen item is matched by its displayed text, so these three
                        // literals must equal the labels in both item arrays, and any other label
                        // does nothing. The first opens a reply editor for this comment, the
                        // second copies its content, and the third deletes it by id.
                        switch (text.toString()) {
                            case "回复":
                                showCommentEditor(position);
                                break;
                            case "复制":
                                Global.copyToClipboard(getContext(), adapter.getComment(position).getContent());
                                showToast(R.string.tst_copy_to_clipboard);
                                break;
                            case "删除":
                                presenter.deleteComment(comment.getId());
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onSaveCommentStart() {
        showDialog(R.string.dlg_save_comment_hint, null);
    }

    @Override
    public void onSaveCommentSuccess() {
        showToast(R.string.hint_save_comment_successful);
        hideCommentEditor();
        setRefreshing(true);
    }

    @Override
    public void onDeleteCommentSuccess() {
        showToast(R.string.tst_delete_successful);
        setRefreshing(true);
    }

    @Override
    public void onDeleteCommentStart() {
        showDialog(R.string.dlg_hint_delete, null);
    }

    @Override
    public void showFound(Found found) {
        // Picks the lost or found label set for the same header fields. headerViewHolder must
        // exist, so initViews has to have run first.
        if (found.isLost()) {
            setLostTips(headerViewHolder);
        } else {
            setFoundTips(headerViewHolder);
        }
        // The contact button is shown only when a contact number is present, and then gets both
        // the contact type and the number.
        if (TextUtils.isEmpty(found.getContact_number())) {
            headerViewHolder.cbContact.setVisibility(View.GONE);
        } else {
            headerViewHolder.cbContact.setVisibility(View.VISIBLE);
            headerViewHolder.cbContact.setContact(found.getContact_type(), found.getContact_number());
        }
        Glide.with(this).load(found.getCreater().getPortrait()).into(headerViewHolder.ivUserImage);
        headerViewHolder.tvMessageBy.setText(found.getCreater().getNick_name());
        headerViewHolder.tvUserDesc.setText(found.getCreater().getDescription());
        Global.showImages(this, found.getImage_list(), headerViewHolder.tlMessageImgvMulti);
        headerViewHolder.ltvMessageTxvContent.setText(found.getDescription(), true);
        headerViewHolder.tvGoodsName.setText(found.getGoods_name());
        headerViewHolder.tvGoodsLocation.setText(found.getGoods_location());
        headerViewHolder.tvGoodsTime.setText(found.getGoods_time());
        headerViewHolder.tvMessageTime.setText(found.getPretty_time());
    }

    @Override
    public void showCommentCount(int count) {
        // The no-comment placeholder is visible only for a count of 0. The count is shown twice:
        // formatted in one view and as a bare number in the other.
        if (count != 0) {
            headerViewHolder.llNoComment.setVisibility(View.GONE);
        } else {
            headerViewHolder.llNoComment.setVisibility(View.VISIBLE);
        }
        headerViewHolder.tvCommentCounts.setText(getString(R.string.tv_found_detail_comment_format, count));
        headerViewHolder.tvTopCommentCount.setText(String.valueOf(count));
    }

    @Override
    public void onDeleteFoundSuccess() {
        showToast(R.string.tst_found_delete_found_successful);
        // Result code -10 tells the caller that launched this screen for a result that the found
        // was deleted; the screen then closes.
        getActivity().setResult(-10);
        getActivity().finish();
    }

    @Override
    public void onDeleteFoundStart() {
        showDialog(R.string.general_dlg_hint_delete, null);
    }

    @OnTextChanged(value = R.id.et_moment_comment, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCommentTextChanged(CharSequence s) {
        // Send is enabled only while the field holds text, and hideCommentEditor clearing the text
        // disables it again.
        btnFoundCommentSend.setEnabled(s.length() > 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the found's owner gets the delete menu; the presenter must be set before the menu
        // is built.
        if (presenter.getFound().isMy(getContext())) {
            inflater.inflate(R.menu.found_detail_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Deletion asks for confirmation first, and only the positive button calls
                // deleteFound.
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.dlg_found_detail_confirm_delete_hint)
                        .positiveText(R.string.general_yes)
                        .positiveColor(Color.RED)
                        .negativeText(R.string.general_no)
                        .negativeColor(Color.GRAY)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                presenter.deleteFound();
                            }
                        })
                        .show();
                break;
        }
        return true;
    }

    @OnClick({R.id.iv_keyboard, R.id.btn_moment_comment_send})
    public void onCommentBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_moment_comment_send:
                // The text is read before hideCommentEditor runs, because that call clears the
                // field.
                String content = etFoundComment.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    hideCommentEditor();
                    // The tag is the comment being replied to, as set by showCommentEditor, or
                    // null for a plain comment.
                    presenter.saveComment(content, (Comment) etFoundComment.getTag());
                }
                break;
            case R.id.iv_keyboard:
                emojiPopup.toggleEmojiPanel();
                break;
        }
    }

    private void setLostTips(FoundDetailFragment.HeaderViewHolder holder) {
        holder.tvLostandfoundLocaltionTip.setText(R.string.tv_lost_location_tip);
        holder.tvLostandfoundNameTip.setText(R.string.tv_lost_name_tip);
        holder.tvLostandfoundTimeTip.setText(R.string.tv_lost_time_tip);
    }

    private void setFoundTips(FoundDetailFragment.HeaderViewHolder holder) {
        holder.tvLostandfoundLocaltionTip.setText(R.string.tv_found_location_tip);
        holder.tvLostandfoundNameTip.setText(R.string.tv_found_name_tip);
        holder.tvLostandfoundTimeTip.setText(R.string.tv_found_time_tip);
    }

    public void showCommentEditor(int position) {
        // Does nothing while the emoji panel is already showing.
        if (emojiPopup == null || !emojiPopup.isEmojiPanelShown()) {
            skipNextScroll = true;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flContent.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            // Also creates emojiPopup on first use, so the popup exists from here on.
            showEmojiPanel();
            ivKeyboard.setImageResource(R.drawable.ic_emoj_keyboard);
            llCommentContent.setVisibility(View.VISIBLE);
            llCommentContent.requestFocus();
            // position 0 is the header: a plain comment, otherwise a reply to that comment
            if (position != 0) {
                // Example: position 3 reads base item 2 through getComment's shift, and that
                // author's nick name fills the hint.
                Comment comment = adapter.getComment(position);
                etFoundComment.setTag(comment);
                etFoundComment.setHint(getString(R.string.format_replay_comment, comment.getCreater().getNick_name()));
            } else {
                etFoundComment.setTag(null);
                etFoundComment.setHint("");
            }
            KeyboardUtils.showKeyboard(etFoundComment, getContext());
        }
    }

    /**
     * Returns true when something was closed, either the emoji panel (as hideEmojiPanel reports)
     * or a visible editor row, and false otherwise. The text, keyboard and content margins are
     * reset on every call.
     */
    public boolean hideCommentEditor() {
        boolean result = false;
        if (emojiPopup != null) {
            result = emojiPopup.hideEmojiPanel();
        }
        etFoundComment.setText("");
        if (llCommentContent.isShown()) {
            llCommentContent.setVisibility(View.GONE);
            result = true;
        }
        KeyboardUtils.hideKeyboard(etFoundComment, getContext());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flContent.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        return result;
    }

    private void showEmojiPanel() {
        FragmentManager fm = getChildFragmentManager();
        // The emoji fragment is added only when the container is empty, so reopening the editor
        // does not stack another one.
        if (fm.findFragmentById(R.id.fl_emojicons) == null) {
            fm.beginTransaction().add(R.id.fl_emojicons, EmojiconsFragment.newInstance(false)).commit();
        }
        if (emojiPopup == null) {
            initEmojiPopup();
        }
    }

    private void initEmojiPopup() {
        // The keyboard button shows the keyboard icon while the panel is open and the emoji icon
        // while it is hidden.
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
                })
                .bindEditText(etFoundComment);
    }

    /**
     * Called by the hosting activity for the emoji picker's backspace; like onEmojiInput, it acts
     * on the comment field.
     */
    public void onEmojiBackspace(View view) {
        EmojiconsFragment.backspace(etFoundComment);
    }

    public void onEmojiInput(Emojicon emojicon) {
        EmojiconsFragment.input(etFoundComment, emojicon);
    }

    /**
     * Holds the post's header views, bound by ButterKnife in the constructor; initViews creates it
     * once and adds its view as the list header.
     */
    class HeaderViewHolder {
        @BindView(R.id.iv_user_image)
        CircleImageView ivUserImage;
        @BindView(R.id.tv_comments_header_counts)
        TextView tvCommentCounts;
        @BindView(R.id.tv_message_by)
        TextView tvMessageBy;
        @BindView(R.id.tv_user_desc)
        TextView tvUserDesc;
        @BindView(R.id.tl_message_imgv_multi)
        TableLayout tlMessageImgvMulti;
        @BindView(R.id.ltv_message_txv_content)
        LinkTextView ltvMessageTxvContent;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_location)
        TextView tvGoodsLocation;
        @BindView(R.id.tv_goods_time)
        TextView tvGoodsTime;
        @BindView(R.id.ll_no_comment)
        LinearLayout llNoComment;
        @BindView(R.id.tv_comment_count)
        TextView tvTopCommentCount;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.contact)
        ContactButton cbContact;
        @BindView(R.id.tv_lostandfound_location_tip)
        TextView tvLostandfoundLocaltionTip;
        @BindView(R.id.tv_lostandfound_name_tip)
        TextView tvLostandfoundNameTip;
        @BindView(R.id.tv_lostandfound_time_tip)
        TextView tvLostandfoundTimeTip;
        private View itemView;

        @OnClick(R.id.tv_comment_count)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_comment_count:
                    // Position 0 is the header, so this opens the editor for a plain comment with
                    // no reply target.
                    showCommentEditor(0);
                    break;
            }
        }

        HeaderViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

    }
}
