/*
 * Draws a circular progress ring that callers drive through update(). The constructor sets stroke
 * widths and text size in dp using the screen density. update() stores the sweep and the label and
 * asks for a redraw. onDraw() works out the square ring bounds from the current view size on every
 * frame.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Download progress as a ring: a grey track, a blue arc of the given sweep and the label in the middle. */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int sweepAngle;
    private String label = "0%";

    /**
     * Sizes are multiplied by the density, so on a density-2 screen both strokes are 8 px wide and
     * the text is 28 px.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.parseColor("#3F7FE0"));
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.parseColor("#202020"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** sweepAngle 0..360 degrees, label e.g. "50%". */
    public void update(int sweepAngle, String label) {
        this.sweepAngle = sweepAngle;
        this.label = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles the oval's edge, so insetting by a full stroke width keeps the ring
        // inside the view; a 100x60 view with an 8 px stroke gets the oval (28, 8, 72, 52),
        // centred on the shorter side.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starting at -90 degrees puts the start of the arc at the top; a sweep of 180 fills the
        // right half, running clockwise.
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the middle of the text sits on the view's centre line.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(label, getWidth() / 2f, baseline, textPaint);
    }
}
