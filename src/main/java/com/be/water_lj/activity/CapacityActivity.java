/*
 * Shows a table of reservoir storage figures for one chosen time and exports the same rows to an
 * .xls file. On start, initData colours the status bar and init_table records screen metrics, sets
 * up the time picker and loads data for DateUtils.workDayRangeToNow(). loadCapacities builds a
 * signed parameter map, sends it through a Retrofit call and, when the answer has rows, posts
 * message 1 to the handler, which runs buildTable. buildTable turns the capacities list into
 * string rows, fills toExportRows and builds a LockTableView inside rainTable3, and export then
 * writes those rows. A filter panel with a backdrop lets the user pick a time and reload, with
 * filter_visible tracking whether the backdrop is shown.
 */
package com.be.water_lj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.api.ApiManager;
import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.api.core.listener.OnApiFailListener;
import com.be.water_lj.api.core.listener.OnApiSuccessListener;
import com.be.water_lj.model.Capacity;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.MapUtil;
import com.be.water_lj.utils.RSAUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewChangeAnimUtil;
import com.be.water_lj.utils.ViewUtils;
import com.be.water_lj.utils.XlsUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanren.easydialog.DialogViewHolder;
import com.lanren.easydialog.EasyDialog;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * newP returns null, so the loading, signing, table building and export below all run in the
 * activity itself.
 */
public class CapacityActivity extends XActivity {
    @BindView(R.id.go_back)
    public ImageView goBack;
    @BindView(R.id.start_time)
    public LinearLayout startTime;
    @BindView(R.id.change_ly)
    public LinearLayout changeLayout;
    @BindView(R.id.choice_ly)
    public LinearLayout choiceLayout;
    @BindView(R.id.iv_hide)
    public ImageView hideButton;
    @BindView(R.id.filter_bg)
    public RelativeLayout filterBg;
    /**
     * True while the backdrop filterBg is shown; each panel handler sets it together with
     * filterBg's visibility so the two stay matched.
     */
    public boolean filter_visible = false;

    public TimePickerView timePicker;
    public Calendar calendar = Calendar.getInstance();
    public Date currentDate;

    @BindView(R.id.start_time_tv)
    public TextView startTimeTv;

    /**
     * Rows of the latest response, replaced by parse; rows() and the long-click lookup both read
     * it by position, so table row i + 1 matches capacities.get(i) because row 0 is the header.
     */
    public List<Capacity> capacities = new ArrayList<>();

    /**
     * Null until the first buildTable; loadCapacities uses it only to tell whether rainTable3
     * already holds a table to remove.
     */
    public LockTableView lockTableView = null;
    public int tableWidth = 0;

    @BindView(R.id.select_time)
    public TextView selectTime;
    @BindView(R.id.rt3)
    public LinearLayout rainTable3;

    @BindView(R.id.empty_tag)
    public LinearLayout emptyTag;

    @BindView(R.id.table_anim)
    public LinearLayout tableAnim; //加载 动画

    /**
     * Time text put into the export title: the current time on start, then the picked time after
     * each submit.
     */
    public String dateLabel = "";

    @BindView(R.id.select_info)
    public TextView selectInfo;

    //Excel导出数据row
    public List<List<String>> toExportRows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_capacity;
    }

    @Override
    public Object newP() {
        return null;
    }

    //时间选择器

    public boolean[] type = {true, true, true, true, true, true};

    /**
     * The status bar colour call exists only from Lollipop, hence the version check; the table
     * screen is then prepared once.
     */
    @Override
    public void initData(Bundle bundle) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            window.setStatusBarColor(getResources().getColor(R.color.capacity_status_bar));
        }
        ViewUtils.setStatusBarLightMode(this, false);

        init_table();

    }

    @OnClick(R.id.go_back)
    public void goBack() {
        finish();
    }

    /**
     * Copies screen metrics into DisplayUtil's static fields before any table is built, then
     * starts the first load. On a 1080 px wide screen at density 3, tableWidth comes out at about
     * 360 dp, so column 0 gets 360 * 0.16 = 57.6, cut to 57.
     */
    public final void init_table() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        DisplayUtil.density = displayMetrics.density;
        DisplayUtil.densityDPI = displayMetrics.densityDpi;
        DisplayUtil.screenWidthPx = displayMetrics.widthPixels;
        DisplayUtil.screenHightPx = displayMetrics.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(CapacityActivity.this, displayMetrics.widthPixels);

        // tableWidth is the base for every column width in buildTable.
        tableWidth = DisplayUtil.px2dip(CapacityActivity.this, displayMetrics.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(CapacityActivity.this, displayMetrics.heightPixels);

        //初始化时间选择器
        selectTime.setText(DateUtils.getCurrentTime());

        initTimePicker();

        // The first load sends DateUtils.workDayRangeToNow() as runDateTime, while choiceSubmit
        // later sends a range built from the picker's text.
        loadCapacities(DateUtils.workDayRangeToNow());
        dateLabel = DateUtils.getCurrentTime();
    }

    /**
     * Shows the time picker, or dismisses it when pickerShowing is true.
     */
    @OnClick(R.id.start_time)
    public void startTm() {
        if (!pickerShowing) {
            timePicker.show();
        } else {
            timePicker.dismiss();
        }
    }

    /**
     * calendar is the activity field, so each call moves it back one more day before currentDate
     * takes its value. The type array passed to setType enables all six wheels, from year down to
     * second.
     */
    public final void initTimePicker() {
        calendar.add(Calendar.DATE, -1);
        currentDate = calendar.getTime();
        startTimeTv.setText(DateUtils.formatDateTime(currentDate));

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int seconds = now.get(Calendar.SECOND);

        // The picker's starting value is now, down to the second, copied field by field.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day, hour, minute, seconds);

        // This replaces the earlier text set from currentDate, so the panel first shows the
        // current time.
        startTimeTv.setText(DateUtils.getCurrentTime());

//时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //当选中之后的回调
                startTimeTv.setText(DateUtils.formatDateTime(date));

                selectTime.setText(DateUtils.formatDateTime(date));
            }
        })
                .setType(type).

                        setTitleText("选择时间")
                .setDate(selectedDate)
                .build();

    }


    /**
     * Tapping the backdrop closes the panel: the animation toggles it, and the flag and backdrop
     * are set to hidden rather than flipped.
     */
    @OnClick(R.id.filter_bg)
    public void filterBg() {
        ViewChangeAnimUtil.create(this, choiceLayout, hideButton, 360).toggle();

        filter_visible = false;
        filterBg.setVisibility(View.GONE);
    }

    /**
     * changeLy and choiceLy both flip the panel; the animation state and filter_visible stay in
     * step only because every handler calls toggle exactly once.
     */
    @OnClick(R.id.change_ly)
    public void changeLy() {
        ViewChangeAnimUtil.create(this, choiceLayout, hideButton, 360).toggle();

        if (!filter_visible) {
            filter_visible = true;
            filterBg.setVisibility(View.VISIBLE);
        } else {
            filter_visible = false;
            filterBg.setVisibility(View.GONE);
        }
    }

    /**
     * Same closing steps as filterBg and choiceCancel, for the arrow icon.
     */
    @OnClick(R.id.iv_hide)
    public void hideIv() {
        ViewChangeAnimUtil.create(this, choiceLayout, hideButton, 360).toggle();

        filter_visible = false;
        filterBg.setVisibility(View.GONE);
    }

    @OnClick(R.id.choice_ly)
    public void choiceLy() {
        ViewChangeAnimUtil.create(this, choiceLayout, hideButton, 360).toggle();

        if (!filter_visible) {
            filter_visible = true;
            filterBg.setVisibility(View.VISIBLE);
        } else {
            filter_visible = false;
            filterBg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.choice_cancel)
    public void choiceCancel() {
        ViewChangeAnimUtil.create(this, choiceLayout, hideButton, 360).toggle();

        filter_visible = false;
        filterBg.setVisibility(View.GONE);
    }

    /**
     * The one picked time is sent as both ends of a range, as "T~T" where T is startTimeTv's text,
     * and T is kept for the export title before the panel closes.
     */
    @OnClick(R.id.choice_submit)
    public void choiceSubmit() {
        String date = startTimeTv.getText() + "~" + startTimeTv.getText();
        dateLabel = startTimeTv.getText() + "";
        loadCapacities(date);

        ViewChangeAnimUtil.create(this, choiceLayout, hideButton, 360).toggle();

        filter_visible = false;
        filterBg.setVisibility(View.GONE);
    }

    public boolean pickerShowing = false;
    /**
     * The request in flight, kept so the next loadCapacities can cancel it.
     */
    public Call<CommonResponse> roomCall;

    /**
     * Clears the old rows and table and shows the loading animation before any network work, so a
     * failed or empty answer leaves no stale rows on screen or in the export.
     */
    public void loadCapacities(final String time) {
        emptyTag.setVisibility(View.GONE);
        tableAnim.setVisibility(View.VISIBLE);
        capacities.clear();
        toExportRows.clear();
        if (lockTableView != null) {
            rainTable3.removeAllViews();
        }

        RoomService roomService = RetrofitUtils.createService(true, RoomService.class);

        // TreeMap iterates keys in sorted order, limit, page, runDateTime, timeStr, so the string
        // built for signing sees them in that order; sign is put in only after signing, so it is
        // not part of its own input.
        Map<String, String> params = new TreeMap<>();
        String time_str = DateUtils.getCurrentTime();
        // One page of up to 1000 rows is requested; no later page is ever asked for.
        params.put("limit", String.valueOf(1000));
        params.put("page", String.valueOf(1));
        params.put("runDateTime", time);
        params.put("timeStr", time_str);
        String mySelfKey = "YOUR_SIGN_KEY";//自拟key
        String paramStr = MapUtil.buildSignContent(params, mySelfKey);

        String privateKey = "YOUR_RSA_PRIVATE_KEY";
        String sign_str = "";
        // If RSA signing throws, the stack trace is printed and the request still goes out with an
        // empty sign value.
        try {
            sign_str = RSAUtils.sign(paramStr, privateKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.put("sign", sign_str);
        // A newer load cancels the pending one, so only the latest answer fills the table and export.
        if (roomCall != null) roomCall.cancel();
        roomCall = query(roomService, params);
        roomCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(final Call<CommonResponse> call, final Response<CommonResponse> response) {

                // Retrofit gives a null body for a non-2xx HTTP status, so such answers take the
                // first branch as well.
                CommonResponse commonResponse = response.body();
                // A missing body, a non-zero code or a null or empty data list only hides the
                // loading animation, leaving the table and export rows empty.
                if (commonResponse == null || commonResponse.getCode() != 0) {
                    tableAnim.setVisibility(View.GONE);
                } else {

                    // The response is turned back into JSON so that its "data" array can be parsed
                    // into the screen's row objects.
                    List<?> rows = parse(JSON.toJSONString(commonResponse));
                    if (rows == null) {
                        tableAnim.setVisibility(View.GONE);
                    } else {
                        // Rows reach buildTable only through the handler with what = 1; msg.obj is
                        // set, but buildTable reads capacities, which parse has already replaced.
                        if (rows.size() > 0) {
                            // the handler is released once the activity is destroyed
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.obj = rows;
                                handler.sendMessage(msg);
                            }
                        } else {
                            tableAnim.setVisibility(View.GONE);

                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<CommonResponse> call, final Throwable t) {

                // A cancelled call also ends here; skipping the hide keeps the animation on for
                // the newer load that cancelled it.
                if (!call.isCanceled()) tableAnim.setVisibility(View.GONE);
            }
        });
    }

    /**
     * query and parse hold the two points that tie this screen to its endpoint and its Capacity
     * row model.
     */
    public Call<CommonResponse> query(RoomService roomService, Map<String, String> params) {
        return roomService.queryReservoirCapacity(params);
    }

    /**
     * Assigns the parsed list to capacities as well as returning it, which is how the row data
     * reaches rows() and the long-click lookup.
     */
    public List<?> parse(String json) {
        return capacities = BeanUtils.parseList(json, "data", Capacity.class);
    }

    @OnClick(R.id.export)
    public void export() {
        startExport();

    }

    /**
     * With no rows from the last buildTable the animation is shown and hidden at once and nothing
     * is written. leftFields has thirteen entries: the title with dateLabel, then twelve empty
     * strings, passed to XlsUtils with the rows.
     */
    public void startExport() {
        tableAnim.setVisibility(View.VISIBLE);
        if (toExportRows == null || toExportRows.size() == 0) {
            tableAnim.setVisibility(View.GONE);
            return;
        }

        String topField = "永春县水库蓄水基本情况表(" + dateLabel + ")";

        String[] leftFields = new String[]{topField, "", "", "", "", "", "", "", "", "", "", "", ""};

        String title = "蓄水量报表";

        //文件名
        String fileName = "蓄水量报表.xls";

        exportXls(title, leftFields, fileName);
    }

    /**
     * The animation is hidden in both outcomes; a callback type of 1 shows filePath in the saved
     * dialog, and any other value shows the same string in a long toast.
     */
    public final void exportXls(String title, String[] leftFields, String fileName) {
        XlsUtils.exportRowsAutoHeight(title, toExportRows, leftFields, fileName, new XlsUtils.IExportCallback() {
            @Override
            public void onResult(String filePath, int type) {
                tableAnim.setVisibility(View.GONE);
                if (type == 1) {
                    showDialog(filePath);
                } else {
                    ToastUtil.showLongIconText(filePath);
                }

            }
        });
    }

    /**
     * Puts the given text in the save dialog; its only button dismisses it, and back or a tap
     * outside also closes it.
     */
    public final void showDialog(String msg) {
        new EasyDialog(CapacityActivity.this, R.layout.dialog_export_saved) {
            @Override
            public void onBindViewHolder(DialogViewHolder holder) {
                View layout = holder.getConvertView();

                TextView tv = layout.findViewById(R.id.save_msg_tv);
                tv.setText(msg);
                layout.findViewById(R.id.ok_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.setCancelAble(true).setCanceledOnTouchOutside(true).backgroundLight(0.5f).showDialog();
    }

    /**
     * Created with the activity on the main thread, so buildTable runs there. onDestroy removes
     * pending messages and nulls the field, and the destroyed check covers a message handled
     * during teardown.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!ViewUtils.isActivityDestroyed(CapacityActivity.this)) {
                    buildTable();
                }
            }
        }
    };

    //刷新表
    public ArrayList<ArrayList<String>> rows() {
        //表格数据源
        ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();
        tableDatas.clear();
        //设置标题列表数据
        ArrayList<String> teamTitles = new ArrayList<>();

        // The first row holds the ten column headers; its order must match the ten cells added per
        // Capacity below and the ten setColumnWidth indexes in buildTable.
        teamTitles.add("水库名称");
        teamTitles.add("所在镇村");
        teamTitles.add("总库容(万m³)");
        teamTitles.add("水位(m)");
        teamTitles.add("距汛限水位(m)");
        teamTitles.add("蓄水量(万m³)");
        teamTitles.add("正常库容(万m³)");
        teamTitles.add("占正常库容(%)");
        teamTitles.add("占总库容(%)");
        teamTitles.add("是否溢洪");

        tableDatas.add(teamTitles);

        // Counts stations only: a row with no room name gets the summary label and is not counted,
        // so a response of 12 stations plus one summary row shows 12.
        int rowCount = 0;

        //设置表格主体内容
        for (Capacity capacity : capacities) {
            // Holds one row's cell texts, not widths; empty values become empty strings, and every
            // row gets exactly ten cells.
            ArrayList<String> tableWidths = new ArrayList<>();

            String roomName_field = "";
            if (StringUtils.isEmpty(capacity.getRoomName())) {
                roomName_field = "合计:";
            } else {
                roomName_field = capacity.getRoomName();
            }

            if (!TextUtils.equals("合计:", roomName_field)) rowCount++;

            tableWidths.add(roomName_field);

            tableWidths.add(StringUtils.isEmpty(capacity.getGroupName()) ? "" : capacity.getGroupName());
            tableWidths.add(StringUtils.isEmpty(capacity.getRoomTotalCapacity()) ? "" : capacity.getRoomTotalCapacity());
            tableWidths.add(StringUtils.isEmpty(capacity.getRoomWaterLevel()) ? "" : capacity.getRoomWaterLevel());
            tableWidths.add(StringUtils.isEmpty(capacity.getRoomXunDifferenceLevel()) ? "" : capacity.getRoomXunDifferenceLevel());
            tableWidths.add(StringUtils.isEmpty(capacity.getRoomWaterCapaticy()) ? "" : capacity.getRoomWaterCapaticy());
            tableWidths.add(StringUtils.isEmpty(capacity.getNormalWaterCapacity()) ? "" : capacity.getNormalWaterCapacity());
            tableWidths.add(StringUtils.isEmpty(capacity.getNormalCapacityPercent()) ? "" : capacity.getNormalCapacityPercent());
            tableWidths.add(StringUtils.isEmpty(capacity.getTotalCapacityPercent()) ? "" : capacity.getTotalCapacityPercent());
            tableWidths.add(StringUtils.isEmpty(capacity.getRoomOverflow()) ? "" : capacity.getRoomOverflow());


            tableDatas.add(tableWidths);
        }

        //记录表格项，去除合计项
        selectInfo.setText("共" + rowCount + "个站点");
        return tableDatas;
    }

    /**
     * Runs from the handler after a load with rows: rebuilds the row lists, hands them to a new
     * LockTableView in rainTable3 and shows emptyTag when only the header row is left.
     */
    public final void buildTable() {
        ArrayList<ArrayList<String>> tableDatas = rows();
        // The same row lists go into both the table and the export, so a change to one row shows
        // in both. toExportRows is cleared only in loadCapacities, so buildTable must run once per load or
        // the rows are added twice.
        toExportRows.addAll(tableDatas);

        //隐藏加载动画
        tableAnim.setVisibility(View.GONE);

        // The old table's views were already removed from rainTable3 in loadCapacities; here only
        // the reference is dropped before a new table is made.
        if (lockTableView != null) {
            lockTableView = null;
        }

        if (rainTable3 != null) {
            lockTableView = new LockTableView(CapacityActivity.this, rainTable3, tableDatas);
            // Column widths are shares of tableWidth: at 360 dp, column 1 gets 86, column 3 gets
            // 79 and columns 2 and 4 to 9 get 54 each. The shares add up to 1.67 of the screen
            // width, so the table is wider than the screen.
            lockTableView.setLockFristColumn(true)
                    .setLockFristRow(true)
                    .setMaxColumnWidth(80)
                    .setColumnWidth(0, new Double(tableWidth * 0.16).intValue())
                    .setColumnWidth(1, new Double(tableWidth * 0.24).intValue())
                    .setColumnWidth(2, new Double(tableWidth * 0.15).intValue())
                    .setColumnWidth(3, new Double(tableWidth * 0.22).intValue())
                    .setColumnWidth(4, new Double(tableWidth * 0.15).intValue())
                    .setColumnWidth(5, new Double(tableWidth * 0.15).intValue())
                    .setColumnWidth(6, new Double(tableWidth * 0.15).intValue())
                    .setColumnWidth(7, new Double(tableWidth * 0.15).intValue())
                    .setColumnWidth(8, new Double(tableWidth * 0.15).intValue())
                    .setColumnWidth(9, new Double(tableWidth * 0.15).intValue())
                    .setMinColumnWidth(40).setMaxRowHeight(60).setTextViewSize(15)
                    .setFristRowBackGroudColor(R.color.capacity_table_head_bg)
                    .setTableHeadTextColor(R.color.capacity_table_head_text)
                    .setTableContentTextColor(R.color.capacity_table_text)
                    .setCellPadding(0)
                    .setNullableString("")
                    .setTableViewListener(new LockTableView.OnTableViewListener() {
                        @Override
                        public void onTableViewScrollChange(int row, int cloumn) {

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
                public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                    // All rows arrive in one page, so load-more reports at once that nothing is
                    // left.
                    xRecyclerView.setNoMore(true);
                }

                @Override
                public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                    lockTableView.setTableDatas(mTableDatas);
                    xRecyclerView.refreshComplete();
                }
            }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                @Override
                public void onItemClick(View view, int position) {
                }
            }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // position counts the header as row 0, so position - 1 indexes capacities; a
                    // row with an empty name is skipped, and any exception, such as an index out
                    // of range, is caught and dropped.
                    try {
                        Capacity capacity = capacities.get(position - 1);
                        String roomName = capacity.getRoomName();

                        if (!TextUtils.isEmpty(roomName)) {
                            // Looks the station up by its name and opens RoomDetailActivity with
                            // the first Room returned; an empty result or a failure does nothing.
                            ApiManager.getInstance().searchRoomsByName(roomName, 1, 1, new OnApiSuccessListener<ArrayList<Room>>() {
                                @Override
                                public void onSuccess(ArrayList<Room> rooms, int code) {
                                    if (rooms != null && (!rooms.isEmpty())) {
                                        Room room = rooms.get(0);
                                        RoomDetailActivity.launch(CapacityActivity.this, room);
                                    }
                                }
                            }, new OnApiFailListener() {
                                @Override
                                public void onFail(ApiException e) {

                                }
                            },CapacityActivity.this);
                        }
                    } catch (Exception ex) {
                    }
                }
            }).setOnItemSeletor(R.color.lock_table_item_press).show();
            // Pull-to-refresh and load-more are switched off on the table's list, in line with the
            // single-page load.
            lockTableView.getTableScrollView().setPullRefreshEnabled(false);
            lockTableView.getTableScrollView().setLoadingMoreEnabled(false);
            lockTableView.getTableScrollView().setRefreshProgressStyle(4);

        }

        // A size of 1 means only the header row; emptyTag stays shown until the next
        // loadCapacities hides it again.
        if (tableDatas.size() <= 1) {
            emptyTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removing every pending message and nulling handler stops a late response from posting a
     * buildTable to a destroyed screen, which is why onResponse checks handler for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
