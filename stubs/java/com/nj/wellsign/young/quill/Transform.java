// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the page's view transform. Model units
// are fractions of the page width; scale (also width and zoom) is the shown page width in pixels.
package com.nj.wellsign.young.quill;

public class Transform {
    public float translateX;
    public float translateY;
    public float scale = 1;
    public float width = 1;
    public float zoom = 1;
    public float offsetX;
    public float offsetY;

    public Transform() {
    }

    public Transform(float x, float y, float width) {
        translateX = x;
        translateY = y;
        scale = width;
        this.width = width;
        zoom = width;
    }

    public boolean sameAs(Transform t) {
        return translateX == t.translateX && translateY == t.translateY && scale == t.scale && width == t.width
                && zoom == t.zoom && offsetX == t.offsetX && offsetY == t.offsetY;
    }

    public void set(Transform t) {
        translateX = t.translateX;
        translateY = t.translateY;
        scale = t.scale;
        width = t.width;
        zoom = t.zoom;
        offsetX = t.offsetX;
        offsetY = t.offsetY;
    }

    public float mapX(float x) {
        return x * scale + translateX + offsetX;
    }

    public float mapY(float y) {
        return y * scale + translateY + offsetY;
    }

    float toModelX(float screenX) {
        return (screenX - translateX - offsetX) / scale;
    }

    float toModelY(float screenY) {
        return (screenY - translateY - offsetY) / scale;
    }
}
