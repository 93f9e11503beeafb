// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a sign's place on its PDF page.
package com.nj.wellsign.young.wellsignsdk.bean;

public class RectX {
    private float x;
    private float y;
    private float width;
    private float height;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
