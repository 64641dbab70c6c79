/*
 * Reads the time range, station number and name from the starting intent, shows the name and range
 * in the header, then requests the station's readings and draws them as bars. The request's
 * callback either reveals the no-data text or hands the parsed list to showRainChart, which fills
 * the chart through BarChartManager. onCreate builds the manager before loading, so it exists when
 * the reply arrives.
 */
package com.be.water_lj.activity.rain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.RoomData;
import com.be.water_lj.service.RainService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DataTypeUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.view.charts.BarChartManager;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单站雨量详情: one station's hourly rain over the range the rain tables show, as a bar chart.
 * Started from a table row with the extras timeRanage, roomNumber and roomName.
 */
public class RainDetailActivity extends AppCompatActivity {

    /**
     * Chart view and its manager, both set in onCreate before loadRainData runs, since
     * showRainChart draws through them.
     */
    public BarChart rainBar;
    public BarChartManager barChartManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rain_detail);
        getWindow().setStatusBarColor(getResources().getColor(R.color.theme_high_light));
        // The extra key is spelled timeRanage and must match the key the starting screen puts; the
        // same string is shown as text and sent as the query range.
        String timeRange = getIntent().getStringExtra("timeRanage");
        ((TextView) findViewById(R.id.rain_detail_title)).setText(getIntent().getStringExtra("roomName"));
        ((TextView) findViewById(R.id.rain_detail_time)).setText(timeRange);
        findViewById(R.id.rain_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rainBar = findViewById(R.id.rain_detail_chart);
        barChartManager = new BarChartManager(rainBar);
        loadRainData(timeRange, getIntent().getStringExtra("roomNumber"));
    }

    public void loadRainData(String timeRange, String roomNumber) {
        RainService service = RetrofitUtils.createService(true, RainService.class);
        // The arguments go as time range, then room number. Retrofit runs this callback on the
        // main thread, so it can touch views directly.
        service.queryRoomData(timeRange, roomNumber).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse res = response.body();
                // Only code 0 counts as success; an empty body or any other code leaves the screen
                // with neither chart nor no-data text.
                if (res != null && res.getCode() == 0) {
                    List<RoomData> roomData = BeanUtils.parseList(JSON.toJSONString(res), "data", RoomData.class);
                    if (roomData.isEmpty()) {
                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    } else {
                        showRainChart(roomData);
                    }
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    /**
     * One bar per hour at x 0..n-1, labelled with the reading time; the axis runs from 0 to one
     * above the largest hour.
     */
    public void showRainChart(List<RoomData> roomData) {
        List<String> labels = new ArrayList<>();
        List<Float> xValues = new ArrayList<>();
        List<Float> rain = new ArrayList<>();
        // max starts at 0, so the axis top is at least 1 even when every hour is 0;
        // parseFloatOneDecimal also turns non-numbers into 0.
        float max = 0f;
        for (int i = 0; i < roomData.size(); i++) {
            labels.add(DateUtils.formatRelativeTime(roomData.get(i).getRunDatime()));
            xValues.add((float) i);
            // Values are rounded half up to one decimal, e.g. "5.06" becomes 5.1; with hours 0,
            // 2.4 and 5.06 the loop ends with max 5.1, and the axis top becomes 6.1.
            rain.add(DataTypeUtils.parseFloatOneDecimal(roomData.get(i).getRoomHourRainfall()));
            max = Math.max(max, rain.get(i));
        }
        barChartManager.setBarData(labels, xValues, rain, "雨量(mm)", getResources().getColor(R.color.rain_detail_bar));
        barChartManager.setDescriptionText("");
        barChartManager.setAxisRange(max + 1f, 0f, 6);
        // Redraws the chart so the new data appears.
        rainBar.invalidate();
    }
}
