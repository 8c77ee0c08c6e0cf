/*
 * Fragment base that inflates the layout from getLayoutId once, binds its views with ButterKnife
 * and calls initViews, then returns that same view on later onCreateView calls. The view is
 * detached from its parent in onDestroyView and unbound only in onDestroy. The class also offers
 * toast helpers and one tracked progress dialog.
 */
package com.telladex.logistics.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.util.ToastHelper;

public abstract class BaseFragment extends Fragment {
    private View contentView;
    private MaterialDialog dialog;
    private ToastHelper toaster;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToastHelper();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A zero layout id means no view: nothing is inflated, bound or initialized.
        if (layoutId != 0) {
            //根视图只创建一次，之后重复使用
            if (contentView == null) {
                contentView = inflater.inflate(layoutId, container, false);
                unbinder = ButterKnife.bind(this, contentView);
                initViews();
            }
            return contentView;
        }
        return null;
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public abstract void initViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens once per fragment, not per view, matching the one-time bind; a fragment
        // whose view was never created has nothing bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initToastHelper() {
        // Needs an attached activity, which onCreate has; the helper is given the application
        // context rather than the activity itself.
        toaster = new ToastHelper(getActivity().getApplicationContext());
    }

    public void showToast(final int stringId) {
        toaster.showResId(stringId);
    }

    public void showToast(String msg) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            toaster.showText(msg);
        }
    }

    public void showDialog(int wordId, DialogInterface.OnDismissListener onDismissListener) {
        // progress(true, 0) gives an indeterminate spinner; only the latest dialog is kept, so
        // dismissDialog closes that one.
        dialog = new MaterialDialog.Builder(getContext())
                .content(wordId)
                .progress(true, 0)
                .dismissListener(onDismissListener)
                .show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
