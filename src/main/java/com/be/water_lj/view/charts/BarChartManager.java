/*
 * Wraps an MPAndroidChart BarChart with a fixed style plus helpers for description, y range and
 * data. The constructor caches the three axes, and styleChart sets colours, grid, legend,
 * animation and margins. setBarData restyles the chart, then loads one data set with text labels
 * on the x axis. The description and range helpers update both the bar chart and the horizontal
 * chart, whichever is non-null.
 */
package com.be.water_lj.view.charts;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChartManager {

  public HorizontalBarChart horizontalChart;
  public BarChart barChart;
  public YAxis leftAxis;    //左侧Y轴
  public YAxis rightAxis;   //右侧Y轴
  public XAxis xAxis;       //X轴

  /**
   * Right-axis labels are hidden from the start, so the right axis only mirrors the left axis
   * range.
   */
  public BarChartManager(BarChart barChart) {
    this.barChart = barChart;
    leftAxis = barChart.getAxisLeft();
    rightAxis = this.barChart.getAxisRight();
    rightAxis.setDrawLabels(false);
    xAxis = this.barChart.getXAxis();
  }


  public final void styleChart() {
    barChart.setBackgroundColor(Color.WHITE); //设置背景颜色
    barChart.setDrawGridBackground(false);
    barChart.setDrawBarShadow(false);//阴影
    barChart.setHighlightFullBarEnabled(false);//高亮

    xAxis.setDrawGridLines(false);
    rightAxis.setDrawGridLines(false);
    leftAxis.setDrawGridLines(true);//展示y轴虚线背景


    barChart.setDrawBorders(false);//不显示边框
    barChart.setScaleXEnabled(true);//设置横向伸缩
    barChart.setScaleYEnabled(false);//设置纵向不伸缩
    leftAxis.enableGridDashedLine(10f, 10f, 0);

    xAxis.enableGridDashedLine(10f, 10f, 0);
    rightAxis.setDrawAxisLine(false);

    // Both axes animate over 1500 ms, so every styleChart call, including the one in setBarData,
    // replays the reveal.
    barChart.animateY(1500, Easing.EasingOption.Linear);
    barChart.animateX(1500, Easing.EasingOption.Linear);

    Legend legend = barChart.getLegend();
    legend.setForm(Legend.LegendForm.LINE);
    legend.setTextSize(14f);
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    legend.setDrawInside(false);

    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

    // Both axes start at a floor of 0 until setAxisRange sets another range.
    leftAxis.setAxisMinimum(0f);
    rightAxis.setAxisMinimum(0f);
    leftAxis.setSpaceTop(1f);

    xAxis.setLabelRotationAngle(-45);
    // Fixed pixel offsets (left 100, top 20, right 60, bottom 190) replace the chart's own margin
    // sizing. The bottom margin has to fit the x labels rotated by -45 degrees and the legend
    // below them.
    barChart.setViewPortOffsets(100f, 20f, 60f, 190f);

  }

  /**
   * 设置图表描述文字
   *
   * @param content
   */
  public void setDescriptionText(String content) {
    Description description = new Description();
    description.setText(content);
    if (barChart != null) {
      barChart.setDescription(description);
      barChart.invalidate();
    }
    if (horizontalChart != null) {
      horizontalChart.setDescription(description);
      horizontalChart.invalidate();
    }
  }

  /**
   * 设置Y轴值
   *
   * @param max
   * @param min
   * @param labelCount
   */
  public void setAxisRange(float max, float min, int labelCount) {
    // Equal max and min pass this check, while a reversed range leaves both axes unchanged. Both
    // axes get the same range, and the label count is a hint, not exact.
    if (max < min) return;
    leftAxis.setAxisMaximum(max);
    leftAxis.setAxisMinimum(min);

    leftAxis.setLabelCount(labelCount, false);

    rightAxis.setAxisMaximum(max);
    rightAxis.setAxisMinimum(min);
    rightAxis.setLabelCount(labelCount, false);
    if (barChart != null) {
      barChart.invalidate();
    }
    if (horizontalChart != null) {
      horizontalChart.invalidate();
    }
  }

  /**
   * 设置Bar数据
   *
   * @param xValues 每条bar x轴坐标值
   * @param yValues 每个 bar 的数值
   * @param color   柱状图的颜色
   */
  public void setBarData(final List<String> labelList, List<Float> xValues, List<Float> yValues, String label, int color) {
    styleChart();
    ArrayList<BarEntry> entries = new ArrayList<>();
    // xValues and yValues are paired by index, so yValues must be at least as long as xValues.
    for (int i = 0; i < xValues.size(); i++) {
      entries.add(new BarEntry(xValues.get(i), yValues.get(i)));
    }
    BarDataSet set = new BarDataSet(entries, label);
    set.setColor(color);
    set.setValueTextSize(9f);
    set.setFormLineWidth(1f);
    set.setFormSize(15.f);
    set.setDrawValues(false);//柱上的数值是否显示

    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
    dataSets.add(set);

    BarData data = new BarData(dataSets);
    // Forcing the count spaces exactly labelList.size() labels evenly over the axis.
    xAxis.setLabelCount(labelList.size(), true);
    rightAxis.setEnabled(true);
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        // Adding 0.4 and truncating rounds up only from a fraction of .6: 2.5 gives label 2 and
        // 2.7 gives label 3. The modulo wraps larger values, so with 5 labels the value 6 shows
        // label 1. An empty labelList would divide by zero.
        return labelList.get((int) (value + 0.4) % labelList.size());
      }
    });
    barChart.setData(data);
  }
}
