package com.telladex.logistics.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telladex.logistics.R;

/**
 * A view that contains expandable {@link TextView} with {@link ImageButton}.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

  private static final String TAG = ExpandableTextView.class.getSimpleName();

  /** The default number of lines. */
  private int maxLines;

  /** The default animation duration. */
  private int animationDuration;

  /** The default alpha value when it is collapsed. */
  private float minAlpha;

  /** The default drawable to be used to expand. */
  private Drawable expandDrawable;

  /** The default drawable to be used to collapse. */
  private Drawable collapseDrawable;

  /** The state of expanded or collapsed. */
  private boolean collapsed = true;

  /** The text view to show contents. */
  protected TextView contentView;

  /** The button used expand or collapse. */
  protected ImageButton toggleButton;

  /** The height of the content when this view is collapsed. */
  private int collapsedHeight;

  /** The collapse offset applied during animation. */
  private int collapseOffset;

  /** See if the layout is needed to re-measure. */
  private boolean needsRemeasure;

  /** The height of the content when the content is fully expanded. */
  private int fullHeight;

  /** The listener for expand state changed. */
  private OnExpandStateChangeListener expandListener;

  /** True if this layout is animating. */
  private boolean animating;

  /**
   * Per-position flags shared with the caller, so a recycled row restores its own state. Null when
   * only setText(CharSequence) has been used.
   */
  private SparseBooleanArray collapsedStates;

  private int position;

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  public ExpandableTextView(Context context) {
    this(context, null);
  }

  @Override
  public void setOrientation(int orientation) {
    // Also throws for a horizontal orientation from XML, which LinearLayout applies during
    // construction.
    if (HORIZONTAL == orientation) {
      throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
  }

  @Override
  public void onClick(View view) {
    // Ignored while the toggle is hidden, which is the case whenever the text fits in maxLines.
    if (toggleButton.getVisibility() != View.VISIBLE) {
      return;
    }

    // When collapsed is true the text is clipped to maxLines (see onMeasure) and the toggle shows
    // expandDrawable. The listener therefore receives !collapsed as isExpanded.
    collapsed = !collapsed;
    toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

    if (collapsedStates != null) {
      collapsedStates.put(position, collapsed);
    }

    animating = true;

    Animation animation;
    if (collapsed) {
      // Shrinks back to the height measured in the clipped state.
      animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
    } else {
      // Grows by the hidden part of the text. For example, height 200, content 160 and full text
      // 400 give 200 + 400 - 160 = 440.
      animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - contentView.getHeight());
    }
    // Holds the last frame until onAnimationEnd clears it; the height itself stays in the layout
    // params.
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // The text dims to minAlpha at the start, and ExpandAnimation fades it back to 1.
        applyAlphaAnimation(contentView, minAlpha);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        clearAnimation();
        animating = false;

        if (expandListener != null) {
          expandListener.onExpandStateChanged(contentView, !collapsed);
        }
      }
    });

    // Cancels any running animation before the new one starts.
    clearAnimation();
    startAnimation(animation);
  }

  /**
   * Returning true while animating keeps touches from the children, so the toggle cannot be
   * pressed mid-animation.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // While the animation is ongoing, consume all touch events
    return animating;
  }

  @Override
  protected void onFinishInflate() {
    // Children exist only after inflation, so contentView and toggleButton are null until here.
    // The XML must contain both ids.
    initViews();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The full measurement runs only after setText. A GONE view keeps the flag until it becomes
    // visible.
    if (needsRemeasure && getVisibility() != GONE) {
      needsRemeasure = false;
      toggleButton.setVisibility(GONE);
      // Measures with no line limit and the toggle hidden to get the real line count.
      contentView.setMaxLines(Integer.MAX_VALUE);

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // If a text always completely shown, it is not need button.
      if (contentView.getLineCount() <= maxLines) {
        // The text fits, so the toggle stays GONE and clicks are ignored.
        return;
      }

      // Relies on the text layout built by the measure pass just above.
      fullHeight = getTextHeight(contentView);
      if (collapsed) {
        contentView.setMaxLines(maxLines);
      }
      // Measures again with the line limit applied and the toggle visible.
      toggleButton.setVisibility(VISIBLE);

      // Re-measure the entire thing.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // we only adjust the content TextView's height because the layout itself
      // automatically includes button's height.
      if (collapsed) {
        // Post the setup of collapsedOffset field so that contentView is properly shown.
        contentView.post(new Runnable() {
          @Override
          public void run() {
            // Posted so both heights come from a finished layout. The offset is everything except
            // contentView, such as the toggle and padding, and is subtracted from the animated
            // heights.
            collapseOffset = getHeight() - contentView.getHeight();
          }
        });
        // Height of the whole view in the clipped state; this is the target when collapsing.
        collapsedHeight = getMeasuredHeight();
      }
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * Set a listener that will call back when expand state is changed.
   *
   * @param listener
   *          {@link OnExpandStateChangeListener}
   */
  public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
    expandListener = listener;
  }

  public void setText(CharSequence text) {
    // Forces the next onMeasure to recount lines for the new text.
    needsRemeasure = true;
    contentView.setText(text);
    // Empty or null text hides the whole view.
    setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
  }

  /**
   * This method will cancel the current animation.
   *
   * @param text
   *          The text is set.
   * @param collapsedStates
   *          All of states of expandable text view.
   * @param position
   *          The index for the state of this expandable text view.
   */
  public void setText(CharSequence text, SparseBooleanArray collapsedStates, int position) {
    this.collapsedStates = collapsedStates;
    this.position = position;

    // Positions never stored start clipped.
    boolean savedState = collapsedStates.get(position, true);

    // Drops any animation left over from a recycled row.
    clearAnimation();

    collapsed = savedState;
    toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
    setText(text);

    // Removes the fixed height ExpandAnimation wrote, so the new text is measured freely. Requires
    // layout params, i.e. the view already has a parent.
    getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    requestLayout();
  }

  public CharSequence getText() {
    return null == contentView ? "" : contentView.getText();
  }

  private void initAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

    // Defaults are 8 lines, 300 ms and alpha 0.7.
    maxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
    animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 300);
    minAlpha = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f);

    expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
    collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);

    if (null == expandDrawable) {
      expandDrawable = loadDrawable(getContext(), R.drawable.ic_expand_more);
    }
    if (null == collapseDrawable) {
      collapseDrawable = loadDrawable(getContext(), R.drawable.ic_expand_less);
    }

    typedArray.recycle();

    setOrientation(VERTICAL);
    // Hidden until non-empty text is set.
    setVisibility(GONE);
  }

  private void initViews() {
    contentView = (TextView) findViewById(R.id.expandable_text);

    toggleButton = (ImageButton) findViewById(R.id.expand_collapse);
    toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
    toggleButton.setOnClickListener(this);
  }

  class ExpandAnimation extends Animation {
    private final int startHeight;
    private final int endHeight;
    private final View view;

    public ExpandAnimation(View view, int startHeight, int endHeight) {
      this.view = view;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(animationDuration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      // Linear between the two heights. For example, 440 to 200 at time 0.5 gives 320.
      final int newHeight = (int)((endHeight - startHeight) * interpolatedTime + startHeight);
      // The text view gets the animated height minus collapseOffset, leaving room for the toggle.
      contentView.setMaxHeight(newHeight - collapseOffset);
      // Skipped when minAlpha is 1, since there is nothing to fade.
      if (Float.compare(minAlpha, 1.f) != 0) {
        applyAlphaAnimation(contentView, minAlpha + (1.f - minAlpha) * interpolatedTime);
      }
      view.getLayoutParams().height = newHeight;
      view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
      // Tells the framework the animation resizes the view.
      return true;
    }
  }

  private static boolean isAlphaSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static void applyAlphaAnimation(View view, float alpha) {
    if (isAlphaSupported()) {
      view.setAlpha(alpha);
    } else {
      // Before Honeycomb there is no setAlpha, so a zero-length AlphaAnimation that fills after
      // holds the value.
      AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
      // make it instantaneous
      alphaAnimation.setDuration(0);
      alphaAnimation.setFillAfter(true);
      view.startAnimation(alphaAnimation);
    }
  }

  private static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static Drawable loadDrawable(Context context, int resId) {
    Resources res = context.getResources();
    // The theme-aware overload exists only from Lollipop.
    return isLollipopOrLater() ? res.getDrawable(resId, context.getTheme()) : res.getDrawable(resId);
  }

  private static int getTextHeight(TextView view) {
    // The top of the line after the last, i.e. the bottom of the text, plus top and bottom
    // compound padding. Needs a non-null layout, so it works only after measuring.
    return view.getLayout().getLineTop(view.getLineCount()) + view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
  }

  public interface OnExpandStateChangeListener {
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }
}
