// Stand-in for the WellSign signing SDK (a host SDK no registry serves): an annotation with control points that
// can be selected, moved and drawn at the page's zoom and offsets.
package com.nj.wellsign.young.quill;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.LinkedList;

public abstract class Selectable extends Annotation {
    public final LinkedList<ControlPoint> points = new LinkedList<>();
    public ControlPoint topLeft;
    public ControlPoint topRight;
    public ControlPoint bottomLeft;
    public ControlPoint bottomRight;
    public ControlPoint center;
    public boolean selected;
    public float degree;
    public float displayScale = 1;
    public float zoomScale = 1;
    public int offsetX;
    public int offsetY;
    public Bitmap resizeIcon;
    public Bitmap rotateIcon;
    public boolean fixedPosition;
    public String signerId = userId;
    public String signerName = userName;
    public String description = desc;
    public long signTime = createTime;

    protected Selectable(ToolType parent) {
        super(parent);
    }

    public void setTransform(Transform transform) {
        this.transform = transform;
        dirty = true;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The handle that resizes the item. */
    protected ControlPoint getCornerS() {
        return bottomRight;
    }

    public void onPointMoved(ControlPoint changedHandle) {
        dirty = true;
    }

    /** Ends a drag. */
    public void reset() {
    }

    public void setZoom(float zoom) {
        zoomScale = zoom;
        dirty = true;
    }

    /** Shifts the item on screen by the page's centring offsets. */
    public void setOffsets(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        dirty = true;
    }

    /** The screen point dx along and dy down the item's own (rotated) axes from its top-left corner. */
    public float[] getOffsetAt(float dx, float dy) {
        float[] p = {topLeft.screenX(), topLeft.screenY()};
        Matrix m = new Matrix();
        m.setRotate(-degree, center.screenX(), center.screenY());
        m.mapPoints(p);
        p[0] += dx;
        p[1] += dy;
        m.setRotate(degree, center.screenX(), center.screenY());
        m.mapPoints(p);
        return p;
    }

    /** A point kept in model units (x, y) and shown through its transform. */
    public static class ControlPoint {
        public float x;
        public float y;
        private final Transform transform;
        private boolean rotationHandle;
        private boolean resizeHandle;

        /** x and y are screen coordinates under the given transform. */
        public ControlPoint(Transform transform, float x, float y) {
            this.transform = transform;
            this.x = transform.toModelX(x);
            this.y = transform.toModelY(y);
        }

        public ControlPoint(ControlPoint p) {
            transform = p.transform;
            x = p.x;
            y = p.y;
            rotationHandle = p.rotationHandle;
            resizeHandle = p.resizeHandle;
        }

        public ControlPoint(float x, float y) {
            this(new Transform(), x, y);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float screenX() {
            return transform.mapX(x);
        }

        public float screenY() {
            return transform.mapY(y);
        }

        public float toModelX(float screenX) {
            return transform.toModelX(screenX);
        }

        public float toModelY(float screenY) {
            return transform.toModelY(screenY);
        }

        public void setRotationHandle(boolean rotationHandle) {
            this.rotationHandle = rotationHandle;
        }

        public void setResizeHandle(boolean resizeHandle) {
            this.resizeHandle = resizeHandle;
        }
    }
}
