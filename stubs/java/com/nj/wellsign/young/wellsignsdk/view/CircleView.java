// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a colour swatch of the brush colour
// picker, filled or outlined, with a grey rim when it is white.
package com.nj.wellsign.young.wellsignsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int diameter;
    private boolean white;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rim.setColor(Color.LTGRAY);
        rim.setStyle(Paint.Style.STROKE);
        rim.setStrokeWidth(2);
    }

    /** diameter in pixels; a selected swatch is drawn thicker. */
    public void setCircleStyle(int color, Paint.Style style, int diameter, boolean selected) {
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(selected ? 4 : 2);
        this.diameter = diameter;
        white = false;
        invalidate();
    }

    public void setWhiteStyle(Paint.Style style, boolean selected) {
        setCircleStyle(Color.WHITE, style, (int) (getResources().getDisplayMetrics().density * (selected ? 19 : 18)),
                selected);
        white = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() > 0 ? getWidth() / 2f : diameter / 2f;
        float cy = getHeight() > 0 ? getHeight() / 2f : diameter / 2f;
        float r = diameter / 2f - paint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, paint);
        if (white) {
            canvas.drawCircle(cx, cy, r, rim);
        }
    }
}
