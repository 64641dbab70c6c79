// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * This stub defaults to BOTTOM; the library's default is TOP.
     */
    public XAxisPosition position = XAxisPosition.BOTTOM;
    public float labelRotationAngle;
    public boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
