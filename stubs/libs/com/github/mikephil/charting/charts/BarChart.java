// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart extends Chart {
    public boolean drawBarShadow, highlightFullBarEnabled;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored only: this stub never draws bar shadows, unlike MPAndroidChart.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }
}
