/*
 * A view that paints a filled dot of radius 20 px at its center and a dashed vertical line (2 px
 * stroke, 4 px dashes) through its horizontal center from top to bottom. onLayout sets the
 * geometry. The dot starts in a fixed default color that setDotColor can replace at runtime.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {

    private int circleX = 0;
    private int circleY = 0;
    private int startX = 0;
    private int startY = 0;
    private int endX = 0;
    private int endY = 0;

    private Paint circlePaint = new Paint();
    private Paint dotLinePaint;


    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        circlePaint.setColor(Color.parseColor("#FC9F5F"));

        dotLinePaint = new Paint();
        dotLinePaint.setStyle(Paint.Style.STROKE);
        dotLinePaint.setAntiAlias(true);
        dotLinePaint.setStrokeWidth(2);
        dotLinePaint.setColor(Color.parseColor("#AFBECA"));
        PathEffect linePathEffect = new DashPathEffect(new float[]{4, 4}, 0.0f);
        dotLinePaint.setPathEffect(linePathEffect);
        setWillNotDraw(false);
    }

    public void setDotColor(String dotColor) {
        circlePaint.setColor(Color.parseColor(dotColor));
        // Unlike DotLayout's setter, this requests a redraw, so the new color appears at once.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates: a 40×80 px view puts the dot at (20, 40) and the line from (20, 0) to
        // (20, 80).
        circleX = (right - left) / 2;
        circleY = (bottom - top) / 2;
        this.startX = circleX;
        this.startY = 0;
        this.endX = circleX;
        this.endY = bottom - top;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn after the dot, so the dashes pass over it.
        canvas.drawCircle(circleX, circleY, 20, circlePaint);
        canvas.drawLine(startX, startY, endX, endY, dotLinePaint);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Paints the same dot and line again after the children pass, with the same paints and
        // coordinates as onDraw.
        super.dispatchDraw(canvas);
        canvas.drawCircle(circleX, circleY, 20, circlePaint);
        canvas.drawLine(startX, startY, endX, endY, dotLinePaint);
    }
}
