/*
 * Shows two demonstration line charts filled with random data on a temperature scale. The first
 * chart draws one curve with a red alarm limit line at 70; the second draws four curves together.
 * Both charts share one set of x values from 0 to 10. The y lists, colours and labels are parallel
 * lists matched by index.
 */
package com.be.water_lj.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.be.water_lj.R;
import com.be.water_lj.view.charts.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class CommonChartsActivity extends XActivity {

    /**
     * Filled from line_chart1 by CommonChartsActivity_ViewBinding.
     */
    @BindView(R.id.line_chart1)
    public LineChart lineChart1;

    @BindView(R.id.line_chart2)
    public LineChart lineChart2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_charts;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LineChartManager utils1 = new LineChartManager(lineChart1);
        LineChartManager utils2 = new LineChartManager(lineChart2);

        // The loop bound is inclusive, which gives 11 x points; this matches the 11 values in each
        // y list.
        ArrayList<Float> xValues = new ArrayList<Float>();
        for(int i=0;i<=10;i++){
            xValues.add((float) i);
        }
        List<List<Float>> yValuesList = new ArrayList<>();

        for(int j =0;j<4;j++) {
            List<Float> yValue = new ArrayList<>();
            for (int i = 0; i <= 10; i++) {
                // Math.random() falls in [0,1), so each y value lies in [0,80). That range stays
                // under the axis maximum of 100 but can pass the alarm line at 70.
                yValue.add((float) (Math.random() * 80));
            }
            yValuesList.add(yValue);
        }
        // Index 0 pairs green with 曲线一 and y list 0, and so on up to index 3, cyan and 曲线四.
        List<Integer> colourList = new ArrayList<>();
        colourList.add(Color.GREEN);
        colourList.add(Color.BLUE);
        colourList.add(Color.RED);
        colourList.add(Color.CYAN);

        List<String> labels = new ArrayList<String>();
        labels.add("曲线一");
        labels.add("曲线二");
        labels.add("曲线三");
        labels.add("曲线四");

        // 创建单条折线图
        utils1.showSingleLineChart(xValues, yValuesList.get(0), labels.get(0),colourList.get(0));
        // 折线标题描述
        utils1.setDescriptionText("温度");
        // Y轴的范围
        utils1.setAxisRange(100, 0, 11);

        // Draws a red reference line at y = 70, labelled 高温报警, on the single-line chart only.
        utils1.addLimitLine(70,"高温报警",Color.RED);

        // 创建多条折线的图表
        utils2.showMultiLineChart(xValues,yValuesList,labels,colourList);
        // Gives the multi-line chart the same axis setting as the first chart, so the two charts
        // can be compared.
        utils2.setAxisRange(100, 0, 11);
        utils2.setDescriptionText("温度");
    }

}
