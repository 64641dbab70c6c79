// Stand-in for SmartChart (com.daivd.chart): only the members this app calls.
package com.daivd.chart.axis;

/** The chart's horizontal axis: its gravity, and whether its line is drawn. */
public class HorizontalAxis {
    public int gravity;
    public boolean line;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDrawLine(boolean line) {
        this.line = line;
    }
}
