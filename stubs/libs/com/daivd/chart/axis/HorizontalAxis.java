// Stand-in for SmartChart (com.daivd.chart): only the members this app calls, under the names it calls them.
package com.daivd.chart.axis;

/** The chart's horizontal axis: d sets its gravity, c whether its line is drawn. */
public class HorizontalAxis {
    public int gravity;
    public boolean line;

    public void d(int gravity) {
        this.gravity = gravity;
    }

    public void c(boolean line) {
        this.line = line;
    }
}
