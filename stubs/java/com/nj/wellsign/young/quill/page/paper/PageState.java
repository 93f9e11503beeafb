// Stand-in for the WellSign signing SDK (a host SDK no registry serves): draws a page's ruling (lines, or a grid
// when zoomed); narrow-ruled paper halves the spacing.
package com.nj.wellsign.young.quill.page.paper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nj.wellsign.young.quill.Transform;
import com.nj.wellsign.young.quill.page.paper.PaperStyle.PaperType;

public class PageState {
    private final Paint paint = new Paint();
    private float lineSpacing = SpacingPreset.presets[0].spacing;
    private PaperType paperType = PaperType.RULED;

    public PageState() {
        paint.setColor(0xFFE0E0E0);
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setPaperType(PaperType paperType) {
        this.paperType = paperType;
    }

    private float step(Transform t) {
        return lineSpacing * t.scale * (paperType == PaperType.NARROWRULED ? 0.5f : 1f);
    }

    public void drawLines(Canvas canvas, RectF region, Transform t) {
        float step = step(t);
        if (step < 2) {
            return;
        }
        for (float y = region.top + (t.translateY % step + step) % step; y < region.bottom; y += step) {
            canvas.drawLine(region.left, y, region.right, y, paint);
        }
    }

    public void drawGrid(Canvas canvas, RectF region, Transform t) {
        drawLines(canvas, region, t);
        float step = step(t);
        if (step < 2) {
            return;
        }
        for (float x = region.left + (t.translateX % step + step) % step; x < region.right; x += step) {
            canvas.drawLine(x, region.top, x, region.bottom, paint);
        }
    }
}
