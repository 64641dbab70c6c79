// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

/** Implemented by BarDataSet; BarData takes a list of these. */
public interface IBarDataSet {
}
