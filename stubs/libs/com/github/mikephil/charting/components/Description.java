// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

/** Text drawn at the bottom right of the chart. */
public class Description {
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
