/*
 * Looks up the two LineChart views by id and assigns them to CommonChartsActivity's fields. unbind
 * nulls those fields again and may be called only once.
 */
package com.be.water_lj.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;
import com.github.mikephil.charting.charts.LineChart;

public class CommonChartsActivity_ViewBinding implements Unbinder {
    public CommonChartsActivity target;

    public CommonChartsActivity_ViewBinding(CommonChartsActivity target, View source) {
        this.target = target;

        target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.line_chart1, "field 'lineChart1'", LineChart.class);
        target.lineChart2 = Utils.findRequiredViewAsType(source, R.id.line_chart2, "field 'lineChart2'", LineChart.class);
    }

    @Override
    public void unbind() {
        CommonChartsActivity target = this.target;
        // A second call throws, because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart1 = null;
        target.lineChart2 = null;
    }
}
