/*
 * Shows the user's profile page. The account and nickname come from UserPrefs, the avatar is drawn
 * in a round view with a blurred copy behind the header, and UserInfoAdapter supplies a
 * four-column grid of shortcuts. The presenter arrives through setPresenter. Refresh asks it to
 * load the user, and view methods such as showPortrait save a new portrait URL and reload the
 * images. Edits go through other screens: the name opens ModifyInfoActivity, the portrait opens an
 * image picker, and onActivityResult hands the returned nickname or image path to the presenter.
 * onDestroy unsubscribes the presenter.
 */
package com.telladex.logistics.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.common.base.Preconditions;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.found.list.FoundsActivity;
import com.telladex.logistics.message.messages.MessagesActivity;
import com.telladex.logistics.modifyinfo.ModifyInfoActivity;
import com.telladex.logistics.repair.list.RepairsActivity;
import com.telladex.logistics.setting.SettingActivity;
import com.telladex.logistics.takeaway.order.OrdersActivity;
import com.telladex.logistics.user.setup.InfoSetupActivity;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.util.ScreenUtils;
import com.telladex.logistics.util.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.model.CropParams;
import io.valuesfeng.picker.utils.PickerUtils;

import java.util.List;

/**
 * 用户信息
 * <listeners>
 *     <l>UserInfoFragment#onHiddenChanged(boolean)</l>
 *     <l>UserInfoFragment#initDetailViews()</l>
 *     <l>UserInfoFragment#onClick(View)</l>
 *     <l>UserInfoFragment#onItemClick(View, int)</l>
 *     <l>UserInfoFragment#onUserPortraitClick(View)</l>
 * </listeners>
 * <methods>
 *     <m>UserInfoFragment#newInstance()</m>
 *     <m>UserInfoFragment#onActivityResult(int, int, Intent)</m>
 *     <m>UserInfoFragment#onCreate(Bundle)</m>
 *     <m>UserInfoFragment#onCreateOptionsMenu(Menu, MenuInflater)</m>
 *     <m>UserInfoFragment#onDestroy()</m>
 *     <m>UserInfoFragment#onOptionsItemSelected(MenuItem)</m>
 *     <m>UserInfoFragment#onStart()</m>
 * </methods>
 */

public class UserInfoFragment extends BaseDetailFragment<UserInfoContract.Presenter>
        implements BaseListContract.BaseListView, UserInfoContract.View2 {
    /**
     * URL of the last avatar load that was started. loadAvatar compares against it, so a repeated
     * onStart with an unchanged portrait does not reload either image.
     */
    private String avatarUrl;//图片链接
    private UserInfoContract.Presenter presenter;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindString(R.string.tab_home_user_title) String mTitle;
    @BindView(R.id.iv_user_portrait) CircleImageView mIvUserPortrait;/*图片_用户头像*/
    @BindView(R.id.tv_user_user_account) TextView tvUserUserAccount; /*文本_用户_用户帐户*/
    @BindView(R.id.tv_user_user_name) TextView tvUserUserName;       /*文本_用户_用户名称*/
    @BindView(R.id.rl_user_header) RelativeLayout mRlUserHeader;     /*RelativeLayout*/
    @BindView(R.id.fl_iv_bg) FrameLayout mFlIvBg;
    @BindView(R.id.iv_bg) ImageView mIvBg;

    /*新建Fragment
     * @return Instance of fragment
     */
    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    /*Fragment初始化方法
     * @param savedInstanceState
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);              /*super+onCreate*/
        setRefreshOnStart(true);
        setHasOptionsMenu(true);
    }

    /*织入业务视图
     * @return @uri(fragment_user)
     */
    @Override public int getLayoutId() {                 /*获得业务视图*/
        return R.layout.fragment_user;                   /*@uri(fragment_user)*/
    }

    /*视图隐藏变更方法
     * @param hidden
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);                       /*隐藏改变*/
        if (!hidden) {
            // The title is set again each time the fragment becomes visible, not only in
            // initDetailViews; hiding leaves it unchanged.
            getActivity().setTitle(mTitle);/*任务:设置标题*/
        }
    }

    /*视图启动装载方法
     */
    @Override public void onStart() {
        super.onStart();                        /*启动父组件*/
        // The header is refilled from UserPrefs on every start, so values saved while another
        // screen was in front show on return.
        showUser();                             /*显示:用户*/
    }

    /*Fragment销毁方法
     */
    @Override public void onDestroy() {
        super.onDestroy();                   /*销毁父组件*/
        presenter.unsubscribe();              /*解除:演示*/
    }

    /*视图查看检验方法
     * @return isAdded()
     */
    @Override public boolean isViewAdded() {             /*是:视图:已添加*/
        return isAdded();                                /*是:已添加*/
    }

    /*初始化标题、头部高度与功能列表
     */
    @Override public void initDetailViews() {
        getActivity().setTitle(mTitle);
        // The header height is 60% of the screen width, truncated to int. For example, a 1080 px
        // wide screen gives a 648 px header.
        mRlUserHeader.getLayoutParams().height =
                (int) ((ScreenUtils.getScreenWidth(getContext())) * 0.6);
        UserInfoAdapter adapter = new UserInfoAdapter(this);
        adapter.setOnItemClickListener(this);
        // With four columns, the six entries lay out as one full row of four and a second row of
        // two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    /*加载用户并停止刷新
     */
    @Override public void requestRefresh() {
        presenter.loadUser();
        // The user is loaded once, and then pull-to-refresh is disabled and the spinner stopped at
        // once rather than when the result arrives.
        setRefreshEnabled(false);
        setRefreshing(false);


    }

    /*显示:修改中提示
     */
    @Override public void showUploading() {
        showDialog(R.string.general_doing_modify_hint, null);
    }

    /*保存并显示头像
     * @param portrait 头像链接
     */
    @Override public void showPortrait(String portrait) {
        // The portrait is saved first because loadAvatar reads the URL back from UserPrefs, not
        // from this argument.
        UserPrefs.setPortrait(getContext(), portrait);
        loadAvatar();
    }

    @Override public void showUser() {
        tvUserUserAccount.setText(UserPrefs.getStudentId(getContext()));
        tvUserUserName.setText(UserPrefs.getNickName(getContext()));
        loadAvatar();
    }

    private void loadAvatar() {
        String url = UserPrefs.getPortrait(getContext());

        // An unchanged URL means both requests for it were already made, so nothing is requested
        // again.
        if (url.equals(avatarUrl)) return;
        avatarUrl = url;

            // The first request loads the portrait as a center-cropped bitmap for the round view,
            // with the default portrait as placeholder and on error.
            Glide.with(this)
                    .load(UserPrefs.getPortrait(getActivity())).asBitmap().centerCrop().error(R.drawable.ic_default_portrait_1).placeholder(R.drawable.ic_default_portrait_1)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super
                                Bitmap> glideAnimation) {
                            mIvUserPortrait.setImageBitmap(resource);
                        }

                        @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // The error drawable set above is applied by hand, because a
                            // SimpleTarget is not tied to a view and shows nothing itself.
                            mIvUserPortrait.setImageDrawable(errorDrawable);
                        }
                    });
        // The second request loads the same URL as a drawable for the header background, which is
        // blurred once it is set.
        Glide.with(this)
                .load(UserPrefs.getPortrait(getActivity())).centerCrop().into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                mIvBg.setImageDrawable(resource);
                // Removes the blur overlay of the previous image first, so that overlays do not
                // pile up on mFlIvBg.
                jp.wasabeef.blurry.Blurry.delete(mFlIvBg);
                // The blur waits for the next pre-draw so that mFlIvBg has taken the new image.
                // The listener removes itself, so it runs once per load.
                mFlIvBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mFlIvBg.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Adds a blurred copy of mFlIvBg's current content onto it as an overlay.
                        jp.wasabeef.blurry.Blurry.with(getContext()).radius(15).sampling(2).onto(mFlIvBg);
                        // Returning true lets this draw pass go ahead.
                        return true;
                    }
                });
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1122 is the request code given to ModifyInfoActivity in onClick, and the edited name
        // comes back in the VALUE_TAG extra. Cancelled results and null data are ignored.
        if (requestCode == 1122 &&
                resultCode == Activity.RESULT_OK && data != null) {
            presenter.updateNickName(data.getStringExtra("VALUE_TAG"));
        } else if (requestCode == 1123 &&
                resultCode == Activity.RESULT_OK && data != null) {
            // 1123 is the picker request from onUserPortraitClick. Only the first selected URI is
            // used, and an empty result does nothing.
            List<Uri> mSelected = PickerUtils.obtainResult(data);
            if (!ListUtils.isEmpty(mSelected)) {
                // Passes the URI's path rather than the full URI string.
                presenter.uploadPortrait(mSelected.get(0).getPath());
            }
        } else if (requestCode == 5000 &&
                data != null) {
            // Request code 5000 does not check resultCode. Any non-null data updates the nickname
            // from VALUE_TAG and, if images were picked, uploads the first one.
            presenter.updateNickName(data.getStringExtra("VALUE_TAG"));
            List<Uri> mSelected = PickerUtils.obtainResult(data);
            if (!ListUtils.isEmpty(mSelected)) {
                presenter.uploadPortrait(mSelected.get(0).getPath());
            }
        }
    }

    @Override public void showLoading() {
        showDialog(R.string.general_doing_modify_hint, null);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.user_frament_menu, menu);/*加载菜单*/
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings: { /*设置*/
                SettingActivity.start(getActivity());
                break;
            }
        }
        // Consumes every menu selection, including ids with no case.
        return true;
    }

    /*返回Presenter
     * @return presenter
     */
    public BasePresenter getPresenter() {
        // Exposes the same presenter that setPresenter stored, typed as BasePresenter.
        return presenter;
    }

    /**
     * 设置Presenter
     * @param presenter 用户信息Presenter
     */
    @Override public void setPresenter(UserInfoContract.Presenter presenter) {
        // Fails fast on a null presenter. Later calls such as onDestroy and requestRefresh use it
        // unchecked.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 视图点击事件监听
     * @param view 被点击的视图
     */
    @OnClick({
            // Five views share this handler, but only the name has a case, and taps on the others
            // fall through to default. The portrait id is also listed on onUserPortraitClick.
            R.id.tv_user_user_name,        // 用户_用户名称文本
            R.id.tv_user_user_account, // 用户_用户帐户文本
            R.id.iv_user_portrait,     // 用户_头像图片
            R.id.rl_user_header,       // 用户_用户标头RL
            R.id.recycler_view,         // 用户信息项RecyclerView
    })

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_user_name:/*用户名称(修改用户名称)*/
                // Opens the name editor with the current name text and a title built from
                // general_modify_format. The result returns to onActivityResult under 1122.
                ModifyInfoActivity.startForResult(this, 1122,
                        tvUserUserName.getText().toString(),
                        getString(R.string.general_modify_format, "user_name"));
                break;
            default:
                break;
        }
    }

    /**
     * 列表项响应事件监听
     * @param view     列表项视图
     * @param position 点击 列表项位置id
     */

    @Override public void onItemClick(View view, int position) {/*列表项目监听*/
        // Positions follow the order of the UserInfoAdapter arrays. Position 4 has no case and does
        // nothing when tapped.
        switch (position) {
            case 0:
                OrdersActivity.start(getActivity());
                break;
            case 1:
                RepairsActivity.start(getActivity());
              break;

            case 2:
                FoundsActivity.start(getActivity(), 1144);
                break;

            case 3:
                MessagesActivity.start(getActivity(), 1244);
                break;
            case 5:
                // "My info" edits the user that loadUser fetched; before that there is none to edit.
                if (((UserInfoPresenter) presenter).user != null) {
                    InfoSetupActivity.start(getActivity(), ((UserInfoPresenter) presenter).user);
                }
                break;

        }
    }

    @OnClick(R.id.iv_user_portrait)
    public void onUserPortraitClick(View view) {
        // Opens a single-choice picker with the camera enabled, Glide loading the thumbnails and
        // cropping applied. The chosen image returns to onActivityResult under request 1123.
        Picker
                .from(UserInfoFragment.this)
                .singleChoice()
                .enableCamera(true)
                .setEngine(new GlideEngine())           /*使用Glide加载图片*/
                .setCropParams(new CropParams(1, 1, 300, 300))/*裁剪功能，需明确设置裁剪比例*/
                .forResult(1123);
    }

}
