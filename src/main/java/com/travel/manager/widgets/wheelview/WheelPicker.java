/*
 * Draws the values as text rows centred on the selected index and moves them with the finger. On
 * release it turns the drag distance into whole rows, clamps the result to the list, and if the
 * index changed it stores it and calls the listener. There is no animation or fling: the rows jump
 * back into place when offset returns to 0.
 */
package com.travel.manager.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.travel.manager.Utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动后停在最近的一项，并回调所选位置
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<?> mData = new ArrayList<>();
    private int selected;
    private float downY;
    /**
     * Drag distance in pixels since the press; it is positive when the finger has moved down.
     */
    private float offset;
    private int itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = DensityUtils.dp2px(context, 40);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dp2px(context, 16));
    }

    public void setData(List<?> data) {
        // Null becomes an empty list; otherwise the caller's list is kept without copying.
        mData = data == null ? new ArrayList<>() : data;
        // Clamps the old selection into the new list. For an empty list, min gives -1 and max
        // lifts it to 0.
        selected = Math.max(0, Math.min(selected, mData.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows, but resolveSize still lets the parent's constraints
        // win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + offset;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - selected) * itemHeight;
            // Skips rows lying more than one row height outside the view, so off-screen items are
            // not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? Color.parseColor("#4A90E2") : Color.parseColor("#9B9B9B"));
            // Subtracting half of ascent plus descent centres the text vertically on y, since
            // ascent is negative.
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = event.getY() - downY;
                // Dragging down moves to earlier items. With itemHeight 100 and a drag of -230 px,
                // round(-2.3) = -2, so a selection of 3 becomes 5, clamped to the last index.
                int position = Math.max(0, Math.min(selected - Math.round(offset / itemHeight), mData.size() - 1));
                offset = 0;
                invalidate();
                if (position != selected && !mData.isEmpty()) {
                    selected = position;
                    if (mListener != null) {
                        mListener.onItemSelected(this, mData.get(position), position);
                    }
                }
                break;
        }
        // Consumes every event, so the moves and the release of this gesture keep coming here.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
