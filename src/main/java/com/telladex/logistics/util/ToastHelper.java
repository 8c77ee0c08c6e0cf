/*
 * Shows short toasts at the bottom of the screen, raised by the toast_y dimension. An instance
 * reuses one Toast, so each showText or showResId call replaces the text of that same toast. The
 * static showToast makes a new Toast on every call.
 */
package com.telladex.logistics.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.telladex.logistics.R;

public class ToastHelper {
	private Toast toast;
	Context context;
	public ToastHelper(Context context) {
		this.context = context;
		// Created once with empty text and reused by both instance methods.
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}

	public void showText(String text) {
		toast.setText(text);
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
	}

	public void showResId(int resId) {
		toast.setText(resId);
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
        toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
		toast.show();
	}

}
