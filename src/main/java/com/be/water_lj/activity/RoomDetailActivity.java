/*
 * Shows one reservoir's detail screen: static facts from a Room passed as JSON in the launching
 * intent, current water level and rainfall indicators, and a history chart. Chart data comes from
 * a signed request in loadRoomData. Its Retrofit callback filters and formats the records, then
 * posts them to the handler, which reads chartType to call showWaterChart or showRainChart.
 * chartType and timeRange are shared state: the chart-type layouts and the range radio buttons
 * change them, and each change reloads with the day span for the current timeRange. loadCameras
 * signs a similar request and opens the camera screen when cameras come back.
 */
package com.be.water_lj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.enums.RoomTypeEnum;
import com.be.water_lj.glide.GlideUtil;
import com.be.water_lj.model.Camera;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.model.RoomData;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DataTypeUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.MapUtil;
import com.be.water_lj.utils.RSAUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.SharedpreUtils;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewUtils;
import com.be.water_lj.view.charts.BarChartManager;
import com.be.water_lj.view.charts.LineChartManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.leon.lfilepickerlibrary.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文 件 名: RoomDetailActivity
 * 包    名: com.be.water_lj.activity
 * 功能 描述: 库房详情
 */

public class RoomDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serializes the room with fastjson into the "curRoom" extra, which onCreate parses back into
     * the room field; no "roomCameras" extra is added here.
     */
    public static void launch(Activity activity, Room room){
        String roomJson= JSON.toJSONString(room);
        Intent intent=new Intent(activity,RoomDetailActivity.class);
        intent.putExtra("curRoom",roomJson);
        activity.startActivity(intent);
    }
    @BindView(R.id.go_back)
    public LinearLayout goBack;
    @BindView(R.id.realRainImg)
    public ImageView realRainImg;
    @BindView(R.id.realWaterImg)
    public ImageView realWaterImg;
    @BindView(R.id.waterLine)
    public LineChart waterLine;
    @BindView(R.id.rainBar)
    public BarChart rainBar;
    @BindView(R.id.chartTitle)
    public TextView chartTitle;
    @BindView(R.id.rainLayout)
    public RelativeLayout rainLayout;
    @BindView(R.id.waterLevelLayout)
    public RelativeLayout waterLevelLayout;
    @BindView(R.id.buildTime_tv)
    public TextView struType;
    @BindView(R.id.town_tv)
    public TextView town;
    @BindView(R.id.address_tv)
    public TextView address;
    @BindView(R.id.roomArea_tv)
    public TextView rainArea;
    @BindView(R.id.roomHeight)
    public TextView roomHeight;
    @BindView(R.id.roomType)
    public TextView roomType;
    @BindView(R.id.base_info)
    public LinearLayout baseInfo;
    @BindView(R.id.base_data)
    public LinearLayout baseData;
    @BindView(R.id.base_run)
    public LinearLayout baseRun;

    @BindView(R.id.base_info_tag)
    public TextView baseInfoTag;
    @BindView(R.id.base_data_tag)
    public TextView baseDataTag;
    @BindView(R.id.base_run_tag)
    public TextView baseRunTag;
    @BindView(R.id.maxCapacity_tv)
    public TextView maxCapacity;
    @BindView(R.id.maxWaterLevel_tv)
    public TextView maxWaterLevel;
    @BindView(R.id.roomImg)
    public ImageView roomImg;
    @BindView(R.id.roomName)
    public TextView roomName;
    @BindView(R.id.waterLevel)
    public TextView realWaterLevel;
    @BindView(R.id.dirName)
    public TextView adminName;
    @BindView(R.id.dirPhone)
    public TextView phone;
    @BindView(R.id.todayRate)
    public RadioButton todayRate;
    @BindView(R.id.weekRate)
    public RadioButton weekRate;
    @BindView(R.id.monthRate)
    public RadioButton monthRate;
    @BindView(R.id.rg)
    public RadioGroup rg;
    @BindView(R.id.rain)
    public TextView realRain;
    @BindView(R.id.chartTag)
    public TextView chartTag;

    @BindView(R.id.tv_5)
    public TextView tv5;
    @BindView(R.id.tv_6)
    public TextView tv6;
    @BindView(R.id.tv_7)
    public TextView tv7;
    @BindView(R.id.tv_8)
    public TextView tv8;
    @BindView(R.id.runTtatus)
    public TextView runTtatus;
    @BindView(R.id.updateTime)
    public TextView updateTime;
    @BindView(R.id.roomNameCamera)
    public TextView roomNameCamera;
    @BindView(R.id.lin_lay_play)
    public LinearLayout linLayPlay;

    /**
     * Looked up with findViewById in onCreate rather than bound by annotation like the views
     * above.
     */
    public CombinedChart combinedChart;
    // 折线图管理类
    public LineChartManager lineChartManager;
    /**
     * Wraps rainBar; created in onCreate for the same reason, since showRainChart draws through
     * it.
     */
    public BarChartManager barChartManager;

    /**
     * Compared by the range handlers so that choosing the range already shown does not reload; it
     * starts at 1 to match the today load made at the end of onCreate.
     */
    public int timeRange=1;//1=今天,2=一周,3=一月

    /**
     * Parsed in onCreate from the "roomCameras" extra.
     */
    public List<Camera> cameras;
    public String roomCamerasJson="";
    /**
     * Raw JSON of the "curRoom" extra; onCreate parses it into room.
     */
    public String roomJson="";
    /**
     * The reservoir shown on this screen; every chart load and the camera request use its room
     * number.
     */
    public  Room room;
    public  boolean needReload=false;
    public String defaultDateRange="2020-11-02 00:00:00~2020-11-05 24:00:00";

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_detail;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    /**
     * Either "water" or "rain"; the handler picks the chart by it, and the two chart-type layouts
     * set it before reloading. Any other value makes the handler draw nothing.
     */
    public String chartType="water";
    /**
     * Set together with timeRange to "today", "week" or "month" by the range handlers.
     */
    public String rangeKey="today";

    /**
     * Created on the main thread, so messages are handled there. Message 10 carries the
     * filtered List<RoomData> for the chart.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // Unchecked cast; loadRoomData is the only sender of message 10 and always
                    // puts a List<RoomData> in obj.
                    List<RoomData> roomData = (List<RoomData>) msg.obj;
                    if(chartType.equals("water")){
                        // Only the other chart is hidden here; the chosen chart is made visible at
                        // the end of its show method once its data is set.
                        rainBar.setVisibility(View.GONE);
                        chartTitle.setText("水位走势图");
                        showWaterChart(roomData);
                    }else if(chartType.equals("rain")){
                        waterLine.setVisibility(View.GONE);
                        chartTitle.setText("雨量柱状图");
                        showRainChart(roomData);
                    }

                    break;
            }
        }
        ;
    };

    /**
     * 获取库房摄像头数据, then opens RoomCamerasActivity with them (also from the reservoir list's
     * video icon).
     * @param room 水库
     */
    public static void loadCameras(final Activity activity, final Room room)
    {
        // The same service setup and signing steps are used by loadRoomData.
        RoomService roomService = RetrofitUtils.createService(true, RoomService.class);
        String timeStr = DateUtils.getCurrentTime();
        // A TreeMap iterates keys in sorted order, so the content to sign is built in the same key
        // order whatever order the puts run in.
        Map<String,String> params=new TreeMap<>();
        params.put("roomNumber",room.getRoomNumber());
        params.put("timeStr",timeStr);
        // The signature covers roomNumber and timeStr only, because "sign" is put into the map
        // after signing.
        String toSign= MapUtil.buildSignContent(params, "YOUR_APP_KEY");
        String sign="";
        // If signing throws, sign stays an empty string and the request is still sent with it.
        try {
            sign= RSAUtils.sign(toSign,"YOUR_RSA_PRIVATE_KEY");
        }catch (Exception e){
            e.printStackTrace();
        }
        params.put("sign",sign);
        retrofit2.Callback callback= new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse=response.body();
                if(commonResponse!=null && commonResponse.getCode()==0){
                    // The whole response is serialized again so BeanUtils can pull its "data"
                    // array out as Camera objects.
                    List<Camera> cameraList= BeanUtils.parseList(JSON.toJSONString(commonResponse),"data", Camera.class);
                    // Cached per reservoir under "roomCameras-" plus the room number, even when
                    // the list is empty.
                    SharedpreUtils.putString("roomCameras-"+room.getRoomNumber(),JSON.toJSONString(cameraList));
                    if(cameraList.size()>0){
                        // 页面已销毁时不再打开
                        if(!ViewUtils.isActivityDestroyed(activity)){
                            Intent intent=new Intent(activity,RoomCamerasActivity.class);
                            intent.putExtra("roomCameras",JSON.toJSONString(cameraList));
                            intent.putExtra("curRoom",JSON.toJSONString(room));
                            // Index 0 makes the camera screen start on the first camera in the
                            // list.
                            intent.putExtra("curIndex",0);
                            activity.startActivity(intent);
                        }
                    }else {
                        ToastUtil.showIconText("没有获取到摄像头");
                    }
                }else {
                    // Shows the server's code when a body was parsed, otherwise the HTTP status;
                    // for example a 500 reply with no body shows 500.
                    ToastUtil.showIconText("获取水库摄像头超时："+(commonResponse!=null ? commonResponse.getCode() : response.code()));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        };

        // Reservoirs flagged with AI use a separate endpoint; both calls send the same signed
        // params and share one callback.
        if(room.isHasAi()){
            roomService.getAiCameraByRoomNumber(params).enqueue(callback);
        }else {
            roomService.getCameraByRoomNumber(params).enqueue(callback);
        }
    }

    /**
     * 加载库房图表数据
     * @param currentTab 时间区间，1：当天，2：一周内，3：月内
     */
    public  void loadRoomData(String roomNumber, String dateRange, int currentTab) {
        // The no-data tag is hidden while a request is in flight; every failure or empty path
        // below shows it again.
        chartTag.setVisibility(View.GONE);
        RoomService roomService = RetrofitUtils.createService(true, RoomService.class);
        String timeStr = DateUtils.getCurrentTime();
        Map<String,String> params=new TreeMap<>();
        params.put("roomNumber",roomNumber);
        // dateRange is the text from DateUtils.rangeSinceDays, sent as is and covered by the
        // signature.
        params.put("runDateTime",dateRange);
        params.put("timeStr",timeStr);
        String toSign= MapUtil.buildSignContent(params,"YOUR_APP_KEY");
        String sign="";
        try {
            sign= RSAUtils.sign(toSign,"YOUR_RSA_PRIVATE_KEY");
        }catch (Exception e){
            e.printStackTrace();
        }
        params.put("sign",sign);
        roomService.queryRoomData(params).enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse=response.body();
                try {
                    // A missing body throws a NullPointerException here, which the catch below
                    // turns into the no-data tag.
                    if(commonResponse.getCode()==0){

                        // Collects only the records that pass the filters below; this list, not
                        // listData, goes to the chart.
                        List<RoomData> wqWrrList=new ArrayList<>();
                        List<RoomData> listData= BeanUtils.parseList(JSON.toJSONString(commonResponse),"data", RoomData.class);
                        if(listData!=null){
                            if(listData.size()>0){
                                Set<String> dateStr=new HashSet<>();
                                Set<String> roomDateStr=new HashSet<>();
                                for (int i = 0; i < listData.size(); i++) {
                                    // Records are kept only when the response holds at least two
                                    // of them, so a single record leaves wqWrrList empty and the
                                    // no-data tag is shown.
                                    if(listData.size()>=2){
                                        String runDatime=listData.get(i).getRunDatime();
                                        //只取最近的当天的数据
                                        if(currentTab==1){
                                            String sDate=runDatime;
                                            sDate=sDate.replaceAll("/","-");
                                            sDate= sDate.trim();
                                            sDate=sDate.substring(0,10);
                                            if (!sDate.equals(DateUtils.getCurrentDate()))
                                            {
                                                continue;
                                            }
                                        }

                                        // The level and capacity fields are rewritten in place as
                                        // two-decimal text, so the chart methods parse uniform
                                        // strings.
                                        String roomWaterLevel= DataTypeUtils.formatTwoDecimals(listData.get(i).getRoomWaterLevel());
                                        listData.get(i).setRoomWaterLevel(roomWaterLevel);

                                        String runXunWaterLevel= DataTypeUtils.formatTwoDecimals(listData.get(i).getRunXunWaterLevel());
                                        listData.get(i).setRunXunWaterLevel(runXunWaterLevel);
                                        String runRoomWaterCapacity= DataTypeUtils.formatTwoDecimals(listData.get(i).getRunRoomWaterCapacity());
                                        listData.get(i).setRunRoomWaterCapacity(runRoomWaterCapacity);
                                        String maxWaterCapacity= DataTypeUtils.formatTwoDecimals(listData.get(i).getMaxWaterCapacity());
                                        listData.get(i).setMaxWaterCapacity(maxWaterCapacity);

                                        // The time text is replaced only when formatting yields
                                        // something non-empty; otherwise the raw value is kept.
                                        if(!StringUtils.isEmpty(runDatime)){
                                            String time=DateUtils.formatRelativeTime(runDatime);
                                            if(!StringUtils.isEmpty(time)){
                                                listData.get(i).setRunDatime(time);
                                            }
                                        }

                                        wqWrrList.add(listData.get(i));
                                    }
                                }
                                // Logs the full parsed list, including records the filters
                                // skipped.
                                Log.d("测试结果",listData.toString());
                                if(wqWrrList.size()>0){
                                    // Drawing goes through the handler as message 10 rather than
                                    // being called straight from this callback.
                                    Message msg = handler.obtainMessage();
                                    msg.obj=wqWrrList;
                                    msg.what=10;
                                    handler.sendMessage(msg);
                                }else {
                                    chartTag.setVisibility(View.VISIBLE);
                                }
                            }else {
                                chartTag.setVisibility(View.VISIBLE);
                            }

                        }else {
                            chartTag.setVisibility(View.VISIBLE);
                        }
                    }else {
                        chartTag.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    chartTag.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Any network failure shows the no-data tag and leaves the previous chart as it
                // was.
                chartTag.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * 初始化柱状图的相关设置操作
     */
    public void showRainChart(List<RoomData> roomData) {
        // The x values are the indices 0 to n-1, so each bar sits at its record's position and
        // wavesDate gives its label.
        ArrayList<Float> wavesValue = new ArrayList<>();
        for (int i = 0; i < roomData.size(); i++) {
            wavesValue.add((float)i);
        }
        ArrayList<String> wavesDate = new ArrayList<>();
        for (int i = 0; i < roomData.size(); i++) {
            String runDatime=roomData.get(i).getRunDatime();

            // Each label is the record's time text passed through formatRelativeTime.
            String time=DateUtils.formatRelativeTime(runDatime);
            wavesDate.add(time);
        }

        //处理数据
        Float DataTempMax=0f;
        Float DataTempMin=0f;
        List<List<Float>> yAllAxis=new ArrayList<>();
        List<Float> rainData=new ArrayList<>();
        for (int i = 0; i < roomData.size(); i++) {
            // Hourly rainfall is rounded to one decimal as text, then parsed back into a Float.
            Float floatData= DataTypeUtils.parseFloatOneDecimal(DataTypeUtils.roundToOneDecimal(roomData.get(i).getRoomHourRainfall())) ;

            rainData.add(floatData);
            // The first value seeds both bounds; later values widen them.
            if(i==0){
                DataTempMax=floatData;
                DataTempMin=DataTempMax;
            }else {
                if(floatData<DataTempMin){
                    DataTempMin=floatData;
                }
                if(floatData>DataTempMax){
                    DataTempMax=floatData;
                }
            }
        }
        yAllAxis.add(rainData);
        List<Integer> lineColors=new ArrayList<>();
        lineColors.add(getResources().getColor(R.color.blue3AE));
        List<String> lineNames=new ArrayList<>();
        lineNames.add("雨量");
        //设置图表的数据
        barChartManager.setBarData(wavesDate, wavesValue, yAllAxis.get(0), lineNames.get(0), lineColors.get(0));
        barChartManager.setDescriptionText("");
        // The top of the axis is the largest rainfall plus 1 and the bottom is 0, with 6 as the
        // third argument; for example, a largest value of 3.2 gives a range from 0 to 4.2.
        barChartManager.setAxisRange(DataTempMax + 1f , 0f,6);
        rainBar.setVisibility(View.VISIBLE);
        rainBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a bar shows its value in millimetres, with -200 passed as the offset.
                ToastUtil.showWarningTextAtOffset("  雨量："+e.getY()+"mm", -200);
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * 初始化曲线图的相关设置操作
     */
    public void showWaterChart(List<RoomData> roomData) {
        // As in showRainChart, x values are indices and labels come from formatRelativeTime.
        ArrayList<Float> wavesValue = new ArrayList<>();
        for (int i = 0; i < roomData.size(); i++) {
            wavesValue.add((float)i);
        }
        ArrayList<String> wavesDate = new ArrayList<>();
        for (int i = 0; i < roomData.size(); i++) {
            String runDatime=roomData.get(i).getRunDatime();
            String time=DateUtils.formatRelativeTime(runDatime);
            wavesDate.add(time);
        }

        //处理数据
        Float DataTempMax=0f;
        Float DataTempMin=0f;
        Float ValueTempMax=0f;
        List<List<Float>> yAllAxis=new ArrayList<>();
        List<Float> roomTempData=new ArrayList<>();
        List<Float> xunData=new ArrayList<>();
        // Builds two series, current level and flood-limit level, while tracking the highest flood
        // limit in ValueTempMax and the lowest current level in DataTempMin.
        for (int i = 0; i < roomData.size(); i++) {
            RoomData temp=roomData.get(i);
            roomTempData.add(DataTypeUtils.parseFloatTwoDecimals(temp.getRoomWaterLevel()));
            xunData.add(DataTypeUtils.parseFloatTwoDecimals(temp.getRunXunWaterLevel()));
            if(i==0){
                ValueTempMax=DataTypeUtils.parseFloatTwoDecimals(temp.getRunXunWaterLevel());
                DataTempMin=DataTypeUtils.parseFloatTwoDecimals(temp.getRoomWaterLevel());
            }else {
                if(DataTypeUtils.parseFloatTwoDecimals(temp.getRoomWaterLevel())<DataTempMin){
                    DataTempMin=DataTypeUtils.parseFloatTwoDecimals(temp.getRoomWaterLevel());
                }
                if(DataTypeUtils.parseFloatTwoDecimals(temp.getRunXunWaterLevel())>ValueTempMax){
                    ValueTempMax=DataTypeUtils.parseFloatTwoDecimals(temp.getRunXunWaterLevel());
                }
            }

        }

        // The order matters: index 0 is the current level and index 1 the flood limit, matching
        // the colors and names added below.
        yAllAxis.add(roomTempData);
        yAllAxis.add(xunData);
        List<Integer> lineColors=new ArrayList<>();
        lineColors.add(Color.GREEN);
        lineColors.add(getResources().getColor(R.color.blue98));

        List<String> lineNames=new ArrayList<>();
        lineNames.add("当前水位");
        lineNames.add("汛限水位");
        //设置图表的数据
        lineChartManager.showRoomChart(RoomDetailActivity.this, wavesValue, wavesDate, yAllAxis, lineNames, lineColors,roomData);
        // The top is the highest flood limit plus 3. The bottom is the lowest current level minus
        // 2 when that stays above 0, otherwise DataTempMax, which this method leaves at 0. For
        // example, a highest limit of 20 and a lowest level of 15 give 13 to 23, while a lowest
        // level of 1.5 gives -0.5, so the bottom becomes 0. The point count is passed as the third
        // argument.
        lineChartManager.setAxisRange(ValueTempMax + 3f , (DataTempMin-2)>0?(DataTempMin-2):DataTempMax,wavesValue.size());
        lineChartManager.setDescriptionText("");
        waterLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three tags act as tabs: each one shows its own panel and hides the other two.
            case R.id.base_data_tag:
                baseInfo.setVisibility(View.GONE);
                baseData.setVisibility(View.VISIBLE);
                baseRun.setVisibility(View.GONE);
                break;
            case R.id.base_info_tag:
                baseInfo.setVisibility(View.VISIBLE);
                baseData.setVisibility(View.GONE);
                baseRun.setVisibility(View.GONE);
                break;
            case R.id.base_run_tag:
                baseInfo.setVisibility(View.GONE);
                baseData.setVisibility(View.GONE);
                baseRun.setVisibility(View.VISIBLE);
                break;
            // Same logic as the radio group listener in onCreate; whichever runs first sets
            // timeRange, so the other finds the range unchanged and does not load again.
            case R.id.todayRate:
                //今天
                if(timeRange!=1){
                    rangeKey="today";
                    needReload=false;
                    // Day offset 0 is today; the week and month cases below use -7 and -30.
                    loadRoomData(this.room.getRoomNumber(), DateUtils.rangeSinceDays(0),1);
                }
                timeRange=1;
                break;
            case R.id.weekRate:
                //一周
                if(timeRange!=2){
                    rangeKey="week";
                    needReload=false;
                    loadRoomData(this.room.getRoomNumber(), DateUtils.rangeSinceDays(-7),2);
                }
                timeRange=2;
                break;
            case R.id.monthRate:
                //一月
                if(timeRange!=3){
                    rangeKey="month";
                    needReload=false;
                    loadRoomData(this.room.getRoomNumber(), DateUtils.rangeSinceDays(-30),3);
                }
                timeRange=3;
                break;
            // Both the camera strip and the reservoir image fetch the cameras and open the camera
            // screen.
            case R.id.lin_lay_play://监控
            case R.id.roomImg:
                loadCameras(this, this.room);
                break;
        }
    }

    /**
     * 某个水库的实时参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        ViewUtils.setStatusBarLightMode(this, true);

        Intent intent=getIntent();
        roomCamerasJson=intent.getStringExtra("roomCameras");

        roomJson=intent.getStringExtra("curRoom"); //库房
        // The room is used right after this line, so the activity depends on the "curRoom" extra
        // that launch puts in.
        this.room=JSON.parseObject(roomJson, Room.class);
        this.cameras=JSON.parseArray(roomCamerasJson,Camera.class);

        GlideUtil glideUtil = new GlideUtil();
        // Loads the reservoir image into roomImg, with 5 passed as the third argument.
        glideUtil.loadImage(room.getBoerRoomImg(), roomImg, 5, null);
        roomNameCamera.setText(room.getRoomName());

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both managers must exist before loadRoomData runs at the end of this method, since the
        // handler draws through them.
        lineChartManager = new LineChartManager(waterLine);
        barChartManager=new BarChartManager(rainBar);
        roomName.setText(this.room.getRoomName());
        struType.setText(this.room.getRoomBuilt());
        town.setText(this.room.getRoomTown());
        address.setText(this.room.getRoomAddress());

        // The type code is shown as its label from RoomTypeEnum.
        roomType.setText(RoomTypeEnum.findLabelByCode(this.room.getRoomType()));
        roomHeight.setText(this.room.getRoomHeigth()+" m");
        tv5.setText(DataTypeUtils.formatTwoDecimals(this.room.getRoomXunWaterLevel())+"m");
        tv6.setText(DataTypeUtils.formatTwoDecimals(this.room.getRoomXunWaterLevel())+"m");
        tv7.setText(DataTypeUtils.formatTwoDecimals(this.room.getNormalWaterCapacity()) + "万m³");
        tv8.setText(DataTypeUtils.formatTwoDecimals(this.room.getMaxWaterCapacity()) +"万m³");
        maxCapacity.setText(DataTypeUtils.formatTwoDecimals(this.room.getMaxWaterCapacity()) + " 万m³");
        maxWaterLevel.setText( DataTypeUtils.formatTwoDecimals(this.room.getRoomXunWaterLevel()) + " m");
        rainArea.setText( this.room.getRoomArea()+" km²");
        adminName.setText(this.room.getRoomContactName());
        phone.setText(this.room.getRoomContactTel());
        String updateTimeStr=this.room.getRunDatime();

        try {
            // runDatime may be epoch milliseconds as text or an already formatted time. It is
            // formatted only when it parses and prints back unchanged. For example, "0123" parses
            // to 123, which prints as "123", so the text is shown as is. Text that does not parse,
            // including null, lands in the catch and is also shown as is.
            long dateTime=Long.parseLong(updateTimeStr);
            if(TextUtils.equals(String.valueOf(dateTime),updateTimeStr)){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                updateTime.setText(sdf.format(dateTime));
            }else {
                updateTime.setText(updateTimeStr);
            }
        }catch (Exception e){
            updateTime.setText(updateTimeStr);
        }


        combinedChart = findViewById(R.id.combineChart);
        baseInfoTag.setOnClickListener(this);
        baseDataTag.setOnClickListener(this);
        baseRunTag.setOnClickListener(this);
        linLayPlay.setOnClickListener(this);// 监控
        roomImg.setOnClickListener(this);

        // Each range is reloaded only when it differs from timeRange, and the new range is stored
        // either way.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.todayRate) {
                    if(timeRange!=1){
                        rangeKey="today";
                        needReload=false;
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(0),1);
                    }
                    timeRange=1;
	                }
                else if(checkedId == R.id.weekRate) {
                    if(timeRange!=2){
                        rangeKey="week";
                        needReload=false;
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(-7),2);
                    }

                    timeRange=2;
	                }
                else if(checkedId == R.id.monthRate) {
                    if(timeRange!=3){
                        rangeKey="month";
                        needReload=false;
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(-30),3);
                    }
                    timeRange=3;



	                }
            }
        });
        // timeRange is already 1, so checking today here triggers no load; the first load is made
        // further down.
        todayRate.setChecked(true);
        chartTag.setVisibility(View.GONE);
        // INVISIBLE keeps the chart's space in the layout until showWaterChart makes it visible.
        waterLine.setVisibility(View.INVISIBLE);
        //雨量

        if(DataTypeUtils.parseFloatOneDecimal(room.getRoomHourRainfall())>0){
            realRain.setText("+"+DataTypeUtils.roundToOneDecimal(room.getRoomHourRainfall()));
        }else {
            realRain.setText(DataTypeUtils.roundToOneDecimal(room.getRoomHourRainfall()));
        }

        // The current level is shown as two-decimal text, and the same field is parsed below to
        // pick the level image.
        realWaterLevel.setText(DataTypeUtils.formatTwoDecimals(room.getBoerWaterLevel()));
        Double currentWaterLevel= DataTypeUtils.parseDoubleOrNull(room.getBoerWaterLevel()) ;
        // The flood-limit level is lowered by 2 and the current level raised by 0.5 below, so
        // the first image means the current level is more than 2.5 m under the limit. For example,
        // with a limit of 20, a level of 17 gives 17.5 < 18, while 17.6 gives 18.1 and takes the
        // other image.
        Double mxunWaterLevel= DataTypeUtils.parseDoubleOrNull(room.getRoomXunWaterLevel());
        // Null when the rainfall text is empty or not a number; the rainfall image below depends
        // on this.
        Double currentRainfall= DataTypeUtils.parseDoubleOrNull(room.getRoomHourRainfall());
        // Either level being empty or not a number selects the first image.
        if(currentWaterLevel!=null&&mxunWaterLevel!=null){
            if(currentWaterLevel+0.5<mxunWaterLevel-2){
                //当前水位比汛限水位低2.5m以上
                realWaterImg.setImageResource(R.mipmap.ic_dianwei_nor);
            }else {
                realWaterImg.setImageResource(R.mipmap.ic_shuwei_nor2);
            }
        }else {
            realWaterImg.setImageResource(R.mipmap.ic_dianwei_nor);
        }

        // An empty rainfall string, or a number of 0 or less, gives the first image. Non-empty
        // text that does not parse leaves currentRainfall null and gives the second image.
        if((!StringUtils.isEmpty(room.getRoomHourRainfall()))){
            if(currentRainfall!=null
                    &&
                    currentRainfall<=0){
                realRainImg.setImageResource(R.mipmap.ic_dianwei_nor);
            }else {
                realRainImg.setImageResource(R.mipmap.ic_shuwei_nor2);
            }
        }else {
            realRainImg.setImageResource(R.mipmap.ic_dianwei_nor);
        }

        //取历史数据
        loadRoomData(this.room.getRoomNumber(), DateUtils.rangeSinceDays(0),1);
        // The status text and its color both follow the room's online flag.
        if(this.room.isOnline()){
            runTtatus.setText("正常");
            runTtatus.setTextColor(getResources().getColor(R.color.color23C));
        }else {
            runTtatus.setText("无信号");
            runTtatus.setTextColor(getResources().getColor(R.color.color232));
        }
        // Switching to the level chart moves the highlight and reloads the current range; tapping
        // it while it is already selected does nothing.
        waterLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!chartType.equals("water")){
                    waterLevelLayout.setBackground(getResources().getDrawable(R.drawable.choice_data_btn_bg));
                    rainLayout.setBackgroundResource(R.color.color3);
                    chartType="water";
                    if(timeRange==1){
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(0),1);
                    }else if(timeRange==2){
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(-7),2);
                    }else if(timeRange==3){
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(-30),3);
                    }

                }
            }
        });
        // The rainfall counterpart of the listener above: it moves the highlight to the rain
        // layout and reloads the same range.
        rainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!chartType.equals("rain")){
                    waterLevelLayout.setBackgroundResource(R.color.color3);
                    rainLayout.setBackground(getResources().getDrawable(R.drawable.choice_data_btn_bg));
                    chartType="rain";
                    if(timeRange==1){
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(0),1);
                    }else if(timeRange==2){
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(-7),2);
                    }else if(timeRange==3){
                        loadRoomData(RoomDetailActivity.this.room.getRoomNumber(), DateUtils.rangeSinceDays(-30),3);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed so no chart is drawn after the screen is destroyed, then
        // the handler reference is dropped.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
