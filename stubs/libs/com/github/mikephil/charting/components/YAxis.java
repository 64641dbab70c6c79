// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Extra room above / below the data, in percent of its range (used when no min / max is set). */
    public float spaceTop = 10f, spaceBottom = 10f;
    public boolean inverted;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
