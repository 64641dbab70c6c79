package com.be.water_lj.view.charts;

import android.content.Context;
import android.graphics.Color;

import com.be.water_lj.activity.water.model.WaterDetailModel;
import com.be.water_lj.model.RoomData;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one MPAndroidChart LineChart. The axis fields are the chart's own axis objects, so any
 * setting made through them changes the chart directly.
 */
public class LineChartManager {

    public LineChart chart;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public XAxis xAxis;

    public LineChartManager(LineChart chart) {
        this.chart = chart;
        leftAxis = this.chart.getAxisLeft();
        rightAxis = this.chart.getAxisRight();
        xAxis = this.chart.getXAxis();
    }

    /**
     * 初始化图表
     */
    public final void initChart() {
        // initChart runs at the start of every show method. It resets style but not the x-axis
        // value formatter or limit lines, so those carry over from earlier calls.
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        //背景色
        chart.setBackgroundColor(Color.WHITE);
        // 向左滑动
        chart.setDragEnabled(true);
        //触摸手势
        chart.setTouchEnabled(true);
        chart.animateX(1500, Easing.EasingOption.Linear);//数据显示动画，从左往右依次显示

        //标注
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(14f);
        /**
         * 设置图示占图表的百分比
         */
        legend.setMaxSizePercent(0.5f);
        /**
         * 图示线宽
         */
        legend.setFormLineWidth(3f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        //x轴说明
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Entries with x below 0 fall outside the visible axis, so x values passed to the show
        // methods should be non-negative.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);//刻度最小间隔


        // setAxisRange can later override these minimums.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        //X轴倾斜角度
        xAxis.setLabelRotationAngle(-45);
        // Only a placeholder. Each show method replaces it with a forced count equal to the number
        // of x values.
        xAxis.setLabelCount(1, false);
        xAxis.setDrawGridLines(false);//横轴网格是否显示
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(false);
        //左侧y轴
        leftAxis.enableGridDashedLine(10, 10, 0);//设置网格线样式 （线段长度、间隔长度、偏移量）
        xAxis.enableGridDashedLine(10, 10, 0);
        rightAxis.setEnabled(false);

        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        xAxis.setAvoidFirstLastClipping(false);
        // Fixed pixel offsets (left, top, right, bottom) replace the library's automatic offsets.
        // The large bottom margin leaves room for the rotated x labels and the legend below the
        // chart.
        chart.setViewPortOffsets(100, 20, 60, 230);

        // 是否反转y轴 0在顶端
        leftAxis.setInverted(false);
        leftAxis.setSpaceTop(2);
        leftAxis.setSpaceBottom(2);
        leftAxis.setLabelCount(8, false);
    }

    /**
     * 设置线条样式
     */
    public final void styleDataSet(LineDataSet dataSet, int color, boolean drawFilled) {
        dataSet.setColor(color);// 线的颜色
        // 点的颜色
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(1f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(7f);
        //设置折线图填充
        dataSet.setDrawFilled(drawFilled);
        // Fill is only requested by showSingleLineChart; the multi-line charts pass false.
        dataSet.setFormLineWidth(2f);
        dataSet.setFormSize(15.f);

        // 三次贝塞尔曲线  CUBIC_BEZIER
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // 线条点上数据显示
        dataSet.setDrawValues(false);
    }

    /**
     * 对图表的 描述
     *
     * @param text 描述文字
     */
    public void setDescriptionText(String text) {
        Description description = new Description();
        description.setText(text);
        chart.setDescription(description);
        chart.invalidate();
    }

    /**
     * 添加限制线
     *
     * @param high  限制线出现的点
     * @param name  线的名字
     * @param color 线的颜色
     */
    public void addLimitLine(float high, String name, int color) {
        // A null name falls back to a default label; an empty string is kept as given.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine limitLine = new LimitLine(high, name);
        limitLine.setLineWidth(2f);

        limitLine.setTextSize(10f);
        limitLine.setLineColor(color);
        limitLine.setTextColor(color);
        // Every call adds another line to the left axis and nothing here removes them, so repeated
        // calls stack duplicate lines.
        leftAxis.addLimitLine(limitLine);// 添加限制线
        chart.invalidate();
    }

    /**
     * 设置y轴 最大最小值
     *
     * @param max        最大值
     * @param min        最小值
     * @param labelCount 右侧y轴标签数
     */
    public void setAxisRange(float max, float min, int labelCount) {
        // When max is below min the call is ignored and the previous range stays. max == min is
        // accepted.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // The left axis always gets 8 labels. labelCount only affects the right axis, which
        // initChart disables.
        leftAxis.setLabelCount(8, false);
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        chart.invalidate();
    }

    /**
     * 库容展示图表
     *
     * @param dateValues     //自定义日期X轴
     * @param time           X轴标签
     * @param values         各折线的数据
     * @param names          //底部标注模块显示内容
     * @param colours        各折线的颜色
     * @param roomDataModels MarkerView显示的数据
     */
    public void showWaterDetailChart(Context context, List<Float> dateValues, final List<String> time, List<List<Float>> values, List<String> names, List<Integer> colours, List<WaterDetailModel> roomDataModels) {
        //初始化管理器
        initChart();

        List<ILineDataSet> dataSets = new ArrayList<>();
        // colours and names must hold at least values.size() items, or get(i) throws.
        for (int i = 0; i < values.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < values.get(i).size(); j++) {
                // 超出X轴的数据不显示
                if (j >= dateValues.size()) {
                    break;
                }
                // 转换为 float 适配日期值
                entries.add(new Entry(dateValues.get(j), values.get(i).get(j)));
            }

            int color = colours.get(i);
            LineDataSet dataSet = new LineDataSet(entries, names.get(i));
            styleDataSet(dataSet, color, false);//样式
            dataSets.add(dataSet); // add the data sets
        }

        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // With force = true the labels are spread evenly between axis min and max. They sit on
        // data points only if the x values are evenly spaced.
        xAxis.setLabelCount(dateValues.size(), true);

        //自定义X轴标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is truncated to int and wrapped by the label count. For example, 7.6
                // with 5 labels gives index 2. An empty time list throws on the modulo by zero.
                return time.get((int) value % time.size());
            }
        });

        /**
         * 设置MarkerView
         */
        LineMarkView mv = new LineMarkView(context, xAxis.getValueFormatter(), time, roomDataModels);
        mv.setChartView(chart);              //为MarkerView设置图表

        chart.setMarker(mv);// Set the marker to the chart  marker

        chart.invalidate();//刷新显示

        // set data
        chart.setData(data);

    }

    /**
     * 单折线图表
     *
     * @param mapXValue X轴数据
     * @param mapYValue Y轴数据
     * @param lineName  折线名称
     * @param lineColor 折线颜色
     */
    public void showSingleLineChart(List<Float> mapXValue, List<Float> mapYValue, String lineName, int lineColor) {
        //初始化管理器
        initChart();

        int colorIndex = lineColor;
        List<Entry> entries = new ArrayList<>();
        // mapYValue must be at least as long as mapXValue. Entries should arrive in ascending x
        // order, since the library expects sorted entries for drawing and highlighting.
        for (int i = 0; i < mapXValue.size(); i++) {
            // 转换为 float 适配日期值
            entries.add(new Entry(mapXValue.get(i), mapYValue.get(i)));
        }

        LineDataSet dataSet = new LineDataSet(entries, lineName);// 添加数据集合
        styleDataSet(dataSet, colorIndex, true);//样式
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the data sets

        // create a data object with the data sets //折线集合
        LineData data = new LineData(dataSets);
        xAxis.setLabelCount(mapXValue.size(), true);

        // set data
        chart.setData(data);
    }

    /**
     * 多折线一个x轴数据
     *
     * @param mapXValue //自定义日期X轴
     * @param values    各折线的数据
     * @param names     //底部标注模块显示内容
     * @param colours   各折线的颜色
     */
    public void showMultiLineChart(List<Float> mapXValue, List<List<Float>> values, List<String> names, List<Integer> colours) {

        initChart();

        List<ILineDataSet> dataSets = new ArrayList<>();
        // No formatter or marker is set here, so a formatter or marker left by showRoomChart or
        // showWaterDetailChart on the same manager still applies.
        for (int i = 0; i < values.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < values.get(i).size(); j++) {
                // 超出X轴的数据不显示
                if (j >= mapXValue.size()) {
                    break;
                }
                // 转换为 float 适配日期值
                entries.add(new Entry(mapXValue.get(j), values.get(i).get(j)));
            }

            int color = colours.get(i);
            LineDataSet dataSet = new LineDataSet(entries, names.get(i));
            styleDataSet(dataSet, color, false);//样式
            dataSets.add(dataSet); // add the data sets
        }

        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        xAxis.setLabelCount(mapXValue.size(), true);

        // set data
        chart.setData(data);
    }


    /**
     * 库容展示图表
     *
     * @param dateValues     //自定义日期X轴
     * @param time           X轴标签
     * @param values         各折线的数据
     * @param names          //底部标注模块显示内容
     * @param colours        各折线的颜色
     * @param roomDataModels MarkerView显示的数据
     */
    public void showRoomChart(Context context, List<Float> dateValues, final List<String> time, List<List<Float>> values, List<String> names, List<Integer> colours, List<RoomData> roomDataModels) {
        //初始化管理器
        initChart();

        List<ILineDataSet> dataSets = new ArrayList<>();
        // Same steps as showWaterDetailChart, but the marker reads RoomData rows through
        // LineMarkViewRoom.
        for (int i = 0; i < values.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < values.get(i).size(); j++) {
                // 超出X轴的数据不显示
                if (j >= dateValues.size()) {
                    break;
                }
                // 转换为 float 适配日期值
                entries.add(new Entry(dateValues.get(j), values.get(i).get(j)));
            }

            int color = colours.get(i);
            LineDataSet dataSet = new LineDataSet(entries, names.get(i));
            styleDataSet(dataSet, color, false);//样式
            dataSets.add(dataSet); // add the data sets
        }

        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        xAxis.setLabelCount(dateValues.size(), true);

        //自定义X轴标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates and wraps the x value exactly as in showWaterDetailChart; an empty
                // time list throws here too.
                return time.get((int) value % time.size());
            }
        });

        /**
         * 设置MarkerView
         */
        LineMarkViewRoom mv = new LineMarkViewRoom(context, xAxis.getValueFormatter(), time, roomDataModels);
        mv.setChartView(chart);              //为MarkerView设置图表

        chart.setMarker(mv);// Set the marker to the chart  marker

        chart.invalidate();//刷新显示

        // set data
        chart.setData(data);

    }
}
