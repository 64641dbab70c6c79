/*
 * Fetches water-level readings for a chosen time from a signed remote request, then shows the
 * stations that pass the current filters in a table with a locked first row and column; tapping a
 * row opens a detail screen for that station. The flow is onViewCreated, then resize, which
 * records screen metrics, sets default filters and calls loadRooms. loadRooms fills modlist
 * asynchronously and posts message code 2, and the handler answers it by calling buildTable.
 * applyFilter and the search box re-enter loadRooms after changing the shared filter fields
 * currentArea, currentType and isSearch, which buildTable reads on every rebuild.
 */
package com.be.water_lj.activity.water.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.water.WaterDetailActivity;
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
import com.leon.lfilepickerlibrary.utils.StringUtils;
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

/**
 * The public view fields stay null until onViewCreated finds them, and loadRooms and buildTable
 * both use them, so neither may run before the view exists.
 */
public class WaterFragment2 extends Fragment {


    /*====================控件定义==================*/
    //=======表格相关属性=======
    //列表容器
    public LinearLayout table1Layout;

    //当前选择时间，默认当前时间
    public TextView timeEdit;
    /**
     * buildTable writes the title and the number of rows shown here.
     */
    public TextView countText;

    //加载中提示布局
    public LinearLayout loadingLayout;
    /**
     * loadRooms hides this at the start of each load, and buildTable shows it only when no row
     * passes the filters.
     */
    public LinearLayout emptyLayout;
    //搜索内容输入框
    public EditText searchEdit;


    /*====================全局变量==================*/

    //数据总条数
    public int totalCount = 0;
    //接口获取到的水位数据
    public List<WaterModel> modlist = new ArrayList<>();
    //列表控件
    public LockTableView table1 = null;
    //当前选择的区域，默认是 “所有区域”
    public String currentArea = "所有区域";
    //当前选择的类型，默认都选中
    public Set<String> currentType = new HashSet<>();

    /**
     * True only after a search action with non-empty text; buildTable then also requires the
     * station name to contain the search text. applyFilter and an empty search clear it.
     */
    public boolean isSearch = false;
    //宽度适应处理
    public int tableWidth = 0;
    //站点数标题，WaterFragment1 为超汛限站点
    public String title = "全部站点";

    //列表保留的水位数据，这里全部保留，WaterFragment1 只保留超汛限的
    public boolean keepRow(WaterModel model) {
        // buildTable checks keepRow before the other tests; returning true leaves type, area and
        // search as the only filters.
        return true;
    }

    //返回选择查询结果 处理函数
    public boolean applyFilter(Map<String, Object> mparm) {
        // The map must hold non-null "area" and "type" strings, because both are dereferenced
        // below.
        isSearch = false;
        currentArea = (String) mparm.get("area");
        String typestr = (String) mparm.get("type");
        if (currentArea.equals("所有区域")) {
            currentArea = "所有区域";
        }
        // For example, "1,3" gives {"1","3"} and replaces currentType, so type-2 stations drop
        // out; "1,2,3" instead adds all three to the existing set.
        Set<String> typelist = BeanUtils.arrayToSet(typestr.split(","));
        if (typelist.contains("1") && typelist.contains("2") && typelist.contains("3")) {
            currentType.add("1");
            currentType.add("2");
            currentType.add("3");
        } else {
            currentType = typelist;
        }
        timeEdit.setText((String) mparm.get("time"));
        // The list is reloaded for the chosen time, and the search box reloads for the same time.
        loadRooms((String) mparm.get("time"));
        // Always returns false, whatever the filter.
        return false;
    }

    //刷新表格处理
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 2 is the only code handled and is sent by loadRooms once its answer has
                // arrived.
                case 2:
                    // buildTable uses getActivity() and the views, so the rebuild is skipped once
                    // the activity is gone.
                    if (!ViewUtils.isActivityDestroyed(getActivity())) {
                        buildTable();
                    }
                    break;
            }

        }
    };

    //加载房间信息
    public void loadRooms(String selectTime) {
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        modlist.clear();
        //开始获取房间信息列表
        RoomService roomService = RetrofitUtils.createService(true, RoomService.class);
        String time = DateUtils.getCurrentTime();
        // A TreeMap keeps its keys sorted, so runDateTime comes before timeStr in the signed
        // content whatever order they are put in.
        Map<String, String> map = new TreeMap<>();
        map.put("runDateTime", selectTime);//时间
        map.put("timeStr", time);//时间
        // Only the two time fields are signed; "sign" is added afterwards, so it is not part of
        // its own content.
        String toSign = MapUtil.buildSignContent(map, "YOUR_SIGN_KEY");
        String sign = "";
        try {
            sign = RSAUtils.sign(toSign, "YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("sign", sign);

        // The call runs asynchronously; each callback path ends by posting code 2, so the table is
        // always built through the handler.
        roomService.queryData(map).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Posting even on failure lets buildTable hide the loading view and show the empty
                // one.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse result = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, which this path
                // treats like a failure.
                if (result == null) {
                    handler.sendEmptyMessage(2);
                    return;
                }
                // totalCount is taken from the response even when the code is not 0.
                totalCount = result.getCount();
                if (result.getCode() == 0) {
                    // The response is re-serialised to JSON and its "data" array is parsed into
                    // WaterModel objects.
                    modlist = BeanUtils.parseList(JSON.toJSONString(result), "data", WaterModel.class);
                    if (null != modlist) {
                        // An empty or null list, an error code or a failure builds the table from
                        // the list loadRooms emptied, so the old rows and count go and the empty
                        // view shows.
                        if (modlist.size() > 0) {
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            msg.obj = modlist;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        // Replacing null with an empty list lets buildTable call size() safely.
                        modlist = new ArrayList<>();
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout is not attached here; its views are looked up in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_water_2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        table1Layout = view.findViewById(R.id.stickyheaderTableLayout2);
        timeEdit = view.findViewById(R.id.chosetime);
        countText = view.findViewById(R.id.countText);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        searchEdit = view.findViewById(R.id.searchEdit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Both branches reload with the time shown; only the flag that makes
                    // buildTable filter by station name differs.
                    if (!StringUtils.isEmpty(searchEdit.getText())) {
                        isSearch = true;
                        loadRooms(timeEdit.getText().toString());
                    } else {
                        isSearch = false;
                        loadRooms(timeEdit.getText().toString());
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        // resize runs last because it writes timeEdit and starts the first load, and both need the
        // views found above.
        resize();
    }

    //重置控键大小
    public final void resize() {


        //设置列表宽度自适应
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // These are static fields, so the values are shared by every user of DisplayUtil in the
        // process.
        DisplayUtil.density = metric.density;
        DisplayUtil.densityDPI = metric.densityDpi;
        DisplayUtil.screenWidthPx = metric.widthPixels;
        DisplayUtil.screenHightPx = metric.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getActivity(), metric.widthPixels);
        //设置宽度适配
        tableWidth = DisplayUtil.px2dip(getActivity(), metric.widthPixels);

        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getActivity(), metric.heightPixels);

        // Row taps later pass this shown text on to the detail screen as the time.
        timeEdit.setText(DateUtils.getCurrentTime());
        //组织查询条件
        currentType.add("1");
        currentType.add("2");
        currentType.add("3");
        isSearch = false;
        //根据查询条件过滤符合条件的记录并重新加载数据
        loadRooms(DateUtils.getCurrentTime());
    }

    //构建列表
    public final void buildTable() {
        /////////////////////////数据类型重新组织//////////////////////

        ArrayList<ArrayList<String>> mT1List = new ArrayList<>();
        mT1List.clear();
        ArrayList<String> mTitleList = new ArrayList<>();
        mTitleList.add("序号");
        mTitleList.add("镇名");
        mTitleList.add("水库名称");
        mTitleList.add("水位(m)");
        mTitleList.add("汛限(m)");
        // The header is always the first entry, so mT1List.size() is the number of data rows plus
        // one.
        mT1List.add(mTitleList);
        // index numbers only the rows that are shown.
        int index = 1;
        List<String> roomNumbers = new ArrayList<>();
        List<String> roomNames = new ArrayList<>();
        //满足条件的水位数据
        for (int k = 0; k < modlist.size(); k++) {
            // getRoom must return a room for every reading, because its type and town are read
            // next.
            Room r = BaseDataUtils.getRoom(modlist.get(k).getRoomNumber());
            // A row must pass keepRow, have its room type in currentType, and match the area;
            // "所有区域" accepts any town.
            if (keepRow(modlist.get(k)) && currentType.contains(r.getRoomType()) && (currentArea.equals("所有区域") || currentArea.equals(r.getRoomTown()))) {
                if (isSearch) {
                    // A case-sensitive substring test of the station name against the current
                    // search text.
                    if (modlist.get(k).getRoomName().contains(searchEdit.getText())) {
                        ArrayList<String> tableRows = new ArrayList<>();
                        tableRows.add(String.valueOf(index));
                        tableRows.add(BaseDataUtils.getRoom(modlist.get(k).getRoomNumber()).getRoomTown());
                        tableRows.add(modlist.get(k).getRoomName());
                        tableRows.add(DataTypeUtils.formatNumber(modlist.get(k).getBoerWaterLevel()) + " " + modlist.get(k).getWaterLevelStatus());
                        tableRows.add(DataTypeUtils.formatNumber(modlist.get(k).getRoomXunWaterLevel()));
                        mT1List.add(tableRows);
                        // Names and numbers are appended in the same order as the table rows, so
                        // the click handler can find a row's station by index.
                        roomNames.add(modlist.get(k).getRoomName());
                        roomNumbers.add(modlist.get(k).getRoomNumber());
                    } else {
                        // Skipping index++ keeps the numbering gap-free; for example, if only the
                        // 2nd and 4th of five stations match, they are numbered 1 and 2.
                        continue;
                    }
                } else {
                    ArrayList<String> tableRows = new ArrayList<>();
                    tableRows.add(String.valueOf(index));
                    tableRows.add(BaseDataUtils.getRoom(modlist.get(k).getRoomNumber()).getRoomTown());
                    tableRows.add(modlist.get(k).getRoomName());
                    tableRows.add(DataTypeUtils.formatNumber(modlist.get(k).getBoerWaterLevel()) + " " + modlist.get(k).getWaterLevelStatus());
                    tableRows.add(DataTypeUtils.formatNumber(modlist.get(k).getRoomXunWaterLevel()));
                    mT1List.add(tableRows);
                    roomNames.add(modlist.get(k).getRoomName());
                    roomNumbers.add(modlist.get(k).getRoomNumber());
                }
                index++;
            }
        }

        // For example, three shown rows make the size 4, giving "全部站点 共3个".
        countText.setText(title + " 共" + (mT1List.size() > 0 ? mT1List.size() - 1 : 0) + "个");
        loadingLayout.setVisibility(View.GONE);

        if (table1Layout != null) {
            // A new LockTableView is built over the same layout on every rebuild, from the freshly
            // assembled rows.
            table1 = new LockTableView(getActivity(), table1Layout, mT1List);
            table1.setLockFristColumn(true)
                    .setLockFristRow(true)
                    //设置列宽，如：按比例设置这里就设置30%即0.3，30%实际换算为手机屏幕宽的 像素值
                    .setMaxColumnWidth(80)
                    .setColumnWidth(0, (new Double(tableWidth * 0.1)).intValue())
                    .setColumnWidth(1, (new Double(tableWidth * 0.17)).intValue())
                    .setColumnWidth(2, (new Double(tableWidth * 0.25)).intValue())
                    .setColumnWidth(3, (new Double(tableWidth * 0.18)).intValue())
                    .setColumnWidth(4, (new Double(tableWidth * 0.15)).intValue())
                    .setMinColumnWidth(40)
                    .setMaxRowHeight(60)
                    .setTextViewSize(15)
                    //设置普通单元格背景色
                    .setFristRowBackGroudColor(R.color.defaultcolor)
                    //设置标题颜色
                    .setTableHeadTextColor(R.color.colorPrimary)
                    //设置锁定列标题颜色
                    .setTableContentTextColor(R.color.water_table_text)
                    .setCellPadding(0)
                    //设置空数据提示文字
                    .setNullableString("")
                    //设置监听器
                    //设置表格监听
                    .setTableViewListener(new LockTableView.OnTableViewListener() {
                        @Override
                        public void onTableViewScrollChange(int x, int y) {
                        }
                    })
                    //设置表格滑动到左右边界监听
                    .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                        @Override
                        public void onLeft(HorizontalScrollView v) {
                        }

                        @Override
                        public void onRight(HorizontalScrollView v) {
                        }
                    })
                    //设置表格加载刷新监听
                    .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                        @Override
                        public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<String>> data) {
                            //滑动到底部加载更多
                            Log.e("onLoadMore", Thread.currentThread().toString());
                            // Tells the list there is nothing more to load.
                            view.setNoMore(true);
                        }

                        @Override
                        public void onRefresh(XRecyclerView view, ArrayList<ArrayList<String>> data) {
                            //下啦刷新
                            table1.setTableDatas(data);
                            view.refreshComplete();
                        }
                    })
                    //设置表格内容点击监听
                    .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //处理行点击事件
                            Intent intent = new Intent();
                            // Sends the time text currently shown, which may come from applyFilter
                            // or from the default set in resize.
                            intent.putExtra("timeRanage", timeEdit.getText().toString());
                            //水位站房间号
                            intent.putExtra("roomNumber", roomNumbers.get(position - 1));
                            //水位站名称
                            intent.putExtra("roomName", roomNames.get(position - 1));
                            intent.setClass(getActivity(), WaterDetailActivity.class);
                            startActivity(intent);
                        }
                    })
                    //设置表格内容长按监听
                    .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                        @Override
                        public void onItemLongClick(View view, int position) {
                            Log.e("长按事件", position + "");
                            //处理行长按事件
                        }
                    })
                    //设置表格内容颜色
                    .setOnItemSeletor(R.color.lock_table_item_press)
                    //配置提交以上属性配置
                    .show();
            //关闭下拉刷新
            table1.getTableScrollView().setPullRefreshEnabled(false);
            //关闭上拉加载更多
            table1.getTableScrollView().setLoadingMoreEnabled(false);
            //设置刷新动画
            table1.getTableScrollView().setRefreshProgressStyle(4);


        }

        // Only the header row is left, so no station passed the filters; the empty view was hidden
        // when the load started, so nothing needs hiding here.
        if (mT1List.size() == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the table reference; a late answer is still blocked by the handler's activity
        // check.
        table1 = null;
    }

}
