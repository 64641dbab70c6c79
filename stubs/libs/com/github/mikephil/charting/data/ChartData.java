// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart draws. */
public class ChartData {
    public final List<DataSet> sets = new ArrayList<>();

    public ChartData(List<?> dataSets) {
        for (Object set : dataSets) sets.add((DataSet) set);
    }
}
