/*
 * Shows a paged, searchable list of water warnings, either as its own screen or inside another
 * root view. WarnList binds its views, then initViews either requests page 1 (16 rows) for the
 * date range or, when offline, fills the adapter from the cached "warnList" JSON. Both network
 * methods send signed requests, and their callbacks post messages to the shared handler: 2 appends
 * rows, 3 shows the empty view, 4 resets paging and clears the adapter. The scroll listener
 * derives the current page from the first visible row and requests the next page through
 * searchWarns or loadWarns, depending on searching. WarnActivity builds one WarnList over its
 * window and resets it in onDestroy.
 */
package com.be.water_lj.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baoyz.widget.PullRefreshLayout;
import com.be.water_lj.MyApp;
import com.be.water_lj.R;
import com.be.water_lj.activity.adapter.WarnAdapter;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.model.Warn;
import com.be.water_lj.service.WarnService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.MapUtil;
import com.be.water_lj.utils.NetUtils;
import com.be.water_lj.utils.RSAUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.SharedpreUtils;
import com.be.water_lj.utils.ToastUtil;
import com.be.water_lj.utils.ViewUtils;
import com.leon.lfilepickerlibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The warnings list of layout activity_barwave, shared by WarnActivity (below) and the 预警 tab (WarnFragment, through
 * WarnActivity.showList): pages of 16 for the runDateTime range, search by reservoir name, pull to refresh, the offline
 * cache "warnList" and the empty view. A row's button opens that reservoir's warnings (WarnDetailActivity); the back
 * button finishes the activity.
 */
class WarnList {
    /**
     * ButterKnife fills these views in the constructor; until then they are null, which is why
     * initViews only runs after binding.
     */
    @BindView(R.id.recycle_warn) public RecyclerView recyclerViewWarn;
    @BindView(R.id.room_footer_progress_bar) public ProgressBar roomFooterProgressBar;
    @BindView(R.id.roomfooter_tx) public TextView roomfooterTx;
    @BindView(R.id.warn_footer) public LinearLayout warnFooter;
    @BindView(R.id.empty_tv) public TextView emptyTv;
    @BindView(R.id.refresh_warn) public PullRefreshLayout refreshWarn;
    @BindView(R.id.bar_warn)
    public TextView barWarn;
    @BindView(R.id.warn_search_ed) public EditText warnSearchEd;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    public Activity activity;
    public LinearLayout emptyLayout;
    public WarnAdapter adapter;
    /**
     * Rows already given to the adapter since the last reset; handler case 2 uses its size as the
     * insertion offset for the next page.
     */
    public List<Warn> warns = new ArrayList<>();
    public List<Room> rooms = new ArrayList<>();
    public List<Warn> allWarns = new ArrayList<>();
    public List<Warn> filteredWarns = new ArrayList<>();
    public List<Warn> pendingWarns = new ArrayList<>();
    /**
     * Stays true until a non-empty page attaches the adapter; a response that arrives while it is
     * true also sets lastLoadedPage to 1.
     */
    public boolean firstPage = true;
    /**
     * Decides whether the scroll listener fetches further pages with searchWarns or with
     * loadWarns.
     */
    public boolean searching = false;
    /**
     * The 1-based page of the first visible row, recomputed on every scroll event.
     */
    public int currentPage;
    /**
     * Highest page already requested; the scroll listener compares against it so the same page is
     * not fetched twice.
     */
    public int lastLoadedPage = 0;
    public String currentDate;
    /**
     * Holds the response count, which the scroll listener compares with currentPage * 16, so it is
     * used as a total row count.
     */
    public int totalPages;

    /**
     * Binding must come first, because initViews uses the bound views and starts the first load at
     * once.
     */
    public WarnList(Activity activity, View root, String currentDate) {
        this.activity = activity;
        this.currentDate = currentDate;
        ButterKnife.bind(this, root);
        initViews(root);
    }

    /**
     * Static accessors used from the anonymous callbacks; each setter returns the value it stored.
     */
    public static int getTotalPages(WarnList warnList) {
        return warnList.totalPages;
    }

    public static int setTotalPages(WarnList warnList, int totalPages) {
        warnList.totalPages = totalPages;
        return totalPages;
    }

    public static int getLastLoadedPage(WarnList warnList) {
        return warnList.lastLoadedPage;
    }

    public static int setLastLoadedPage(WarnList warnList, int lastLoadedPage) {
        warnList.lastLoadedPage = lastLoadedPage;
        return lastLoadedPage;
    }

    public static String getCurrentDate(WarnList warnList) {
        return warnList.currentDate;
    }

    public static boolean isFirstPage(WarnList warnList) {
        return warnList.firstPage;
    }

    public static boolean setFirstPage(WarnList warnList, boolean firstPage) {
        warnList.firstPage = firstPage;
        return firstPage;
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the WarnList; network callbacks hand their results to it as messages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The adapter is attached only for the first page, and warns is cleared then so
                // the offset starts at 0. Example: a first page of 16 rows is inserted at (0, 16)
                // and warns becomes 16; the next page is inserted at (16, 16).
                case 2: {
                    List results = (List) msg.obj;
                    adapter.addData(results);
                    if (isFirstPage(WarnList.this)) {
                        recyclerViewWarn.setAdapter(adapter);
                        setFirstPage(WarnList.this, false);
                        warns.clear();
                    }
                    //调当前页最后一行的adapter.notifyItemRangeInserted
                    adapter.notifyItemRangeInserted(warns.size(), results.size());
                    warnFooter.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    //给活动页的warns赋值
                    warns.addAll(results);
                    break;
                }
                // An empty or missing page shows the empty view; rows already shown stay in the
                // adapter.
                case 3: {
                    warnFooter.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    break;
                }
                // Sent before a new first-page load so that old rows and paging state are dropped.
                // Because it is posted, it runs only after the current listener returns.
                case 4: {
                    warns.clear();
                    setTotalPages(WarnList.this, 0);
                    setFirstPage(WarnList.this, true);
                    currentPage = 0;
                    setLastLoadedPage(WarnList.this, 0);
                    recyclerViewWarn.removeAllViews();
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.GONE);
                    if(warnFooter != null) {
                        warnFooter.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static Handler getHandler(WarnList warnList) {
        return warnList.handler;
    }

    /**
     * Does the same reset as handler case 4, but directly and with null checks; onDestroy calls
     * it.
     */
    public void resetState() {
        warns.clear();
        totalPages = 0;
        firstPage = true;
        currentPage = 0;
        lastLoadedPage = 0;
        if(recyclerViewWarn != null) {
            recyclerViewWarn.removeAllViews();
        }
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one page of warnings; runDateTime is sent only when it is non-empty. Every failure
     * path (transport error, empty body, non-zero code) hides the footer and shows the empty view.
     */
    public void loadWarns(int current, int pageSize, String runDateTime) {
        emptyLayout.setVisibility(View.GONE);
        WarnService warnService = RetrofitUtils.createService(true, WarnService.class);

        String companyKey = DateUtils.getCurrentTime();
        // A TreeMap keeps the parameters sorted by key, which fixes the order of the content that
        // gets signed.
        Map<String, String> maps = new TreeMap<>();
        maps.put("page", String.valueOf(current));
        maps.put("limit", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(runDateTime)) {
            maps.put("runDateTime", runDateTime);
        }
        // The current time goes in as timeStr, so it is part of the signed parameters.
        maps.put("timeStr",companyKey);
        String result = MapUtil.buildSignContent(maps, "YOUR_SIGN_KEY");
        String resultStr= "";
        try {
            resultStr = RSAUtils.sign(result,"YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signature is added only after signing, so "sign" is not part of the signed content.
        // If signing threw, the request still goes out with an empty sign.
        maps.put("sign", resultStr);
        warnService.warnPagesp(maps).enqueue(new Callback<CommonResponse>() {

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                warnFooter.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse body = response.body();
                if (body == null) {
                    warnFooter.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The count is stored before the code is checked, even for responses that are then
                // treated as failures.
                WarnList.setTotalPages( WarnList.this, body.getCount());
                if (body.getCode() == 0) {
                    // The body is serialized again and its "data" field is parsed as a list of
                    // Warn.
                    List data = BeanUtils.parseList(JSON.toJSONString(body),"data", Warn.class);
                    if(warnFooter != null) {
                        warnFooter.setVisibility(View.INVISIBLE);
                    }
                    // The first page marks page 1 as loaded and is cached as "{data:[...]}";
                    // initViews reads that form back through getJSONArray("data") when offline.
                    if (isFirstPage(WarnList.this)) {
                        setLastLoadedPage(WarnList.this, 1);
                        SharedpreUtils.put("warnList", "{data:" + JSON.toJSONString(data) + "}");
                    }
                    // A non-empty list is posted as message 2 with the rows; a null or empty list
                    // is posted as message 3.
                    if (data != null) {
                        if (data.size() > 0) {
                            Message message = getHandler(WarnList.this).obtainMessage();
                            message.what = 2;
                            message.obj = data;
                            getHandler(WarnList.this).sendMessage(message);
                        } else {
                            Message message = getHandler(WarnList.this).obtainMessage();
                            message.what = 3;
                            getHandler(WarnList.this).sendMessage(message);
                        }
                    } else {
                        Message message = getHandler(WarnList.this).obtainMessage();
                        message.what = 3;
                        getHandler(WarnList.this).sendMessage(message);
                    }
                } else {
                    warnFooter.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs the same signed request flow as loadWarns, but filters by warmRoomName instead of
     * runDateTime and shows the footer while the request is running.
     */
    public void searchWarns(int current, int pageSize, String warmRoomName) {
        emptyLayout.setVisibility(View.GONE);
        warnFooter.setVisibility(View.VISIBLE);
        WarnService warnService = RetrofitUtils.createService(true,WarnService.class);
        Map<String,String> maps = new TreeMap<>();
        String companyKey = DateUtils.getCurrentTime();
        maps.put("limit", String.valueOf(pageSize));
        maps.put("page", String.valueOf(current));
        maps.put("timeStr",companyKey);
        maps.put("warmRoomName", warmRoomName);
        String result = MapUtil.buildSignContent(maps, "YOUR_SIGN_KEY");
        String resultStr= "";
        try {
            resultStr = RSAUtils.sign(result,"YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        maps.put("sign", resultStr);
        warnService.search(maps)
                .enqueue(new Callback<CommonResponse>() {

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                warnFooter.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse body = response.body();
                if (body == null) {
                    warnFooter.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                WarnList.setTotalPages(WarnList.this, body.getCount());
                    // Puts the list in search mode once a response arrives, so later scroll pages
                    // continue through searchWarns.
                    searching = true;
                if (body.getCode() == 0) {
                    List data = BeanUtils.parseList(JSON.toJSONString(body),"data", Warn.class);
                    if(warnFooter != null) {
                        warnFooter.setVisibility(View.INVISIBLE);
                    }
                    if (isFirstPage(WarnList.this)) {
                        setLastLoadedPage(WarnList.this, 1);
                        if (!searching) {
                            SharedpreUtils.put("warnList", "{data:" + JSON.toJSONString(data) + "}");
                        }
                    }
                    if (data != null) {
                        if (data.size() > 0) {
                            Message message = getHandler(WarnList.this).obtainMessage();
                            message.what = 2;
                            message.obj = data;
                            getHandler(WarnList.this).sendMessage(message);
                        } else {
                            Message message = getHandler(WarnList.this).obtainMessage();
                            message.what = 3;
                            getHandler(WarnList.this).sendMessage(message);
                        }
                    } else {
                        Message message = getHandler(WarnList.this).obtainMessage();
                        message.what = 3;
                        getHandler(WarnList.this).sendMessage(message);
                    }
                } else {
                    warnFooter.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Order matters: emptyLayout and adapter must exist before loadWarns runs, and the
     * LinearLayoutManager must be set before the scroll listener casts to it.
     */
    public void initViews(View root) {
        // bar_warn is given the status bar's height, which reserves that strip at the top of the
        // layout.
        barWarn.setHeight(ViewUtils.getStatusBarHeight(activity));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Looked up by hand rather than bound, and it must be set before loadWarns, which touches
        // it immediately.
        emptyLayout = root.findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
        // Tapping a row opens the detail screen for that row's reservoir name and number.
        adapter = new WarnAdapter(activity, new WarnAdapter.ViewClickCallback() {
            @Override
            public void onWarnClick(Warn warn) {
                WarnDetailActivity.launch(activity,warn.getWarmRoomName(),warn.getWarmRoomNumber());
            }
        });

        // When online, the footer is shown and page 1 is requested; when offline, a toast is shown
        // and the last cached first page is displayed instead.
        if (NetUtils.isNetworkAvailable(MyApp.getContext())) {
            warnFooter.setVisibility(View.VISIBLE);
            loadWarns(1, 16, currentDate);
        } else {
            ToastUtil.showIconText("网络不可用，请检查网络环境");
            String json = (String) SharedpreUtils.getAll().get("warnList");
            // If nothing, or no list, has been cached yet, the list stays empty and no adapter is
            // attached.
            if (!StringUtils.isEmpty(json) && JSON.parseObject(json).getJSONArray("data") != null) {
                // The cached wrapper is parsed again to pull out the array and turn it into Warn
                // objects.
                String arrayStr = JSON.parseObject(json).getJSONArray("data").toJSONString();
                List warns = JSON.parseArray(arrayStr,Warn.class);
                adapter.addData(warns);
                recyclerViewWarn.setAdapter(adapter);
                adapter.notifyItemRangeInserted(0, warns.size());
                adapter.notifyDataSetChanged();
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewWarn.setLayoutManager(layoutManager);

        recyclerViewWarn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: first visible position 20 gives 20 / 16 + 1 = page 2.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                currentPage = firstVisibleItem / 16 + 1;

                //总条数
                final int total = totalPages;
                Log.d("预警当前页：", String.valueOf(currentPage));
                Log.d("预警总页数：", String.valueOf(total));
                //加载更多
                if (currentPage * 16 < total) {
                    Log.d("上次加载页：", String.valueOf(lastLoadedPage));
                    // Only a page beyond lastLoadedPage is fetched, and a list scrolled to its top
                    // row triggers nothing. Example: after page 1 (lastLoadedPage 1), the first
                    // visible row 1 gives currentPage 1, so page 2 is requested; row 16 gives
                    // currentPage 2, so page 3 is requested.
                    if ((currentPage + 1) > lastLoadedPage && firstVisibleItem != 0) {
                        //加载下一页
                        if (warnFooter != null) {
                            warnFooter.setVisibility(View.INVISIBLE);
                        }
                        // A search pages on through its own results.
                        if (searching) {
                            searchWarns(currentPage + 1, 16, warnSearchEd.getText().toString());
                        } else {
                            loadWarns(currentPage + 1, 16, getCurrentDate(WarnList.this));
                        }
                        // Recorded at once rather than on response, so further scroll events do
                        // not request the same page again.
                        setLastLoadedPage(WarnList.this, currentPage + 1);
                    }
                } else {
                    roomFooterProgressBar.setVisibility(View.INVISIBLE);
                    roomfooterTx.setText("已加载全部");
                    if(warnFooter != null) {
                        warnFooter.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Non-empty text starts a search from page 1; empty text returns to the date-range list.
        // The reset message is posted only when rows are showing. Returning false leaves the IME's
        // default handling in place.
        warnSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (!StringUtils.isEmpty(warnSearchEd.getText().toString())) {
                            searching = true;
                            setFirstPage(WarnList.this, true);
                            emptyLayout.setVisibility(View.GONE);
                            if(recyclerViewWarn.getChildCount() > 0) {
                                Message message = getHandler(WarnList.this).obtainMessage();
                                message.what = 4;
                                getHandler(WarnList.this).sendMessage(message);
                            }
                            warnFooter.setVisibility(View.VISIBLE);
                            searchWarns(1, 16, warnSearchEd.getText().toString());
                        } else {
                            setFirstPage(WarnList.this, true);
                            searching = false;
                            if(recyclerViewWarn.getChildCount() > 0) {
                                Message message = getHandler(WarnList.this).obtainMessage();
                                message.what = 4;
                                getHandler(WarnList.this).sendMessage(message);
                            }
                            loadWarns(1, 16, getCurrentDate(WarnList.this));
                        }
                }
                return false;
            }
        });


        // Refreshing leaves search mode and reloads page 1 of the date range. The spinner is
        // stopped right away, not when the response arrives.
        refreshWarn.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetworkAvailable(MyApp.getContext())) {
                    searching = false;
                    if(recyclerViewWarn.getChildCount() > 0) {
                        Message message = getHandler(WarnList.this).obtainMessage();
                        message.what = 4;
                        getHandler(WarnList.this).sendMessage(message);
                    }
                    loadWarns(1, 16, getCurrentDate(WarnList.this));
                } else {
                    ToastUtil.showIconText("没有网络");
                }
                refreshWarn.setRefreshing(false);
            }
        });
    }
}

/**
 * The warnings screen: the WarnList for the hydrological day so far.
 */
public class WarnActivity extends BaseActivity {
    /**
     * The date range that loadWarns sends as runDateTime.
     */
    public String currentDate = DateUtils.workDayRangeToNow();
    WarnList list;

    /**
     * Shows the warnings list in root (layout activity_barwave) of activity, without the back button: the 预警 tab.
     */
    public static void showList(Activity activity, View root) {
        // The instance is not stored; it stays reachable through the listeners it sets on the
        // views. Hiding the back button means the host activity is not finished from here.
        new WarnList(activity, root, DateUtils.workDayRangeToNow()).ivBack.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barwave;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The window's decor view is the root, so binding and findViewById search the whole
        // content layout.
        list = new WarnList(this, getWindow().getDecorView(), currentDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only exists from API 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.open_bg));
        }
        // Light mode switches the status bar to dark icons over the open_bg colour.
        ViewUtils.setStatusBarLightMode(this, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter and paging state when the screen is destroyed.
        list.resetState();
    }

    @Override
    public Object createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
