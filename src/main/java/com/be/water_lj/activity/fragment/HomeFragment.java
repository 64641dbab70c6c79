/*
 * Builds the home screen around a WebView that loads a public typhoon map page and, after every
 * finished page load, injects a script that hides and clicks page elements. A toggle button
 * collapses or expands a row of shortcut panels and reloads the page. Two panels switch the host
 * MainActivity's ViewPager after posting a TabChangeEvent, and the others start activities.
 * initData also runs an update check, but only when the launching intent carries a non-empty
 * "login" extra. loadRooms fetches rooms through Retrofit, caches them in shared preferences and
 * signals a Handler that shows the server's count in countText, a view found in onViewCreated.
 */
package com.be.water_lj.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.CapacityActivity;
import com.be.water_lj.activity.CapacityStatisticsActivity;
import com.be.water_lj.activity.MainActivity;
import com.be.water_lj.activity.rain.RainInfoActivity;
import com.be.water_lj.activity.water.WaterInfoActivity;
import com.be.water_lj.api.ApiManager;
import com.be.water_lj.camera.CameraBase;
import com.be.water_lj.event.TabChangeEvent;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.model.Update;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.update.WaterUpdateActivity;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.FastjsonUtils;
import com.be.water_lj.utils.NetUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.SharedpreUtils;
import com.be.water_lj.utils.ViewUtils;
import com.kcode.lib.UpdateWrapper;
import com.kcode.lib.bean.VersionModel;
import com.kcode.lib.net.CheckUpdateTask;
import com.leon.lfilepickerlibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Annotated fields are filled from the fragment_home layout by HomeFragment_ViewBinding, which
 * also routes wv_turn clicks to setWvTurn.
 */
public class HomeFragment extends XFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.wv_turn)
    ImageView wvTurn;
    @BindView(R.id.items_layout)
    LinearLayout itemsLayout;
    @BindView(R.id.room_manage)
    LinearLayout roomManage;
    @BindView(R.id.room_rain_manage)
    LinearLayout roomRainManage;
    @BindView(R.id.room_run_manage)
    LinearLayout roomRunManage;
    @BindView(R.id.bar_home)
    TextView barHome;

    @BindView(R.id.wv_error)
    RelativeLayout wvError;
    @BindView(R.id.webview_btn)
    TextView webviewBtn;
    @BindView(R.id.room_xunwarn_manage)
    LinearLayout roomXunwarnManage;
    @BindView(R.id.capacity_statistics)
    LinearLayout capacityStatistics;
    @BindView(R.id.capacity_table)
    LinearLayout capacityTable;

    /**
     * Built only when the intent has a login extra and the device is online; otherwise it stays
     * null.
     */
    private UpdateWrapper updateWrapper;

    /**
     * Set from the server's count before the response code is checked, so a non-zero code still
     * updates it but nothing is shown.
     */
    private int count = 0;
    /**
     * Not bound by annotation; looked up in onViewCreated and read by the handler.
     */
    private TextView countText;
    /**
     * Mirrors itemsLayout visibility; only showItems and hideItems change it, and setWvTurn reads
     * it to pick the next state.
     */
    private boolean itemsHidden = false;
    /**
     * Replaced by each successful parse in loadRooms, so it can become null if parsing yields
     * nothing.
     */
    List<Room> rooms= new ArrayList<>();


    /**
     * Returns a javascript: URL whose statements run inside an immediately invoked function: it
     * hides the first brlogo element, clicks the first moonDiv, and hides btnLi entries at index 0
     * and 3. If any lookup finds no element, that statement throws and the statements after it are
     * skipped.
     */
    private String getPageScript(){
        StringBuilder script = new StringBuilder();
        script.append(
        "javascript:(function(){document.getElementsByClassName('brlogo')[0].style.display = 'none';\n" +
                        "document.getElementsByClassName('moonDiv')[0].click();\n" +
                      "document.getElementsByClassName('btnLi')[0].style.display = 'none';\n" +
                        "document.getElementsByClassName('btnLi')[3].style.display = 'none';\n"
        );
        script.append("})()");
        return script.toString();
    }

    /**
     * Expands the shortcut row and swaps the toggle icon, resolving the mipmap by name at runtime;
     * getIdentifier returns 0 when no resource of that name exists.
     */
    private void showItems() {
        itemsLayout.setVisibility(View.VISIBLE);
        itemsHidden =  false;
        wvTurn.setImageResource(getActivity().getResources().getIdentifier("screen_zoom_out", "mipmap",
                getActivity().getPackageName()));

    }

    /**
     * No presenter is created for this fragment.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Counterpart of showItems: collapses the row, marks it hidden and shows the zoom-in icon.
     */
    private void hideItems() {
        itemsLayout.setVisibility(View.GONE);
        itemsHidden =  true;
        wvTurn.setImageResource(getActivity().getResources().getIdentifier("screen_zoom_in", "mipmap",
                getActivity().getPackageName()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Casts the host to MainActivity, so the fragment throws ClassCastException if any other
     * activity hosts it. A View keeps only one click listener, so initData's empty roomManage
     * listener and the one set here replace each other depending on which runs later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();

        roomManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is posted before the page switch, so subscribers hear of the change
                // (tab 1 here, tab 2 below) before the pager moves.
                BusProvider.getBus().post(new TabChangeEvent(1));

                activity.viewPager.setCurrentItem(1);

            }
        });
        roomXunwarnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusProvider.getBus().post(new TabChangeEvent(2));

                activity.viewPager.setCurrentItem(2);

            }
        });

    }

    /**
     * Each tap flips the row state and then reloads the page, which runs onPageFinished again and
     * re-injects the page script.
     */
    @OnClick(R.id.wv_turn)
    void setWvTurn(){
        if (!itemsHidden){
            hideItems();
        }else {
            showItems();
        }
        webView.reload();


    }

    /**
     * Sets up permissions, the WebView, the click handlers, the optional update check and the
     * first room load, in that order.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
            wvError.setVisibility(View.GONE);
        // Asks for all listed permissions in one batch under request code 1.
        requestPermissions(new String[]{Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);


        CameraBase.init();

        // A non-empty "login" extra is what enables the update check further down.
        Intent intent = getActivity().getIntent();
        String Login = intent.getStringExtra("login");

        LinearLayoutManager listManager = new LinearLayoutManager(getContext());
        listManager.setOrientation(RecyclerView.VERTICAL);

        // Sizes barHome to the status bar height so it reserves space for the status bar.
        barHome.setHeight(ViewUtils.getStatusBarHeight(getActivity()));

        WebSettings webSettings = webView.getSettings();
        //JS交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //自适应屏幕
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);



        // The connectivity check picks the cache mode. Online, pages load normally. Offline,
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy if one exists, while the error overlay and
        // its message are shown and the toggle is hidden.
        if (NetUtils.isNetworkConnected(context)){
            wvError.setVisibility(View.GONE);
            wvTurn.setVisibility(View.VISIBLE);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else {
            wvError.setVisibility(View.VISIBLE);
            webviewBtn.setText("无网络，请稍后重试");
            wvTurn.setVisibility(View.GONE);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.loadUrl("http://typhoon.weather.com.cn/gis/typhoon_full.shtml");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wvTurn.setVisibility(View.VISIBLE);
                webView.loadUrl(getPageScript());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) return;
                webviewBtn.setText("网络不稳定，点击刷新");
                wvError.setVisibility(View.VISIBLE);
                wvTurn.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);   //使用当前WebView处理跳转
                return true;          //true表示此事件在此处被处理，不需要再广播
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }
        });

        roomManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

            }
        });


        // The retry button rechecks connectivity each time: online it hides the overlay and
        // reloads, offline it keeps the overlay with the no-network message.
        webviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkConnected(context)) {
                    // 有网络
                    wvError.setVisibility(View.GONE);
                    webView.reload();
                    wvTurn.setVisibility(View.VISIBLE);
                } else {
                    // 无网络
                    webviewBtn.setText("无网络，请稍后重试");
                    wvError.setVisibility(View.VISIBLE);
                    wvTurn.setVisibility(View.GONE);
                }
            }
        });

        capacityStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), CapacityStatisticsActivity.class));
            }
        });
        capacityTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), CapacityActivity.class));
            }
        });

        // Keeps the soft keyboard hidden for the host window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Runs only when both conditions hold: the login extra is present and NetUtils reports the
        // device online.
        if (!StringUtils.isEmpty(Login)) {
            if (NetUtils.isOnline()) {
                updateWrapper = new UpdateWrapper.Builder(getActivity())
                        .setTime(3000) //超时
                        .setNotificationIcon(R.mipmap.ic_launcher_round)
                        .setUrl(ApiManager.getInstance().getBaseUrl() + "download/water-update.json") // 检查更新地址
                        .setCustomsActivity(WaterUpdateActivity.class)
                        .setIsShowToast(false)
                        .setCallback(new CheckUpdateTask.Callback() {

                            @Override
                            public void callBack(VersionModel versionModel) {
                                if (versionModel != null)
                                    SharedpreUtils.putString("updateBean", JSON.toJSONString(new Update(new Date(), versionModel.getVersionCode(), 0)));
                            }
                        })
                        .build();
                updateWrapper.start();
            }
        }



        roomRainManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RainInfoActivity.class);
                startActivity(intent);
            }
        });
        roomRunManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WaterInfoActivity.class);
                startActivity(intent);
            }
        });

         // Requests page 1 with a page size of 500.
         loadRooms(1,500);

    }


    /**
     * Queries one page of rooms asynchronously and does nothing on failure. On code 0 with a
     * non-empty list, it caches the list as JSON under "roomBaseData" and posts message 5 to the
     * handler.
     */
    public void loadRooms(int page, int size) {
        RoomService service =  RetrofitUtils.createService(true, RoomService.class);
        service.queryPage(page, size).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Retrofit gives a null body for non-2xx responses, and such responses are dropped
                // here.
                CommonResponse commonResponse = response.body();
                if (commonResponse == null) {
                    return;
                }
                count = commonResponse.getCount();
                if (commonResponse.getCode() == 0) {
                    // Re-serializes the whole response so BeanUtils can pull the "data" array out
                    // as Room objects.
                    String json = JSON.toJSONString(commonResponse);
                    rooms = BeanUtils.parseList(json, "data", Room.class);

                    if (rooms != null && rooms.size() > 0) {

                        String roomsJson = FastjsonUtils.toJson(rooms);

                        SharedpreUtils.putString("roomBaseData", roomsJson);

                        // Message 5 carries the room list, but the handler uses only the what code
                        // and reads the count field.
                        android.os.Message msg = handler.obtainMessage();
                        msg.what = 5;
                        msg.obj = rooms;
                        handler.sendMessage(msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Created without an explicit Looper, so it is bound to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler handler =  new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 5) {
                // Relies on onViewCreated having already set countText; for example, a count of 42
                // is shown as "42".
                countText.setText(count + "");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        showItems();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        countText = rootView.findViewById(R.id.count_text);
    }
}
