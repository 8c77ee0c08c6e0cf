/*
 * Base activity for app screens. Each setContentView looks up the layout's toolbar, installs it as
 * the support action bar, then applies the tinted back arrow and the custom title state. Both the
 * back key and the toolbar home button finish the activity unless a subclass's interceptBack
 * returns true. onCreate sends first launches to onFreshCreate and recreated ones to restoreState,
 * and handleExit gives a press-twice-to-exit pattern.
 */
package com.telladex.logistics.common;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telladex.logistics.R;

public class BaseActivity extends AppCompatActivity {
    private static final int EXIT_APP_TIME = 2000;//再点一次退出应用间隔
    private long lastExitClickTime = 0;//上一次点击退出的时间
    private boolean navIconEnabled = true;//显示返回按钮
    private Toolbar toolbar;
    private TextView titleView;
    private boolean titleVisible = true;
    private boolean toolbarVisible = true;//显示标题栏

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first launch; otherwise subclasses rebuild their state from the
        // saved bundle in restoreState.
        if (savedInstanceState == null) {
            onFreshCreate();
        } else {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Order matters: the toolbar has to become the action bar before the back icon and title
        // state are applied, because both do nothing while getSupportActionBar() is null.
        initToolbar();
        applyBackIcon();
        setTitleVisible(titleVisible);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Only the custom title view mirrors the activity title; while it is hidden,
        // setTitleVisible shows the action bar's own title instead.
        if (titleView != null && titleVisible) {
            titleView.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item still reaches super, so its return value decides whether the item counts
        // as handled.
        if (item.getItemId() == android.R.id.home && !interceptBack()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hook for subclasses; returning true suppresses the finish() that back and the home button
     * would otherwise call.
     */
    public boolean interceptBack() {
        return false;
    }

    //退出应用
    public void handleExit() {
        // lastExitClickTime starts at 0, so the first press always shows the hint. Example: a
        // press at 10000 ms shows the hint and records 10000; a press at 11500 (1500 ≤ 2000)
        // finishes; a press at 12500 would show the hint again instead.
        if ((System.currentTimeMillis() - lastExitClickTime) > EXIT_APP_TIME) {
            Toast.makeText(this, R.string.exit_app_hint, Toast.LENGTH_SHORT).show();
            lastExitClickTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public void setNavIconEnabled(boolean navIconEnabled) {
        this.navIconEnabled = navIconEnabled;
        // Without an action bar only the flag is stored; setContentView later applies it through
        // applyBackIcon.
        if (getSupportActionBar() != null) {
            if (navIconEnabled) {
                applyBackIcon();
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }

    }

    // 控制标题栏的显示，必须在setContentView()之前调用
    public void setToolbarVisible(boolean toolbarVisible) {
        // The flag is read only in initToolbar, which is why it has to be set first.
        this.toolbarVisible = toolbarVisible;
    }

    private void initToolbar() {
        // A layout without R.id.toolbar leaves toolbar null and no toolbar is installed.
        toolbar = (Toolbar) super.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void applyBackIcon() {
        if (this.navIconEnabled) {
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_ab_back_mtrl_am_alpha);
            if (getSupportActionBar() != null) {
                // SRC_ATOP keeps the arrow's shape and paints it in the icon color.
                upArrow.setColorFilter(getResources().getColor(R.color.colorDominantIcon), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * 控制标题栏标题的显示，必须在setContentView()之后调用
     *
     * @param titleVisible 是否显示标题
     */
    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        if (getSupportActionBar() != null) {
            // The title TextView is looked up once and cached.
            if (toolbar != null && titleView == null) {
                titleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
            }
            if (titleView != null) {
                titleView.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);
            }
            // The action bar's own title is shown only while the custom title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(!this.titleVisible);
        } else {
            // Without an action bar the flag is forced off, so onTitleChanged never writes to the
            // title view.
            this.titleVisible = false;
        }
    }

    protected void onFreshCreate() {

    }

    protected void restoreState(@NonNull Bundle savedInstanceState) {

    }

    // 隐藏键盘
    public void hideSoftInput() {
        // Works through the window's soft-input mode, not through a particular focused view.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
