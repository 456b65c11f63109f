/*
 * Builds the whole rounded outline on each draw, measures its length, and strokes only the leading
 * fraction that progress gives. The setters only change the paint or a field and then post a
 * redraw. onDraw reads whatever values are current at that moment.
 */
package com.landabex.vpnsingapore.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A square outline around the view's edge, drawn clockwise from the top left up to the progress
 * (0 to 100). The setters may be called from any thread: they redraw with postInvalidate.
 */
public class SquareProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both fields are volatile, so a value set off the UI thread is seen by the next onDraw.
     */
    private volatile float cornerRadius;
    private volatile double progress;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(String color) {
        paint.setColor(Color.parseColor(color));
        postInvalidate();
    }

    public void setWidth(int width) {
        paint.setStrokeWidth(width);
        postInvalidate();
    }

    public void setRoundedCorners(boolean rounded, float radius) {
        // A non-rounded request stores radius 0, which gives square corners.
        cornerRadius = rounded ? radius : 0;
        postInvalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centered on the path, so insetting the rectangle by half the stroke width
        // keeps the whole stroke inside the view.
        float inset = paint.getStrokeWidth() / 2;
        Path outline = new Path();
        outline.addRoundRect(new RectF(inset, inset, getWidth() - inset, getHeight() - inset),
                cornerRadius, cornerRadius, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(outline, false);
        Path done = new Path();
        // Example: a 100 by 100 view with radius 0 and a 2 px stroke gives a square from 1 to 99,
        // with a perimeter of 392. Progress 25 draws the first 98 px, one full side.
        measure.getSegment(0, (float) (measure.getLength() * progress / 100), done, true);
        canvas.drawPath(done, paint);
    }
}
