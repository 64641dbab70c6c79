/*
 * Shows rain stations for a time range in a locked-header table, filtered on the device by station
 * type, town and rainfall band. onViewCreated binds the views and calls initDisplay, which records
 * screen metrics, seeds the type set and starts loadData; applyFilter updates the filter fields
 * and reloads. loadData sends a signed request through Retrofit, and its callback posts message 1
 * to the handler, which calls buildTable. buildTable reads the shared waterModels, area, roomTypes
 * and rainfall bounds, so filters set before the message is handled apply to that build. Tapping a
 * row opens RainDetailActivity for that row's station.
 */
package com.be.water_lj.activity.rain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.rain.RainDetailActivity;
import com.be.water_lj.activity.rain.model.Rain;
import com.be.water_lj.activity.water.model.WaterModel;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BaseDataUtils;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DataTypeUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.MapUtil;
import com.be.water_lj.utils.RSAUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.ViewUtils;
import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RainFragment1 extends Fragment {

    public LinearLayout tableContainer;
    public List<Rain> rainList = new ArrayList<>();
    public int count = 0;
    /**
     * Rows from the latest response: loadData clears it, onResponse replaces it, and buildTable
     * reads it.
     */
    public List<WaterModel> waterModels = new ArrayList<>();
    public LockTableView lockTableView = null;
    public TextView timeText;
    public TextView countText;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;

    /**
     * "所有区域" turns the town filter off in buildTable; any other value must equal a station's town
     * exactly for it to be kept.
     */
    public String area = "所有区域";
    /**
     * These defaults match the "全部" band: from 0.0 inclusive, with no upper bound.
     */
    public double minRainfall = 0.0;
    public double maxRainfall = Double.MAX_VALUE;
    /**
     * Station types that buildTable keeps; a station whose roomType is not in this set is skipped.
     */
    public Set<String>roomTypes = new HashSet<>();
    public int reserved = 0;
    /**
     * Sent as runDateTime by loadData and shown in timeText, which row clicks forward to the
     * detail screen.
     */
    public String timeRange = DateUtils.workDayRangeToNow();
    /**
     * Holds the width in dip, from px2dip, not pixels; each of the four columns gets 20% of it,
     * e.g. 360 dip gives 72 per column.
     */
    public int screenWidthPx = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rain_fragment1,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tableContainer = view.findViewById(R.id.tableContainer);
        timeText = view.findViewById(R.id.timeText);
        countText = view.findViewById(R.id.countText);
        loadingLayout = view.findViewById(R.id.loading);
        emptyLayout = view.findViewById(R.id.empty);

        initDisplay();
    }
    /**
     * Reads the "rainFall", "area", "type" and "time" entries, which must all be present Strings
     * because equals and split are called on them directly. A rainFall value that matches none of
     * the five bands leaves the previous bounds in place. A reload starts on every call, and the
     * method then returns false.
     */
    public boolean applyFilter(Map<String, Object> params) {
        String rainFall = (String) params.get("rainFall");
        if (rainFall.equals("全部")) {
            this.minRainfall = 0.0;
            this.maxRainfall = Double.MAX_VALUE;
        } else if (rainFall.equals("0-5")) {
            this.minRainfall = 0.0;
            this.maxRainfall = 5.0;
        }else if (rainFall.equals("5-15")) {
            this.minRainfall = 5.0;
            this.maxRainfall = 15.0;
        }else if (rainFall.equals("15-25")) {
            this.minRainfall = 15.0;
            this.maxRainfall = 25.0;
        }else if (rainFall.equals(">25")) {
            this.minRainfall = 25.0;
            this.maxRainfall = Double.MAX_VALUE;
        }
        String area = (String) params.get("area");
        String type = (String) params.get("type");
        if (!area.equals("所有区域")) {
            this.area = area;
        }else {
            this.area = "所有区域";
        }
        // type is a comma-separated list, so "1,3" gives {1, 3}, which replaces roomTypes. When 1,
        // 2 and 3 are all present, they are added to the existing set instead of replacing it.
        String[] typeArray = type.split(",");
        Set<String> roomTypesSet = BeanUtils.arrayToSet(typeArray);
        if (roomTypesSet.contains("1") && roomTypesSet.contains("2") && roomTypesSet.contains("3")) {
            this.roomTypes.add("1");
            this.roomTypes.add("2");
            this.roomTypes.add("3");
        }else {
            this.roomTypes = roomTypesSet;
        }
        String time = (String) params.get("time");
        this.timeRange = time;
        // Updating timeText here makes row clicks pass the new range to the detail screen.
        timeText.setText(time);

        loadData(timeRange);
        return false;
    }

    /**
     * 获取雨量列表数据
     */
    public void loadData(String timeRange) {
        // 显示加载中并清空旧数据
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Clearing here means every failure path below leaves buildTable with no rows, not the
        // previous request's rows.
        this.waterModels.clear();
        RoomService RoomService = RetrofitUtils
                .createService(true, RoomService.class);

        String timeStr = DateUtils.getCurrentTime();
        // A TreeMap keeps the keys sorted, so buildSignContent sees runDateTime before timeStr.
        // The sign is put in only after signing, so it is not part of the signed content.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("runDateTime", timeRange);
        map.put("timeStr", timeStr);
        String signData = MapUtil.buildSignContent(map, "YOUR_SIGN_SALT");
        String sign = "";
        try {
            // If signing throws, the stack trace is printed and the request still goes out with an
            // empty sign.
            sign = RSAUtils.sign(signData, "YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        Call<CommonResponse> call = RoomService.queryData(map);
        // Every path through both callbacks ends by sending message 1, so each request leads to
        // one buildTable call unless the activity is destroyed by then.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();
                // Count is read before the code is checked, so it is updated even for a non-zero
                // code. A missing body counts as an error code.
                count = commonResponse != null ? commonResponse.getCount() : 0;
                if (commonResponse != null && commonResponse.getCode() == 0) {
                    // The whole response is serialized back to JSON, and its "data" field is
                    // parsed into WaterModel objects.
                    waterModels = BeanUtils.parseList(JSON.toJSONString(commonResponse), "data", WaterModel.class);
                    Log.d("列表数据：",String.valueOf(waterModels));
                    if (waterModels != null) {
                        if (waterModels.size() > 0)  {
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            // handleMessage does not read message.obj; buildTable uses the
                            // waterModels field set just above.
                            message.obj = waterModels;
                            handler.sendMessage(message);
                        }else {
                            // On an empty list, an error code or a failure, the table is built
                            // from the list loadData emptied, so the old rows and count go and the
                            // empty view shows.
                            handler.sendEmptyMessage(1);
                        }
                    }else {
                        waterModels = new ArrayList<>();
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Fills DisplayUtil's static screen fields before the first table is built, then starts the
     * first load.
     */
    public final void initDisplay() {
        //获取手机分辨率
        DisplayMetrics metric = getResources().getDisplayMetrics();
        DisplayUtil.density = metric.density;
        DisplayUtil.densityDPI = metric.densityDpi;
        DisplayUtil.screenWidthPx = metric.widthPixels;
        DisplayUtil.screenHightPx = metric.heightPixels;
        //屏幕宽度
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getActivity(), metric.widthPixels);
        screenWidthPx = DisplayUtil.px2dip(getActivity(), metric.widthPixels);
        //屏幕高度
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getActivity(), metric.heightPixels);
        timeText.setText(timeRange);

        // Seeding all three types makes the first load show every station type, matching the
        // complete-set branch in applyFilter.
        roomTypes.add("1");
        roomTypes.add("2");
        roomTypes.add("3");

        loadData(timeRange);
    }
    public final void buildTable() {
        // Row 0 is the header; each kept station adds one row numbered 1, 2, 3 and so on among
        // kept rows only, so skipped stations leave no gaps.
        ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();
        tableDatas.clear();
        ArrayList<String> header = new ArrayList<>();
        header.add("序号");
        header.add("镇名");
        header.add("水库名称");
        header.add("雨量(mm)");
        tableDatas.add(header);
        // These lists are filled in the same order as the data rows, with no header entry, so the
        // click handler can map a row back to its station.
        List<String> roomNumbers = new ArrayList<>();
        List<String> roomNames = new ArrayList<>();
        int number = 1;
        for (int i = 0; i < waterModels.size(); i++) {
            //过滤库类型
            Room room = BaseDataUtils.getRoom(waterModels.get(i).getRoomNumber());

            // The Room lookup by room number supplies both the type and the town used by the
            // filters.
            if (!roomTypes.contains(room.getRoomType())) {
                continue;
            }
            if (!area.equals("所有区域")) {
                String roomTown = room.getRoomTown();
                if (!area.equals(roomTown)) {
                    continue;
                }
            }
            Double rainfall = DataTypeUtils.parseDoubleOrNull(waterModels.get(i).getBoerRainfall());

            // The lower bound is inclusive and the upper bound exclusive. For example, 5.0 falls
            // in "5-15", not "0-5"; "全部" and ">25" have no upper bound.
            if (minRainfall <= rainfall && rainfall < maxRainfall) {
                ArrayList<String> value = new ArrayList<>();
                value.add(String.valueOf(number));
                value.add(BaseDataUtils.getRoom(waterModels.get(i).getRoomNumber()).getRoomTown());
                value.add(waterModels.get(i).getRoomName());
                value.add(DataTypeUtils.formatNumber(waterModels.get(i).getBoerRainfall()));
                tableDatas.add(value);
                roomNames.add(waterModels.get(i).getRoomName());
                roomNumbers.add(waterModels.get(i).getRoomNumber());
                number++;
            }
        }
        // The size includes the header, so 3 kept rows give a size of 4 and the text shows 3.
        countText.setText("有降雨的站点 共" + (tableDatas.size() > 0 ? tableDatas.size() - 1 : 0) + "个");
        loadingLayout.setVisibility(View.GONE);
        if (tableContainer != null) {
            // A new LockTableView is created on tableContainer for every build, and the field is
            // reassigned to it.
            lockTableView = new LockTableView(getActivity(), tableContainer, tableDatas);
            lockTableView.setLockFristColumn(true)
                    .setLockFristRow(true)
                    .setMaxColumnWidth(80)
                    .setColumnWidth(0, new Double(screenWidthPx * 0.2).intValue())
                    .setColumnWidth(1, new Double(screenWidthPx * 0.2).intValue())
                    .setColumnWidth(2, new Double(screenWidthPx * 0.2).intValue())
                    .setColumnWidth(3, new Double(screenWidthPx * 0.2).intValue())
                    .setMinColumnWidth(40)
                    .setMaxRowHeight(60)
                    .setTextViewSize(15)
                    .setFristRowBackGroudColor(R.color.light_blue)
                    .setTableHeadTextColor(R.color.cyan)
                    .setTableContentTextColor(R.color.white)
                    .setCellPadding(0)
                    .setNullableString("")
                    .setTableViewListener(new LockTableView.OnTableViewListener() {
                        @Override
                        public void onTableViewScrollChange(int row, int col) {
                        }
                    })//横向滑动监听
                    .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                        @Override
                        public void onLeft(HorizontalScrollView view) {
                        }

                        @Override
                        public void onRight(HorizontalScrollView view) {
                        }
                    })//上拉刷新和下拉加载监听
                    .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                        //下拉刷新
                        @Override
                        public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> mTableData) {
                            // The refresh callback puts the given data back into the table and
                            // ends the refresh animation.
                            lockTableView.setTableDatas(mTableData);
                            xRecyclerView.refreshComplete();
                        }

                        //上拉加载
                        @Override
                        public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> mTableData) {
                            Log.e("onLoadMore", Thread.currentThread().toString());
                            //禁止加载更多
                            xRecyclerView.setNoMore(true);
                        }
                    })//列单击监听
                    .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                        @Override
                        public void onItemClick(View view, int i) {
                            Intent intent = new Intent();
                            intent.putExtra("timeRanage", timeText.getText().toString());
                            // The click index is shifted down by one to match roomNumbers and
                            // roomNames, which have no header entry; e.g. i = 1 opens the first
                            // kept station.
                            intent.putExtra("roomNumber", roomNumbers.get(i - 1));
                            intent.putExtra("roomName", roomNames.get(i - 1));
                            intent.setClass(getActivity(), RainDetailActivity.class);

                            startActivity(intent);
                        }
                    })//列长按监听
                    .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                        @Override
                        public void onItemLongClick(View view, int i) {
                            Log.e("长按事件", i + "");
                        }
                    })
                    .setOnItemSeletor(R.color.refresh_text)
                    .show();
            // Pull-to-refresh and load-more are switched off on the scroll view once the table has
            // been shown.
            lockTableView.getTableScrollView().setPullRefreshEnabled(false);
            lockTableView.getTableScrollView().setLoadingMoreEnabled(false);
            lockTableView.getTableScrollView().setRefreshProgressStyle(4);
        }
        // A size of 1 means only the header is left after filtering, so the empty view is shown;
        // it is hidden again at the start of the next loadData.
        if (tableDatas.size() == 1)  {
           emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that creates
     * the fragment. buildTable changes views, so that thread must be the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The table and the click intents need getActivity(), so building is skipped
                    // once the activity is destroyed.
                    if (!ViewUtils.isActivityDestroyed(getActivity())) {
                        buildTable();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the table view when the fragment is destroyed.
        if (lockTableView != null) {
            lockTableView = null;
        }
    }
}
