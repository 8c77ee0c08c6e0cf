/*
 * ViewPager that setLocked can freeze. While locked, it neither intercepts nor handles touches,
 * and both methods return false. While unlocked, an IllegalArgumentException thrown by the
 * superclass during interception is logged and treated as not intercepting.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import timber.log.Timber;

public class HackyViewPager extends ViewPager {

	private boolean locked;

	public HackyViewPager(Context context) {
		super(context);
		locked = false;
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		locked = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!locked) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException iae) {
				Timber.e(iae.getMessage());
			}
		}

		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!locked) {
			return super.onTouchEvent(ev);
		}

		return false;
	}

	public void setLocked(boolean lock) {
		locked = lock;
	}

}
