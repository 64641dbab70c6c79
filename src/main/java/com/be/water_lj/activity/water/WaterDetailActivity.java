/*
 * Shows one station's water level against its flood-limit level as two lines over the time range
 * passed in the starting intent. onCreate fills the header and chart fields, then loadWaterData
 * sends a signed request. The parsed reply is posted to handler as message 1 carrying the list, or
 * 0 when there is nothing to draw. handler runs on the main thread and either calls showWaterChart
 * or reveals the no-data text, so the chart is only built from a non-empty list.
 */
package com.be.water_lj.activity.water;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.water.model.WaterDetailModel;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.service.WaterService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DataTypeUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.MapUtil;
import com.be.water_lj.utils.RSAUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.view.charts.LineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 水位站详情: one station's water level and flood limit over the time range of the water table
 * (extras timeRanage, roomNumber, roomName).
 */
public class WaterDetailActivity extends AppCompatActivity {
    /**
     * Views and chart manager, set in onCreate; they must be ready before handler receives a
     * message.
     */
    public LineChart lineChart;
    public TextView noDataText;
    public LineChartManager lineChartManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_detail);
        // The extra key timeRanage must match the starting screen's spelling; the value is both
        // displayed and sent as runDateTime.
        String timeRange = getIntent().getStringExtra("timeRanage");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("roomName"));
        ((TextView) findViewById(R.id.tv_time_range)).setText(timeRange);
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lineChart = findViewById(R.id.water_line_chart);
        noDataText = findViewById(R.id.tv_no_data);
        lineChartManager = new LineChartManager(lineChart);
        // The arguments go as room number, then time range, the reverse of the rain detail's
        // loader.
        loadWaterData(getIntent().getStringExtra("roomNumber"), timeRange);
    }

    //加载站点水位数据
    public void loadWaterData(String roomNumber, String timeRange) {
        WaterService waterService = RetrofitUtils.createService(true, WaterService.class);
        // TreeMap keeps the keys sorted (roomNumber, runDateTime, timeStr), so iterating the map
        // for the signed content gives a fixed order whatever the insertion order.
        Map<String, String> params = new TreeMap<>();
        params.put("roomNumber", roomNumber);
        params.put("runDateTime", timeRange);
        // timeStr carries the current time and is in params when the content is built, so the
        // signature covers the request time.
        params.put("timeStr", DateUtils.getCurrentTime());
        String sign = "";
        try {
            // If signing throws, the stack trace is printed and the request is still sent with an
            // empty sign.
            sign = RSAUtils.sign(MapUtil.buildSignContent(params, "YOUR_SIGN_KEY"), "YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added only after signing, so it is not part of the content it signs.
        params.put("sign", sign);
        waterService.queryRoomData(params).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse result = response.body();
                // A missing body, a non-zero code or an absent data array each give null.
                List<WaterDetailModel> details = result != null && result.getCode() == 0
                        ? BeanUtils.parseList(JSON.toJSONString(result), "data", WaterDetailModel.class) : null;
                // what is 1 only for a non-null, non-empty list, so showWaterChart never gets an
                // empty list and its Collections.max and min calls always have values.
                handler.obtainMessage(details != null && details.size() > 0 ? 1 : 0, details).sendToTarget();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A failed request shows the no-data text through the same handler.
                handler.sendEmptyMessage(0);
            }
        });
    }

    //1：画水位曲线，0：无数据
    public Handler handler = new Handler() {
        // The field is set while the activity is constructed with the no-argument Handler
        // constructor, so messages run on the main thread's looper. The cast is unchecked because
        // obj carries the list posted by onResponse.
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showWaterChart((List<WaterDetailModel>) msg.obj);
            } else {
                noDataText.setVisibility(View.VISIBLE);
            }
        }
    };

    //水位曲线：当前水位和汛限水位
    public void showWaterChart(List<WaterDetailModel> details) {
        List<Float> xValues = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Float> levels = new ArrayList<>();
        List<Float> limits = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            xValues.add((float) i);
            labels.add(DateUtils.formatRelativeTime(details.get(i).getRunDatime()));
            // Readings are rounded half up to two decimals. Text that is not a number becomes 0,
            // which pulls the fitted axis minimum down to -1.
            levels.add(DataTypeUtils.parseFloatTwoDecimals(details.get(i).getRoomWaterLevel()));
            limits.add(DataTypeUtils.parseFloatTwoDecimals(details.get(i).getRunXunWaterLevel()));
        }
        // Both lines share xValues and labels, and the series, names and colours lists must stay
        // in the same order: levels are green as 当前水位, limits blue as 汛限水位. For the range, levels
        // from 101.2 to 102.5 with a limit of 102.0 give an axis from 100.2 to 103.5.
        lineChartManager.showWaterDetailChart(this, xValues, labels, Arrays.asList(levels, limits),
                Arrays.asList("当前水位", "汛限水位"), Arrays.asList(Color.GREEN, Color.BLUE), details);
        // initChart starts the y axis at 0, far below the levels: the range is fitted around both lines.
        lineChartManager.setAxisRange(Math.max(Collections.max(levels), Collections.max(limits)) + 1f,
                Math.min(Collections.min(levels), Collections.min(limits)) - 1f, xValues.size());
        lineChartManager.setDescriptionText("");
    }
}
