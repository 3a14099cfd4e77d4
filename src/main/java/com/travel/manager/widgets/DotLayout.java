/*
 * A LinearLayout that paints, behind its children, a vertical dashed line down its horizontal
 * center and a filled dot of radius 15 px at its center. onLayout computes this geometry and
 * rebuilds the path, and onDraw paints it.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DotLayout extends LinearLayout {
    private int circleX = 0;
    private int circleY = 0;

    private int startX = 0;
    private int startY = 0;
    private int endX = 0;
    private int endY = 0;

    private Paint circlePaint = new Paint();
    private Paint dotLinePaint;
    private Path path;


    public DotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        circlePaint.setColor(Color.parseColor("#FC9F5F"));
        circlePaint.setStyle(Paint.Style.FILL);

        dotLinePaint = new Paint();
        dotLinePaint.setStyle(Paint.Style.STROKE);
        dotLinePaint.setAntiAlias(true);
        dotLinePaint.setStrokeWidth(3);
        dotLinePaint.setColor(Color.parseColor("#AFBECA"));
        // The dashes are 6 px on and 6 px off, starting at phase 0, in a 3 px stroke.
        PathEffect linePathEffect = new DashPathEffect(new float[]{6, 6}, 0.0f);
        dotLinePaint.setPathEffect(linePathEffect);

        path = new Path();
        // A ViewGroup skips onDraw unless this is set, so without it nothing would be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Coordinates are local, so a 100×60 px layout puts the dot at (50, 30) and the line from
        // (50, 0) to (50, 60).
        circleX = (right - left) / 2;
        circleY = (bottom - top) / 2;

        this.startX = circleX;
        this.startY = 0;
        this.endX = circleX;
        this.endY = bottom - top;

        path.reset();
        path.moveTo(this.startX, this.startY);
        path.lineTo(this.endX, this.endY);
    }

    public void setDotColor(String dotColor) {
        // Does not invalidate the view, so the new color shows only on the next redraw.
        circlePaint.setColor(Color.parseColor(dotColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so children cover the line and dot, and the
        // dot is painted over the line.
        super.onDraw(canvas);

        canvas.drawPath(path, dotLinePaint);
        canvas.drawCircle(circleX, circleY, 15, circlePaint);
    }
}
