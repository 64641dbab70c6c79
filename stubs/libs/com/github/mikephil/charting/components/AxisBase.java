// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Settings shared by the x and y axes; the chart reads them when it draws. */
public class AxisBase {
    public boolean enabled = true, drawLabels = true, drawGridLines = true, drawAxisLine = true;
    public boolean customMin, customMax, forceLabels;
    public float axisMinimum, axisMaximum, granularity = 1f;
    public int labelCount = 6;
    public DashPathEffect gridDash;
    public final List<LimitLine> limitLines = new ArrayList<>();
    public IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        final DecimalFormat format = new DecimalFormat("0.##");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return format.format(value);
        }
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /**
     * The library also switches granularity on here; this stub keeps no such flag.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** With force the labels are spread evenly over the whole axis range; the count is kept between 2 and 25. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /**
     * A null formatter is stored as is in this stub, unlike the library, which falls back to its
     * default formatter.
     */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
