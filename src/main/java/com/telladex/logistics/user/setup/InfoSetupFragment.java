/*
 * Shows the user's profile fields and lets the user edit them. A text field opens
 * ModifyInfoActivity with the field key from the view's tag and the current text. On OK, saveInfo
 * sends the pair to the presenter, and updateField refreshes the label, the cached User and, for
 * some keys, UserPrefs. The home city comes from CityPickerActivity and the portrait from Picker;
 * the presenter uploads the first picked path, then showPortrait stores the URL and reloads it.
 * Request codes 4321, 1111 and 1123 tie each launch to its branch in onActivityResult.
 */
package com.telladex.logistics.user.setup;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cc.solart.wavesidebar.CityPickerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.data.User;
import com.telladex.logistics.modifyinfo.ModifyInfoActivity;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.util.UserPrefs;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.model.CropParams;
import io.valuesfeng.picker.utils.PickerUtils;

import java.util.List;

public class InfoSetupFragment extends BaseFragment implements InfoSetupContract.View2 {


    @BindString(R.string.tv_user_info)
    String mTitle;
    @BindView(R.id.iv_user_set_up_user_portrait)
    ImageView ivUserSetUpPortrait;
    @BindView(R.id.tv_user_set_up_name)
    TextView tvUserSetUpName;
    @BindView(R.id.tv_user_set_up_college_name)
    TextView tvUserSetUpCollegeName;
    @BindView(R.id.tv_user_set_up_major)
    TextView tvUserSetUpMajor;
    @BindView(R.id.tv_user_info_set_up_dorm)
    TextView tvUserSetUpDorm;
    @BindView(R.id.tv_user_set_up_home_city)
    TextView tvUserSetUpHomeCity;
    @BindView(R.id.tv_user_set_up_address)
    TextView tvUserSetUpAddress;
    @BindView(R.id.tv_user_set_up_phone)
    TextView tvUserSetUpPhone;
    @BindView(R.id.tv_user_set_up_email)
    TextView tvUserSetUpEmail;
    @BindView(R.id.tv_user_set_up_wechat)
    TextView tvUserSetUpWechat;
    @BindView(R.id.tv_user_set_up_user_nick_name)
    TextView tvUserSetUpUserNickName;

    /**
     * Set by the first showUser call. updateField writes into it, so a user must have been shown
     * before any edit result arrives.
     */
    private User user;

    private InfoSetupContract.Presenter presenter;

    public static InfoSetupFragment newInstance() {
        return new InfoSetupFragment();
    }

    @Override
    public void initViews() {
        getActivity().setTitle(mTitle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the activity title each time the fragment becomes visible again after being
        // hidden.
        if (!hidden) {
            getActivity().setTitle(mTitle);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // setPresenter must have run before the fragment resumes, or this dereferences null.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.unsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_set_up;
    }


    @Override
    public boolean isActive() {
        // Active means attached to an activity, as reported by Fragment.isAdded.
        return isAdded();
    }

    @Override
    public void setPresenter(InfoSetupContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @OnClick(R.id.iv_user_set_up_user_portrait)
    public void onUserPortraitClick(View view) {
        // Single-choice picker with camera enabled and a square crop (1:1 aspect, 300x300 output);
        // the result returns as request 1123.
        Picker.from(this)
                .singleChoice()
                .enableCamera(true)
                .setEngine(new GlideEngine())
                .setCropParams(new CropParams(1, 1, 300, 300))
                .forResult(1123);
    }


    @OnClick({R.id.tv_user_set_up_name, R.id.tv_user_set_up_college_name,
            R.id.tv_user_set_up_major, R.id.tv_user_info_set_up_dorm,
            R.id.tv_user_set_up_address,
            R.id.tv_user_set_up_phone, R.id.tv_user_set_up_email,
            R.id.tv_user_set_up_wechat, R.id.tv_user_set_up_user_nick_name})
    public void onTextClick(TextView view) {
        // The view's tag is cast to String and used as the field key, e.g. "mail". It must match a
        // case in updateField for the label to change.
        openModifyInfo((String) view.getTag(), view.getText().toString());
    }

    @OnClick({R.id.tv_user_set_up_home_city})
    public void onCityChange(View view) {
        CityPickerActivity.startForResult(this, 1111);
    }

    private void openModifyInfo(String field, String value) {
        Intent i = new Intent(getActivity(), ModifyInfoActivity.class);
        // The same INTENT_TAG and VALUE_TAG keys are read back from the returned intent in
        // onActivityResult.
        i.putExtra("INTENT_TAG", field);
        i.putExtra("VALUE_TAG", value);
        startActivityForResult(i, 4321);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK and non-null data, so a cancelled screen changes
        // nothing.
        if (requestCode == 4321 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();

            String field = bundle.getString("INTENT_TAG");
            String value = bundle.getString("VALUE_TAG");

            // An empty or null key is skipped because updateField switches on it; the value may
            // still be null.
            if (!TextUtils.isEmpty(field)) {
                saveInfo(field, value);
            }
        } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK && data != null) {
            String city = CityPickerActivity.getPickedCity(data);

            // The city is saved, and shown here because updateField's "city" case only keeps it on
            // the user.
            saveInfo("city", city);
            tvUserSetUpHomeCity.setText(city);

        } else if (requestCode == 1123 && resultCode == Activity.RESULT_OK && data != null) {
            // Get the result list of select image paths
            List<Uri> pathList = PickerUtils.obtainResult(data);

            // Only the first picked image is uploaded, and an empty result list does nothing.
            if (!ListUtils.isEmpty(pathList)) {
                presenter.uploadPortrait(pathList.get(0).getPath());
            }
        }
    }


    /**
     * Several names joined by '|' show only the first through a format string. For example, "A|B"
     * splits to {"A","B"} and formats "A". A single name is returned as is, and empty or null
     * input gives null.
     */
    private String formatCollegeName(String collegeName) {
        if (!TextUtils.isEmpty(collegeName)) {
            String[] ss = collegeName.split("\\|");
            if (ss.length > 1) {
                return getString(R.string.text_card_multi_format, ss[0]);
            } else {
                return ss[0];
            }
        } else {
            return null;
        }
    }

    @Override
    public void showUser(User user) {
        // Only the first User shown is kept, and later calls refill the labels from that same
        // instance.
        if (this.user == null) {
            this.user = user;
        }

        loadPortrait();

        tvUserSetUpName.setText(this.user.getReal_name());
        tvUserSetUpCollegeName.setText(this.formatCollegeName(this.user.getCollege()));
        tvUserSetUpMajor.setText(this.user.getMajor());
        tvUserSetUpDorm.setText(this.user.getNick_name());
        tvUserSetUpHomeCity.setText(this.user.getCity());
        tvUserSetUpAddress.setText(this.user.getAddress());
        tvUserSetUpPhone.setText(this.user.getPhone_number());
        tvUserSetUpEmail.setText(this.user.getEmail());
        tvUserSetUpWechat.setText(this.user.getWechat());
        tvUserSetUpUserNickName.setText(this.user.getNick_name());
    }

    private void loadPortrait() {
        // The URL comes from UserPrefs rather than the User; the default portrait covers both
        // loading and failure.
        Glide.with(this)
                .load(UserPrefs.getPortrait(getActivity()))
                .asBitmap()
                .centerCrop()
                .error(R.drawable.ic_default_portrait)
                .placeholder(R.drawable.ic_default_portrait)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is set by hand through a SimpleTarget instead of loading into
                        // the view directly.
                        ivUserSetUpPortrait.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void showUpdateHint() {
        // The dismiss listener is empty, so closing the hint triggers nothing.
        showDialog(R.string.dlg_update_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    private void saveInfo(String field, String value) {
        // The save and the local update both start at once, so the screen shows the new value
        // before the save completes.
        presenter.saveField(field, value);
        updateField(field, value);
    }


    public void updateField(String field, String value) {
        // Keys that are not listed change nothing. Only user_name, office_phone, mail and
        // user_motto are also written to UserPrefs.
        switch (field) {
            case "user_name":
                tvUserSetUpName.setText(value);
                UserPrefs.setRealName(getContext(), value);
                user.setReal_name(value);
                break;
            case "user_org":
                tvUserSetUpCollegeName.setText(formatCollegeName(value));
                user.setCollege(value);
                break;
            case "user_job":
                tvUserSetUpMajor.setText(value);
                user.setMajor(value);
                break;
            case "address":
                tvUserSetUpAddress.setText(value);
                user.setAddress(value);
                break;
            case "office_phone":
                tvUserSetUpPhone.setText(value);
                user.setPhone_number(value);
                UserPrefs.setPhoneNumber(getContext(), value);
                break;
            case "mail":
                tvUserSetUpEmail.setText(value);
                user.setEmail(value);
                UserPrefs.setEmail(getContext(), value);
                break;
            case "wechat":
                tvUserSetUpWechat.setText(value);
                user.setWechat(value);
                break;
            case "user_motto":
                tvUserSetUpUserNickName.setText(value);
                user.setNick_name(value);
                UserPrefs.setNickName(getContext(), value);
                break;
            case "city":
                user.setCity(value);
                break;
        }
    }


    @Override
    public void showPortrait(String url) {
        // Stored first because loadPortrait reads the portrait URL back from UserPrefs.
        UserPrefs.setPortrait(getContext(), url);

        loadPortrait();
    }
}
