/*
 * Settings screen fragment that dispatches row clicks. Two rows open web pages under the API base
 * URL, one opens a fixed help page, and one runs a manual update check. Two more ask for
 * confirmation before clearing the cache or logging out. Cache clearing runs in a ClearCacheTask
 * off the main thread behind a progress dialog. Dismissing that dialog or destroying the fragment
 * cancels an unfinished task. The presenter arrives through setPresenter and is unsubscribed in
 * onDestroy.
 */
package com.telladex.logistics.setting;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.tencent.android.tpush.XGPushManager;
import com.telladex.logistics.R;
import com.telladex.logistics.WebActivity;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.PrefsUtils;

import ezy.boost.update.UpdateManager;

public class SettingFragment extends BaseFragment implements SettingContract.View2 {

    private SettingContract.Presenter presenter;

    public SettingFragment() {

    }

    public static SettingFragment newInstance(){
        return new SettingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter must be set by now; otherwise this throws NullPointerException.
        presenter.unsubscribe();

        // Once cancelled, the task runs onCancelled instead of onPostExecute, so it does not
        // dismiss dialogs or show toasts on this destroyed fragment.
        if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED){
            clearCacheTask.cancel(true);
        }
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter  = checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The view counts as active only while the fragment is added to its activity.
        return isAdded();
    }


    /**
     * One handler serves all six rows, and the switch picks the action by view id. An unlisted id
     * does nothing.
     */
    @OnClick({R.id.ll_setting_about_us, R.id.ll_setting_help, R.id.ll_setting_clause, R.id.ll_setting_update, R.id.ll_setting_clear_cache, R.id.ll_setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_about_us:
                WebActivity.start(this.getActivity(), ApiConfig.getBaseUrl() + "api/homepage_html/aboutus");
                break;
            case R.id.ll_setting_help:
                // The help row opens a fixed external page, not one under the API base URL.
                WebActivity.start(this.getActivity(), "http://www.baidu.com");
                break;
            case R.id.ll_setting_clause:
                WebActivity.start(this.getActivity(), ApiConfig.getBaseUrl() + "api/homepage_html/servicesprivace");
                break;
            case R.id.ll_setting_update:
                // The version endpoint is under the same base URL as the web pages. The URL and
                // debug flag are set again before every manual check.
                UpdateManager.setUrl(ApiConfig.getBaseUrl() + "api/version/", "logistics_app");
                UpdateManager.setDebuggable(false);
                UpdateManager.checkManual(getContext());
                break;
            case R.id.ll_setting_clear_cache:
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.dlg_setting_confirm_clear_cache_hint)
                        .positiveText(R.string.general_yes)
                        .positiveColor(Color.RED)
                        .negativeText(R.string.general_no)
                        .negativeColor(Color.GRAY)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The cache is cleared only after the positive button; the
                                // negative button just closes the dialog.
                                clearCache();
                            }
                        })
                        .show();
                break;
            case R.id.ll_setting_logout:
                new MaterialDialog.Builder(getActivity())
                        .content(R.string.dlg_hint_exit_login)
                        .positiveText(R.string.dlg_setting_exit_hint_positive)
                        .positiveColor(Color.RED)
                        .negativeText(R.string.dlg_setting_exit_hint_negative)
                        .negativeColor(Color.GRAY)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // registerPush is called with "*" first, then Global.logout runs
                                // with the same activity.
                                XGPushManager.registerPush(getActivity(), "*");

                                Global.logout(getActivity());
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Holds the most recent task so that onDestroy and the dialog's dismiss listener can cancel
     * it. It stays set after the task finishes, which is why both places also check for FINISHED.
     */
    private ClearCacheTask clearCacheTask;

    /**
     * Shows a progress dialog whose dismissal cancels the task, then starts the task. The null and FINISHED
     * checks make a dismissal after completion do nothing.
     */
    private void clearCache(){
        this.showDialog(R.string.tst_setting_clean_cache_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (SettingFragment.this.clearCacheTask != null
                        && SettingFragment.this.clearCacheTask.getStatus() != AsyncTask.Status.FINISHED){
                    SettingFragment.this.clearCacheTask.cancel(true);
                }
            }
        });

        clearCacheTask = new ClearCacheTask(this);
        clearCacheTask.execute();
    }

    /**
     * A static nested class, so the task reaches the fragment only through the explicit field, not
     * through a hidden outer reference.
     */
    static class ClearCacheTask extends AsyncTask<Void, Void, Boolean>{

        private final SettingFragment fragment;

        ClearCacheTask(SettingFragment fragment){
            this.fragment = fragment;
        }

        /**
         * Runs off the main thread. Any exception yields false, and if clearing settings throws,
         * the disk cache is not cleared. A detached fragment gives a null activity, and the
         * resulting NullPointerException also becomes false.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try{
                PrefsUtils.clearSettings(fragment.getActivity().getApplicationContext());
                // Glide's clearDiskCache has to run off the main thread, which doInBackground
                // provides.
                Glide.get(fragment.getActivity().getApplicationContext()).clearDiskCache();
            }
            catch (Exception e){
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread, and only when the task was not cancelled.
            showResult(success);
        }

        protected void showResult(Boolean success){
            // Closes the progress dialog, then reports the outcome with a toast.
            fragment.dismissDialog();

            // The Boolean is unboxed here; doInBackground returns only true or false, never null.
            if (success){
                fragment.showToast(R.string.tst_setting_clean_cache_successful);
            }
            else{
                fragment.showToast(R.string.tst_setting_clean_cache_failed);
            }
        }
    }

}
