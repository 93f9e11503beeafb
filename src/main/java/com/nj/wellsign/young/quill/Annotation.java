/*
 * Base for page annotations, tagged with the tool that created them. Each is stamped at
 * construction with the current user's id, name, description and creation time. Bounds are cached:
 * applyTransform copies a changed transform into the fields and sets dirty. getBounds and getRect
 * then call the subclass's updateBounds before returning. updateBounds must refresh both boundsF
 * and rect; dirty is cleared nowhere in this class.
 */
package com.nj.wellsign.young.quill;

import android.graphics.Rect;
import android.graphics.RectF;

import com.nj.wellsign.young.wellsignsdk.Util.AppGlobals;

import java.util.Date;

public abstract class Annotation {
    private Date date;
    public boolean visible = true;
    /**
     * Read from AppGlobals.currentUser when each annotation is created, so a current user must be
     * set before any annotation is built.
     */
    public String userId = AppGlobals.currentUser.getUserId();
    public long createTime = System.currentTimeMillis();
    public String userName = AppGlobals.currentUser.getUserName();
    public String desc = AppGlobals.currentUser.getDesc();
    public boolean enabled = true;
    public Transform transform = new Transform();
    public float translateX = 0;
    public float translateY = 0;
    public float scale = 1.0f;
    protected RectF boundsF = new RectF();
    protected Rect rect = new Rect();
    protected boolean dirty = true;
    protected ToolType parent;

    public enum ToolType {
        FOUNTAINPEN, PENCIL, MOVE, ERASER, TEXT, LINE, ARROW, IMAGE, DATE, ADDSIGN, SEAL, SIGNAREA
    }

    public Date getDate() {
        return date;
    }

    protected Annotation(ToolType parent) {
        setDate(new Date());
        this.parent = parent;
    }

    public void applyTransform(Transform transform) {
        // An unchanged transform returns early, leaving the cached bounds and dirty untouched.
        if (this.transform.sameAs(transform))
            return;
        this.transform.set(transform);
        this.translateX = transform.translateX;
        this.translateY = transform.translateY;
        this.scale = transform.scale;
        dirty = true;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public RectF getBounds() {
        if (dirty) {
            updateBounds();
        }
        return boundsF;
    }

    public Rect getRect() {
        if (dirty) {
            updateBounds();
        }
        return rect;
    }

    protected abstract void updateBounds();

}
