/*
 * A text view that, when marked selected, paints a filled circle in the main blue color behind its
 * text. onLayout works out the circle's center and radius, and onDraw reads them.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.DensityUtils;

public class CircleTextView extends TextView {

    private boolean isSelect = false;
    private int x, y;
    private int circle = 0;
    private Paint mPaint = new Paint();

    public CircleTextView(Context context) {
        super(context);
        mPaint.setColor(getResources().getColor(R.color.main_blue));
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.main_blue));
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changing the flag does not request a redraw, so the circle appears or disappears only on the
     * next draw pass.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The center is in the view's own coordinates, so a 60×40 px view gives (30, 20). The
        // radius is 13 dp converted to pixels.
        x = (right - left) / 2;
        y = (bottom - top) / 2;
        circle = DensityUtils.dp2px(getContext(), 13);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so the text is painted over it.
        if (isSelect) {
            canvas.drawCircle(x, y, circle, mPaint);
        }
        super.onDraw(canvas);
    }
}
