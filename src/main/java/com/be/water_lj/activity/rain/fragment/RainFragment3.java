/*
 * Shows a rainfall table of reservoir stations for a chosen time range, filtered on the device by
 * station type, town and rainfall band. onViewCreated binds the views and calls initDisplay, which
 * records screen metrics, selects all three station types and requests the default range. loadData
 * signs the request parameters and enqueues a Retrofit call. However the call ends, it posts
 * message 1 to the handler, which calls buildTable unless the activity is destroyed. buildTable
 * reads waterList and the filter fields that applyFilter sets, feeds the rows to LockTableView,
 * and a row click opens RainDetailActivity.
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

public class RainFragment3 extends Fragment {

    public LinearLayout tableContainer;

    public List<Rain> rainList = new ArrayList<>();

    /**
     * Holds the count from the last response body, or 0 when the body was missing.
     */
    public int totalCount = 0;

    public TextView timeText;

    public TextView stationCountText;

    public List<WaterModel> waterList = new ArrayList<>();

    /**
     * The value "所有区域" turns off the town filter; any other value must equal a room's town for
     * that room to be shown.
     */
    public String selectedArea = "所有区域";

    /**
     * These bounds are read in buildTable. The defaults admit every non-negative rainfall.
     */
    public double minRainfall = 0.00;

    public double maxRainfall = Double.MAX_VALUE;

    /**
     * Holds the room type codes "1", "2" and "3" that buildTable accepts; a room whose type is not
     * in the set is hidden.
     */
    public Set<String> selectedTypes = new HashSet<>();

    public LockTableView lockTableView = null;

    /**
     * Screen width in dip; each of the four columns gets 20% of it.
     */
    public int columnBaseWidth = 0;

    public LinearLayout loadingLayout;

    public LinearLayout emptyLayout;

    /**
     * 收到数据后在主线程生成表格
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message handled. Every path of loadData sends it.
            if (msg.what == 1) {
                //拿到服务器数据，填充数据之前判断fragment是否已经被销毁
                if (!ViewUtils.isActivityDestroyed(getActivity())) {
                    buildTable();
                }
            }
        }
    };

    /**
     * 过滤框，选择条件回调
     */
    public boolean applyFilter(Map<String, Object> filterObj) {
        // The map is read for the keys rainFall, area, type and time, each as a String. An unknown
        // rainFall label keeps the previous bounds; for example "5-15" gives min 5.0 and max 15.0.
        String rainFallStr = (String) filterObj.get("rainFall");
        if (rainFallStr.equals("全部")) {
            minRainfall = 0.00;
            maxRainfall = Double.MAX_VALUE;
        } else if (rainFallStr.equals("0-5")) {
            minRainfall = 0.00;
            maxRainfall = 5.00;
        } else if (rainFallStr.equals("5-15")) {
            minRainfall = 5.00;
            maxRainfall = 15.00;
        } else if (rainFallStr.equals("15-25")) {
            minRainfall = 15.00;
            maxRainfall = 25.00;
        } else if (rainFallStr.equals(">25")) {
            minRainfall = 25.00;
            maxRainfall = Double.MAX_VALUE;
        }

        String rangeTypeStr = (String) filterObj.get("area");
        String stationTypeStr = (String) filterObj.get("type");

        if (!rangeTypeStr.equals("所有区域")) {
            selectedArea = rangeTypeStr;
        } else {
            selectedArea = "所有区域";
        }

        // The type string is comma-separated, so "1,3" becomes {"1","3"} and replaces the set.
        // When all three codes are present, they are added to the existing set instead.
        Set<String> stationTypeSet = BeanUtils.arrayToSet(stationTypeStr.split(","));
        if (stationTypeSet.contains("1") && stationTypeSet.contains("2") && stationTypeSet.contains("3")) {
            selectedTypes.add("1");
            selectedTypes.add("2");
            selectedTypes.add("3");
        } else {
            selectedTypes = stationTypeSet;
        }

        // The same time string is shown and sent as runDateTime, so the detail screen later
        // receives what the user picked.
        timeText.setText((String) filterObj.get("time"));
        loadData((String) filterObj.get("time"));

        // Always returns false.
        return false;
    }

    /**
     * 请求指定时间的雨量数据
     */
    public void loadData(String timeRange) {
        // Shows the loading view. buildTable hides it again once the callback posts message 1.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Cleared so that a failed call makes buildTable draw an empty table rather than stale
        // rows.
        waterList.clear();
        // 使用 Retrofit 执行网络请求
        RoomService roomService = RetrofitUtils.createService(true, RoomService.class);
        String timeStr = DateUtils.getCurrentTime();
        // A TreeMap iterates its keys in sorted order, so the parameters reach buildSignContent in
        // a fixed order, runDateTime before timeStr.
        Map<String, String> params = new TreeMap<>();
        params.put("runDateTime",timeRange);
        params.put("timeStr",timeStr);

        String toSign = MapUtil.buildSignContent(params, "YOUR_APP_KEY");
        // If signing throws, sign stays an empty string and the request is still sent.
        String sign = "";
        try {
            sign = RSAUtils.sign(toSign, "YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added after the content is signed, so it is not part of its own signed text.
        params.put("sign",sign);
        Call<CommonResponse> call = roomService.queryData(params);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();
                // A missing body counts as an error code.
                totalCount = commonResponse != null ? commonResponse.getCount() : 0;
                if (commonResponse != null && commonResponse.getCode() == 0) {
                    // The response is serialized back to JSON so that its "data" array can be
                    // parsed into WaterModel objects.
                    waterList = BeanUtils.parseList(JSON.toJSONString(commonResponse), "data", WaterModel.class);
                    if (waterList != null) {
                        // An empty, null or unsuccessful result builds the table from the list
                        // loadData emptied, so the old rows and count go and emptyLayout shows.
                        if (waterList.size() > 0) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            // handleMessage ignores obj and buildTable reads the waterList field,
                            // so this list serves only as a payload.
                            msg.obj = waterList;
                            // 发送消息,通知ui线程更新ui
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(1);
                        }

                    } else {
                        waterList = new ArrayList<>();
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure still builds the table, so the loading view hides and, with
                // waterList cleared, the empty view shows.
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 初始化屏幕尺寸参数并加载数据
     */
    public final void initDisplay() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // Fills DisplayUtil's static fields with the current screen metrics.
        DisplayUtil.density = metric.density;
        DisplayUtil.densityDPI = metric.densityDpi;
        DisplayUtil.screenWidthPx = metric.widthPixels;
        DisplayUtil.screenHightPx = metric.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getActivity(), metric.widthPixels);
        // For example, 1080 px at density 3 gives 360 dip, so each column's width is computed as
        // 72.
        columnBaseWidth = DisplayUtil.px2dip(getActivity(), metric.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getActivity(), metric.heightPixels);

        //获取时间
        timeText.setText(DateUtils.workDayRangeToNow());

        //初始默认选中所有站点类型
        selectedTypes.add("1");
        selectedTypes.add("2");
        selectedTypes.add("3");
        // workDayRangeToNow is called a second time here, so the request and the label each use
        // their own call.
        loadData(DateUtils.workDayRangeToNow());
    }

    /**
     * 组合整个表格
     */
    public final void buildTable() {
        // Row 0 is the header, so data rows start at index 1.
        ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();
        //生成头字段
        tableDatas.clear();
        ArrayList<String> header = new ArrayList<String>();
        header.add("序号");
        header.add("镇名");
        header.add("水库名称");
        header.add("雨量(mm)");
        tableDatas.add(header);

        //生成数据
        List<String> roomNames = new ArrayList<>();
        List<String> roomNumbers = new ArrayList<>();

        // sequence counts only the rows that pass the filters, so the numbers stay 1, 2, 3 with no
        // gaps.
        int sequence = 1;
        for (int i = 0; i < waterList.size(); i++) {
            // Type and town come from the room found by room number, not from the WaterModel
            // itself.
            Room room = BaseDataUtils.getRoom(waterList.get(i).getRoomNumber());
            //判断站点的类型是否选择，是否区域选择，是否筛选出对应雨量范围
            if (selectedTypes.contains(room.getRoomType()) &&
                    (selectedArea.equals("所有区域") || selectedArea.equals(room.getRoomTown()))) {

                Double doubleString = DataTypeUtils.parseDoubleOrNull(waterList.get(i).getBoerRainfall());
                // The range is half-open, with min inclusive and max exclusive. Under "5-15", 5.0
                // is shown and 15.0 is not, so each boundary value falls in exactly one bucket.
                // "全部" and ">25" have no upper bound.
                if (minRainfall <= doubleString && doubleString< maxRainfall) {
                    ArrayList<String> first = new ArrayList<String>();
                    first.add(String.valueOf(sequence));
                    first.add(BaseDataUtils.getRoom(waterList.get(i).getRoomNumber()).getRoomTown());
                    first.add(waterList.get(i).getRoomName());
                    first.add(DataTypeUtils.formatNumber(waterList.get(i).getBoerRainfall()));
                    tableDatas.add(first);

                    // Entry k of roomNames and roomNumbers belongs to table row k+1; the click
                    // listener depends on this, using position - 1.
                    roomNames.add(waterList.get(i).getRoomName());
                    roomNumbers.add(waterList.get(i).getRoomNumber());

                    sequence++;
                }
            }
        }

        // The header always exists, so the count is the number of data rows; an empty result shows
        // 0.
        stationCountText.setText("全部站点 共" + (tableDatas.size() > 0 ? tableDatas.size() - 1 : 0) + "个");
        loadingLayout.setVisibility(View.GONE);

        // Only the reference is dropped; a new LockTableView is then built on the same
        // tableContainer.
        if(lockTableView!=null){
            lockTableView = null;
        }

        if(tableContainer!=null ){
            //创建表格
            lockTableView = new LockTableView(getActivity(), tableContainer, tableDatas);
            // 配置表格尺寸、颜色和各类监听后显示
            lockTableView
                    .setLockFristColumn(true)
                    .setLockFristRow(true)
                    .setMaxColumnWidth(80)
                    .setColumnWidth(0,new Double(columnBaseWidth*0.20).intValue())
                    .setColumnWidth(1,new Double(columnBaseWidth*0.20).intValue())
                    .setColumnWidth(2,new Double(columnBaseWidth*0.20).intValue())
                    .setColumnWidth(3,new Double(columnBaseWidth*0.20).intValue())
                    .setMinColumnWidth(40)
                    .setMaxRowHeight(60)
                    .setTextViewSize(15)
                    .setFristRowBackGroudColor(R.color.lock_table_background_color)
                    .setTableHeadTextColor(R.color.lock_table_h_grid_color)
                    .setTableContentTextColor(R.color.lock_table_v_grid_color)
                    .setCellPadding(0)
                    .setNullableString("")
                    .setTableViewListener(new LockTableView.OnTableViewListener() {
                        @Override
                        public void onTableViewScrollChange(int x, int y) {
                        }
                    }).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                @Override
                public void onLeft(HorizontalScrollView view) {
                }

                @Override
                public void onRight(HorizontalScrollView view) {
                }
            }).setOnLoadingListener(new LockTableView.OnLoadingListener() {
                @Override
                public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> tableData) {
                    // All rows are already loaded, so load-more reports at once that nothing
                    // remains.
                    xRecyclerView.setNoMore(true);
                }

                @Override
                public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> tableData) {
                    // Refresh just redisplays the data it was given; it makes no new request.
                    lockTableView.setTableDatas(tableData);
                    xRecyclerView.refreshComplete();
                }
            }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("timeRanage", timeText.getText().toString());
                    // If the click position counts the header as row 0, position 1 gives index 0
                    // and so the first data row's station.
                    intent.putExtra("roomNumber", roomNumbers.get(position - 1));
                    intent.putExtra("roomName", roomNames.get(position - 1));
                    intent.setClass(getActivity(), RainDetailActivity.class);
                    startActivity(intent);
                }
            }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                @Override
                public void onItemLongClick(View view, int position) {
                    Log.e("长按事件", "" + position);
                }
            })
                    .setOnItemSeletor(R.color.lock_table_list_head_background)
                    .show();
            // These are set after show(), so pull-to-refresh and load-more stay off for the table
            // that was just built.
            lockTableView.getTableScrollView().setPullRefreshEnabled(false);
            lockTableView.getTableScrollView().setLoadingMoreEnabled(false);
            lockTableView.getTableScrollView().setRefreshProgressStyle(4);
        }

        //显示无数据提示
        if(tableDatas.size()==1){
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View binding and data loading wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_rain_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tableContainer = view.findViewById(R.id.table_container);
        timeText = view.findViewById(R.id.time_text);
        stationCountText = view.findViewById(R.id.station_count_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        emptyLayout = view.findViewById(R.id.empty_layout);

        // Must run after the views are bound, because initDisplay sets timeText and loadData uses
        // the loading and empty views.
        initDisplay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the table reference along with the view, so a later rebuild starts from null.
        if(lockTableView!=null){
            lockTableView = null;
        }
    }
}
