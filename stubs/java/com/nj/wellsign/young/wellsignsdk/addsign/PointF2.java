// Stand-in for the WellSign signing SDK (a host SDK no registry serves): a point of a sign's stroke data.
package com.nj.wellsign.young.wellsignsdk.addsign;

public class PointF2 {
    private final float x;
    private final float y;

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
