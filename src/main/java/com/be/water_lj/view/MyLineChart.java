package com.be.water_lj.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daivd.chart.core.LineChart;
import com.daivd.chart.provider.barLine.LineProvider;

public class MyLineChart extends LineChart {

  public MyLineChart(Context context) {
    super(context);
  }

  public MyLineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A new LineProvider is returned on every call, and the two axis settings are reapplied each
   * time first.
   */
  @Override
  public LineProvider initProvider() {
    horizontalAxis.setGravity(7);
    horizontalAxis.setDrawLine(true);
    return new LineProvider();
  }

}
