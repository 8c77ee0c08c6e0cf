/*
 * Binds the eleven views of an InfoSetupFragment layout into the fragment's fields and routes
 * their clicks to the fragment. Nine text rows go to onTextClick, the home city row goes to
 * onCityChange and the portrait image goes to onUserPortraitClick. The constructor does all the
 * binding and also copies one string resource into mTitle. Each bound view is also kept in a
 * private field, so unbind can detach the click listeners after it has nulled the fragment's own
 * fields. An instance supports one bind and one unbind; a second unbind throws.
 */
package com.telladex.logistics.user.setup;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

/** @noinspection unchecked*/
public class InfoSetupFragmentUnbinder<T extends InfoSetupFragment> implements Unbinder {
  /**
   * Set from construction until unbind; null here is how unbind detects a second call.
   */
  protected T target;

  /**
   * Private copies of the bound views, kept apart from the target's fields so that unbind can
   * still reach them to remove listeners after clearing those fields.
   */
  private View nameView;

  private View collegeNameView;

  private View majorView;

  private View dormView;

  private View homeCityView;

  private View addressView;

  private View phoneView;

  private View emailView;

  private View wechatView;

  private View portraitView;

  private View nickNameView;

  /**
   * Each block repeats one pattern: look up the view by id in source, cast it and store it in the
   * target field, remember it locally, then attach a click listener. findRequiredView and castView
   * fail at bind time if the layout lacks the id or the view has another type. The quoted strings
   * only go into that error message.
   */
  public InfoSetupFragmentUnbinder(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_user_set_up_name, "field 'tvUserSetUpName' and method 'onTextClick'");
    target.tvUserSetUpName = finder.castView(view, R.id.tv_user_set_up_name, "field 'tvUserSetUpName'", TextView.class);
    nameView = view;
    // The debouncing listener drops a second click that arrives before its posted reset runs, so a
    // quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the type of onTextClick's first parameter. The same
        // handler serves all nine text rows, so the fragment has to tell them apart by the view it
        // receives.
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_college_name, "field 'tvUserSetUpCollegeName' and method 'onTextClick'");
    target.tvUserSetUpCollegeName = finder.castView(view, R.id.tv_user_set_up_college_name, "field 'tvUserSetUpCollegeName'", TextView.class);
    collegeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_major, "field 'tvUserSetUpMajor' and method 'onTextClick'");
    target.tvUserSetUpMajor = finder.castView(view, R.id.tv_user_set_up_major, "field 'tvUserSetUpMajor'", TextView.class);
    majorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_info_set_up_dorm, "field 'tvUserSetUpDorm' and method 'onTextClick'");
    target.tvUserSetUpDorm = finder.castView(view, R.id.tv_user_info_set_up_dorm, "field 'tvUserSetUpDorm'", TextView.class);
    dormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_home_city, "field 'tvUserSetUpHomeCity' and method 'onCityChange'");
    target.tvUserSetUpHomeCity = finder.castView(view, R.id.tv_user_set_up_home_city, "field 'tvUserSetUpHomeCity'", TextView.class);
    homeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the text rows, the home city row passes the clicked view straight through without
        // castParam.
        target.onCityChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_address, "field 'tvUserSetUpAddress' and method 'onTextClick'");
    target.tvUserSetUpAddress = finder.castView(view, R.id.tv_user_set_up_address, "field 'tvUserSetUpAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_phone, "field 'tvUserSetUpPhone' and method 'onTextClick'");
    target.tvUserSetUpPhone = finder.castView(view, R.id.tv_user_set_up_phone, "field 'tvUserSetUpPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_email, "field 'tvUserSetUpEmail' and method 'onTextClick'");
    target.tvUserSetUpEmail = finder.castView(view, R.id.tv_user_set_up_email, "field 'tvUserSetUpEmail'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_wechat, "field 'tvUserSetUpWechat' and method 'onTextClick'");
    target.tvUserSetUpWechat = finder.castView(view, R.id.tv_user_set_up_wechat, "field 'tvUserSetUpWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_set_up_user_portrait, "field 'ivUserSetUpPortrait' and method 'onUserPortraitClick'");
    // The portrait is the only view cast to ImageView; the other ten are TextViews.
    target.ivUserSetUpPortrait = finder.castView(view, R.id.iv_user_set_up_user_portrait, "field 'ivUserSetUpPortrait'", ImageView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPortraitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_set_up_user_nick_name, "field 'tvUserSetUpUserNickName' and method 'onTextClick'");
    target.tvUserSetUpUserNickName = finder.castView(view, R.id.tv_user_set_up_user_nick_name, "field 'tvUserSetUpUserNickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(finder.castParam(p0, "doClick", 0, "onTextClick", 0));
      }
    });

    // The title is read once from resources at bind time. It is a String rather than a view, so
    // unbind leaves it in place.
    target.mTitle = res.getString(R.string.tv_user_info);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the view fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field the constructor set on the fragment; mTitle is left as it is.
    target.tvUserSetUpName = null;
    target.tvUserSetUpCollegeName = null;
    target.tvUserSetUpMajor = null;
    target.tvUserSetUpDorm = null;
    target.tvUserSetUpHomeCity = null;
    target.tvUserSetUpAddress = null;
    target.tvUserSetUpPhone = null;
    target.tvUserSetUpEmail = null;
    target.tvUserSetUpWechat = null;
    target.ivUserSetUpPortrait = null;
    target.tvUserSetUpUserNickName = null;

    // Each listener is an anonymous class that holds target, so it is removed before the view
    // reference is dropped. Otherwise a view that outlives the unbind would still call into the
    // fragment.
    nameView.setOnClickListener(null);
    nameView = null;
    collegeNameView.setOnClickListener(null);
    collegeNameView = null;
    majorView.setOnClickListener(null);
    majorView = null;
    dormView.setOnClickListener(null);
    dormView = null;
    homeCityView.setOnClickListener(null);
    homeCityView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;

    // Marks the binding as cleared, so a later unbind throws IllegalStateException.
    this.target = null;
  }
}
