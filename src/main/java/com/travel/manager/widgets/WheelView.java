/*
 * Builds a vertical wheel from a ScrollView whose one LinearLayout child holds offset blank rows,
 * a TextView per item, then offset more blank rows, so scroll position 0 puts the first item in
 * the middle row. A touch release starts a 50 ms poll, and once the scroll position holds still
 * between two polls the wheel snaps to the nearest row and recolours it.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：显示 offset * 2 + 1 行，中间一行是选中项；手指松开、滚动停下后对齐到最近一行，
 * 选中项变了就回调 OnWheelViewListener。setSeletion 只改选中项，不回调。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    private final int itemHeight;
    /**
     * The number of blank padding rows on each side. It must be set before setItems, which builds
     * the padding, and it also fixes the measured height.
     */
    private int offset = 1;
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;
    /**
     * -1 means no stop check is waiting; any other value is the scroll position seen at the
     * previous poll.
     */
    private int lastScrollY = -1;

    private final Runnable checkStop = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            // Rounds to the nearest row and clamps to the item range. With rows of 120 px and a
            // scrollY of 250, 250/120 ≈ 2.08 rounds to 2, and the wheel settles at 240.
            int index = Math.max(0, Math.min(items.size() - 1, Math.round(getScrollY() / (float) itemHeight)));
            smoothScrollTo(0, index * itemHeight);
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshColors(index);
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = DensityUtils.dp2px(context, 40);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes only one direct child, so every row goes into this container.
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        for (String item : items) {
            container.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        requestLayout();
        // Resets the selection to the first item each time the items change.
        setSeletion(0);
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setText(text);
        return tv;
    }

    public void setSeletion(final int position) {
        // The position is used as given, with no range check.
        selectedIndex = position;
        refreshColors(position);
        // 布局完成前 ScrollView 不能滚动，所以放到布局之后
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void refreshColors(int index) {
        // Child indexes are shifted by offset because the padding rows come first; with offset 1,
        // item 0 is child 1.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index + offset ? R.color.main_blue : R.color.color9B));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 2 * offset + 1 rows, so with offset 1 the wheel is three
        // rows tall whatever the layout asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing any pending check first keeps only one poll running; the poll also waits
            // out a fling that continues after the finger lifts.
            removeCallbacks(checkStop);
            lastScrollY = getScrollY();
            postDelayed(checkStop, 50);
        }
        return handled;
    }
}
