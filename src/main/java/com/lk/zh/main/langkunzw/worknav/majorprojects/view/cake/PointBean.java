/*
 * Carries one tap's hit-test result from getData to onPoint: whether it lay inside the ring band,
 * its counterclockwise angle in degrees, and its quadrant from 1 to 4.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.view.cake;

public class PointBean {
    boolean valid;
    double angle;
    /**
     * onPoint reads only valid and angle; quadrant appears in toString.
     */
    int quadrant;

    public PointBean(boolean valid, double angle, int quadrant) {
        this.valid = valid;
        this.angle = angle;
        this.quadrant = quadrant;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getQuadrant() {
        return quadrant;
    }

    public void setQuadrant(int quadrant) {
        this.quadrant = quadrant;
    }

    @Override
    public String toString() {
        return "angle:" + angle + "\n quadrant:" + quadrant + "\nvalid:" + valid;
    }
}
