// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a page's rendered picture, shown at the
// displayed height and centred in the view.
package com.nj.wellsign.young.quill.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nj.wellsign.young.quill.Transform;

public class PageBackground {
    private final PointF origin = new PointF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Transform transform = new Transform();
    private final float baseScale;
    private final boolean fitHeight;
    private Bitmap bitmap;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    public PageBackground(Bitmap bitmap, Transform transform, int displayedHeight, Context context) {
        this(bitmap, transform, displayedHeight, false, context);
    }

    public PageBackground(Bitmap bitmap, Transform transform, int displayedHeight, boolean fitHeight,
                          Context context) {
        this.fitHeight = fitHeight;
        this.transform.set(transform);
        baseScale = transform.scale;
        height = displayedHeight;
        setBackground(bitmap, transform, false, false);
    }

    /** Swaps the picture; the shown height stays unless adaptZoom, which follows the new transform's scale. */
    public void setBackground(Bitmap bitmap, Transform transform, boolean keepContents, boolean adaptZoom) {
        this.bitmap = bitmap;
        if (adaptZoom) {
            this.transform.set(transform);
        }
        width = bitmap.getHeight() == 0 ? 0 : height * bitmap.getWidth() / bitmap.getHeight();
    }

    public void applyTransform(PointF origin, Transform transform) {
        this.origin.set(origin);
        this.transform.set(transform);
    }

    public PointF getOrigin() {
        return origin;
    }

    public void draw(Canvas canvas, RectF pageRegion, boolean enabled) {
        float zoom = baseScale == 0 ? 1 : transform.scale / baseScale;
        offsetX = Math.max(0, (int) (canvas.getWidth() - width * zoom) / 2);
        offsetY = fitHeight ? 0 : Math.max(0, (int) (canvas.getHeight() - height * zoom) / 2);
        float left = origin.x + transform.translateX + offsetX;
        float top = origin.y + transform.translateY + offsetY;
        paint.setAlpha(enabled ? 255 : 128);
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + width * zoom, top + height * zoom), paint);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean isPortrait() {
        return height >= width;
    }
}
