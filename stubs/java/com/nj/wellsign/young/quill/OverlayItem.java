// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a picture drawn over a page (under its
// annotations) and never written into the PDF.
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class OverlayItem extends Selectable {
    private final Bitmap bitmap;
    private final RectF frame;

    /** frame is in model units. */
    public OverlayItem(Bitmap bitmap, RectF frame) {
        super(ToolType.SIGNAREA);
        this.bitmap = bitmap;
        this.frame = new RectF(frame);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        dirty = true;
    }

    @Override
    protected void updateBounds() {
        boundsF.set(transform.mapX(frame.left) + offsetX, transform.mapY(frame.top),
                transform.mapX(frame.right) + offsetX, transform.mapY(frame.bottom));
        boundsF.round(rect);
        dirty = false;
    }

    public void draw(Canvas canvas, RectF pageRegion) {
        canvas.drawBitmap(bitmap, null, getBounds(), null);
    }
}
