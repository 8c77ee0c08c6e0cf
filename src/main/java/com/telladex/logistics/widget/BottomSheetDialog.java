/*
 * Shows dialog content inside a bottom sheet. Each setContentView overload goes through
 * createContentView, which inflates a coordinator layout, puts the content in its bottom-sheet
 * frame and gives the layout's root to the dialog. The sheet's behavior callback dismisses the
 * dialog once the sheet is hidden, and onStart expands a sheet that is still hidden. The theme
 * comes from the caller, else from the bottomSheetDialogTheme attribute, else a built-in light
 * theme.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telladex.logistics.R;

public class BottomSheetDialog extends AppCompatDialog {

  /**
   * Set on each createContentView call, so it is null until content is given and always belongs to
   * the latest sheet.
   */
  private BottomSheetBehavior behavior;

  private BottomSheetBehavior.BottomSheetCallback behaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int state) {
          // Swiping the sheet away hides it; dismissing here keeps the dialog from staying open
          // with no visible sheet.
          if (state == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
      };

  public BottomSheetDialog(Context context) {
    this(context, 0);
  }

  public BottomSheetDialog(Context context, int theme) {
    super(context, resolveTheme(context, theme));
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(createContentView(layoutResId, null, null));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();

    // A full-screen window lets the coordinator span the screen, so the sheet sits at the bottom
    // and the touch_outside view can take taps around it.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(createContentView(0, view, null));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(createContentView(0, view, params));
  }

  private View createContentView(int layoutResId,
      View view,
      ViewGroup.LayoutParams params) {
    CoordinatorLayout container =
        (CoordinatorLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null).findViewById(R.id.coordinator);

    // A layout id is inflated only when no view is passed, and the view overloads pass 0; the
    // container is given as parent for layout params only, without attaching.
    if (layoutResId != 0 && view == null) {
      view = getLayoutInflater().inflate(layoutResId, container, false);
    }

    FrameLayout bottomSheet = (FrameLayout) container.findViewById(R.id.design_bottom_sheet);
    behavior = BottomSheetBehavior.from(bottomSheet);

    behavior.setBottomSheetCallback(behaviorCallback);

    if (params == null) {
      bottomSheet.addView(view);
    } else {
      bottomSheet.addView(view, params);
    }

    if (shouldCloseOnTouchOutside()) {
      container.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (isShowing()) {
            cancel();
          }
        }
      });
    }
    // Returns the coordinator's parent, the root of the inflated layout, so the whole tree becomes
    // the dialog's content.
    return (View) container.getParent();
  }

  private boolean shouldCloseOnTouchOutside() {
    // Before Honeycomb outside taps always close the dialog; from then on the theme's
    // windowCloseOnTouchOutside decides, and an unresolved attribute means false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      TypedValue value = new TypedValue();
      if (getContext().getTheme().resolveAttribute(
          android.R.attr.windowCloseOnTouchOutside, value, true)) {
        return value.data != 0;
      }
      return false;
    }
    return true;
  }

  private static int resolveTheme(Context context, int theme) {
    if (theme == 0) {
      // If the provided theme is 0, then retrieve the dialogTheme from our theme
      TypedValue outValue = new TypedValue();
      if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
        theme = outValue.resourceId;
      } else {
        // bottomSheetDialogTheme is not provided; we default to our light theme
        theme = R.style.Theme_Design_Light_BottomSheetDialog;
      }
    }
    return theme;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // behavior is null when no content was set; a sheet left hidden by an earlier swipe is
    // expanded so the reshown dialog is visible.
    if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }
}
