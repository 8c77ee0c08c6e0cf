/*
 * Hosts three tab fragments (home page, messages and user info) under a row of radio buttons and
 * switches among them by hiding and showing rather than replacing. Each fragment is registered in
 * the fragment manager under its tab index as a string tag ("0", "1", "2"), and that tag is how it
 * is found again, both on selection and after state restore. A fragment that has no presenter gets
 * a new one built with its data sources, and this activity does not keep a reference to it. Before
 * the layout is inflated, onCreate registers for push messages and starts an update check. Back
 * presses and emoji-keyboard events go to the messages fragment when it is the current tab.
 */
package com.telladex.logistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.data.local.CommentRemoteDataSource;
import com.telladex.logistics.data.local.HomePageRemoteDataSource;
import com.telladex.logistics.data.local.ImageRemoteDataSource;
import com.telladex.logistics.data.local.MessageRemoteDataSource;
import com.telladex.logistics.data.local.UserInfoRepository;
import com.telladex.logistics.homepage.HomePageFragment;
import com.telladex.logistics.homepage.HomePagePresenterImpl;
import com.telladex.logistics.message.messages.MessagesFragment;
import com.telladex.logistics.message.messages.MessagesPresenter;
import com.telladex.logistics.user.UserInfoFragment;
import com.telladex.logistics.user.UserInfoPresenter;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.UserPrefs;

import java.util.List;

public class MainActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * The order must match the tab indices, because selectTab and hideCurrentFragment use the tab
     * index directly as the position in this list.
     */
    @BindViews({R.id.tab_0, R.id.tab_1, R.id.tab_2})
    List<RadioButton> mRadioButtonList;

    /**
     * Index of the visible tab. It is saved with the instance state, and hideCurrentFragment uses
     * it as the tag of the fragment to hide.
     */
    private int currentIndex = 0;
    /**
     * Set only by selectTab, and read to route back-press and emoji events to the messages tab.
     */
    private Fragment currentFragment;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, MainActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPush();
        checkUpdate();
        hideSoftInput();
        setContentView(R.layout.activity_main);
        // Binding must happen before initTabs, because selectTab reads mRadioButtonList.
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        setNavIconEnabled(false);
        selectTab(currentIndex);
    }

    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2})
    public void onClick(View v) {
        // Each tab button carries its index as its view tag, so a button tagged "2" selects the
        // user-info tab. A non-numeric tag would throw NumberFormatException.
        selectTab(Integer.valueOf(v.getTag().toString()));
    }

    // Returns the tab's fragment, creating it and its presenter when missing
    private BaseFragment getFragment(int i) {
        BaseFragment baseFragment = null;
        // An index outside 0 to 2 matches no case and returns null, and selectTab then does
        // nothing.
        switch (i) {
            case 0:
                baseFragment = (HomePageFragment) getSupportFragmentManager()
                        .findFragmentByTag(String.valueOf(i));
                if (baseFragment == null) {
                    baseFragment = HomePageFragment.newInstance();
                }
                // The presenter check is kept apart from the lookup, because a fragment restored
                // by the fragment manager exists but may have no presenter yet.
                if (((HomePageFragment) baseFragment).getPresenter() == null) {
                    new HomePagePresenterImpl((HomePageFragment) baseFragment,
                            new HomePageRemoteDataSource(getApplicationContext()));
                }
                break;

            case 1:
                baseFragment = (MessagesFragment) getSupportFragmentManager()
                        .findFragmentByTag(String.valueOf(i));
                if (baseFragment == null) {
                    baseFragment = MessagesFragment.newInstance();
                }
                if (((MessagesFragment) baseFragment).getPresenter() == null) {
                    new MessagesPresenter(((MessagesFragment) baseFragment),
                            new MessageRemoteDataSource(getApplicationContext()),
                            new CommentRemoteDataSource(getApplicationContext()),
                            1255);
                }
                break;

            case 2:
                baseFragment = (UserInfoFragment) getSupportFragmentManager()
                        .findFragmentByTag(String.valueOf(i));
                if (baseFragment == null) {
                    baseFragment = UserInfoFragment.newInstance();
                }
                if (((UserInfoFragment) baseFragment).getPresenter() == null) {
                    new UserInfoPresenter((UserInfoFragment) baseFragment, new UserInfoRepository(getApplicationContext()),
                            new ImageRemoteDataSource(getApplicationContext()));
                }
                break;
        }
        return baseFragment;
    }

    private void selectTab(int i) {
        final Fragment fragment = getFragment(i);
        if (fragment == null) {
            return;
        }
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding must run while currentIndex still holds the old tab. For example, when moving
        // from tab 0 to tab 1, tag "0" is hidden and button 0 is unchecked, and only then does the
        // index become 1. Reversing these steps would hide the fragment that was just chosen.
        hideCurrentFragment(transaction);
        currentIndex = i;
        mRadioButtonList.get(i).setChecked(true);
        // A fragment that is already added is only shown again, so it keeps its view and state. A
        // new fragment is added with its index as its tag so later lookups find it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_tab_content, fragment, String.valueOf(i));
        }
        transaction.commit();
    }

    private void hideCurrentFragment(FragmentTransaction transaction) {
        // Finds the outgoing fragment by the tag of currentIndex. When none is registered, as on
        // the very first selection, nothing is hidden and no button is unchecked.
        Fragment currentFragment =
                getSupportFragmentManager().findFragmentByTag(String.valueOf(currentIndex));
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            mRadioButtonList.get(currentIndex).setChecked(false);
        }
    }

    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);
        // Falls back to tab 0 when no index was saved.
        currentIndex = state.getInt("active_index_tag", 0);
        // Every tab restored by the fragment manager needs its presenter before it starts, not
        // only the current one.
        for (int i = 0; i < 3; i++) {
            if (getSupportFragmentManager().findFragmentByTag(String.valueOf(i)) != null) {
                // The returned fragment is discarded, because the call is made only so that the
                // fragment gets its presenter.
                getFragment(i);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one restoreState reads.
        outState.putInt("active_index_tag", currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1111, a successful result with data has its picked city passed to
        // Timber.d. The LogTree planted in the application class drops debug output.
        if (requestCode == 1111) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                timber.log.Timber.d(cc.solart.wavesidebar.CityPickerActivity.getPickedCity(data));
            }
        }
    }

    @Override
    public boolean interceptBack() {
        // Back first goes to the messages input while it is shown and hideCommentBoxIfShown consumes
        // it. Otherwise the default back handling runs. Returning true marks the key as handled in
        // every case.
        if (currentFragment != null
                && currentFragment instanceof MessagesFragment
                && ((MessagesFragment) currentFragment).isActive()
                && ((MessagesFragment) currentFragment).hideCommentBoxIfShown()) {

        } else {
            handleExit();
        }
        return true;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji input is forwarded only while the messages tab is current and active. Otherwise it
        // is dropped.
        if (currentFragment != null
                && currentFragment instanceof MessagesFragment
                && ((MessagesFragment) currentFragment).isActive()) {
            ((MessagesFragment) currentFragment).onEmojiInput(emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        ((MessagesFragment) currentFragment).onEmojiBackspace(v);
    }

    private void registerPush() {
        // Registers this device for push messages under the UUID stored in UserPrefs. Both
        // callbacks only write a debug log line.
        XGPushManager.registerPush(this,
                UserPrefs.getUuid(getApplicationContext()),
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        timber.log.Timber.d("success  " + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        timber.log.Timber.d("failed " + errCode + "   " + msg);
                    }
                });
    }

    public void checkUpdate() {
        // The version endpoint is built by appending "api/version/" to the base URL, so getBaseUrl
        // must end with a slash.
        ezy.boost.update.UpdateManager.setUrl(ApiConfig.getBaseUrl()+"api/version/","logistics_app");
        ezy.boost.update.UpdateManager.setDebuggable(false);
        ezy.boost.update.UpdateManager.check(this);
    }
}
