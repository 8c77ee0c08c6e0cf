/*
 * A ScrollView holds one vertical LinearLayout of fixed-height TextView rows, and its own height
 * is forced to three rows. setItems builds the rows with one blank row at each end, so scrollY /
 * itemHeight is the selected index. onScrollChanged derives selectedIndex from the scroll offset
 * and recolours the rows. After the finger lifts, the settle runnable polls until scrolling stops
 * and then snaps the selection to the middle.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telladex.logistics.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows three rows, the middle one is the selection. After a scroll it
 * settles on the row nearest the middle.
 */
public class WheelView extends ScrollView {
    private static final int OFFSET = 1; // rows shown above and below the selection
    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout rows;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Computed once in the constructor, for example 120 px at density 3; row heights,
        // measuring and every scroll offset use this value.
        itemHeight = DisplayUtils.dp2px(context, ITEM_HEIGHT_DP);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /**
     * Blank rows pad both ends so the first and the last item can sit in the middle.
     */
    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        rows.removeAllViews();
        // Runs from -1 to size, which makes size + 2 rows; with 3 items, children 0 and 4 are
        // blank and children 1 to 3 hold the items.
        for (int i = -OFFSET; i < items.size() + OFFSET; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        setSeletion(0);
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        refreshRows();
        // Posted so the scroll runs after layout, because before the rows are measured there is no
        // scroll range and scrollTo would stay at 0.
        post(new Runnable() {
            @Override
            public void run() {
                // With one blank row on top, scrollY = position * itemHeight puts item position in
                // the middle row; position 2 shows children 2, 3 and 4, and child 3 is item 2.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height and always takes exactly three rows, for example 120 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row and clamps it to the valid range; t = 1.6 rows gives index 2.
        // With no items the range collapses to index 0.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / itemHeight)));
        refreshRows();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The settle check starts 50 ms after release, so a fling that is still moving is
            // tracked until it ends.
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Waits until the fling stops, then scrolls the selected row into the middle.
     */
    private final Runnable settle = new Runnable() {
        // -1 cannot equal a real scrollY, so the first run always records the offset and polls
        // again.
        private int lastScrollY = -1;

        @Override
        public void run() {
            // Scrolling counts as stopped only when two runs 50 ms apart see the same offset.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                // Cleared so the next gesture starts from the -1 sentinel again.
                lastScrollY = -1;
                // The smooth scroll fires onScrollChanged again, and the snapped offset gives back
                // the same selectedIndex.
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        }
    };

    private void refreshRows() {
        // Child i shows item i - 1, so the selected item's row is child selectedIndex + OFFSET.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex + OFFSET ? Color.BLACK : Color.LTGRAY);
        }
    }
}
