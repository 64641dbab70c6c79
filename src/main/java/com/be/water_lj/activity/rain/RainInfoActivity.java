/*
 * Hosts two tabbed rain fragments under a filter bar whose four entries (rainfall, area, type,
 * time) open a slide-in panel. The three list filters share one RecyclerView on the primary panel,
 * and the time filter uses the secondary panel with start and end pickers. Picking a list item or
 * pressing confirm collects the first selected entry of each option list and the start~end time
 * text, and dispatchQuery hands them as a map to whichever fragment currentFragmentName names. The
 * area list is filled asynchronously from a signed organize request started in onCreate, so it can
 * be empty at first. The *FilterOn flags record which panel is open; refreshFilterIcons and
 * animatePanel read them, and the static accessors let the anonymous listeners reach the fields.
 */
package com.be.water_lj.activity.rain;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.adapter.RecyclerViewAdapter;
import com.be.water_lj.activity.callback.OnItemClickListener;
import com.be.water_lj.activity.rain.fragment.RainFragment1;
import com.be.water_lj.activity.rain.fragment.RainFragment3;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Organize;
import com.be.water_lj.model.SelectBean;
import com.be.water_lj.service.OrganizeService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.MapUtil;
import com.be.water_lj.utils.RSAUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.ViewChangeAnimUtil;
import com.be.water_lj.utils.ViewUtils;
import com.be.water_lj.view.CustomCheckState;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in public instance fields, except the static currentFragmentName, which every
 * instance of the class shares.
 */
public class RainInfoActivity extends AppCompatActivity{

    /**
     * These view fields are filled by findViewById in bindViews, so nothing may touch them before
     * bindViews has run.
     */
    public LinearLayout arrowContainer,filterHeader,todayLayout,rainfallFilterLayout,areaFilterLayout,typeFilterLayout,timeFilterLayout,backLayout;
    public FrameLayout fragmentContainer;
    public RelativeLayout filterContainer,dimOverlay,filterPanel;
    public LinearLayout primaryPanel;
    public LinearLayout secondaryPanel;
    /**
     * The picker click handlers read these flags to choose between show() and dismiss();
     * resetFilters sets both back to false.
     */
    public boolean startPickerShown=false;
    public boolean endPickerShown=false;
    /**
     * These mirror the three CustomCheckState widgets and the codes held in selectedTypes. All
     * three start true, to match bindViews adding "1", "2" and "3".
     */
    public boolean type1Selected=true,type2Selected=true,type3Selected=true;
    /**
     * This tracks whether filterPanel is visible. The header, the arrow and the panel itself each
     * flip it in the same way.
     */
    public boolean filterPanelExpanded=false;
    public ImageView arrowIcon,rainfallIcon,areaIcon,typeIcon,timeIcon;
    public CustomCheckState smallType1Check,smallType2Check,smallType3Check;
    public LinearLayout startPickerButton,endPickerButton,areaSelector,startPickerRow,endPickerRow;
    public TextView startDateText,endDateText,areaText,tvTipLeft,tvTipRight,startTimeText,endTimeText;
    public RadioGroup tabGroup;
    public RadioButton tabFragment1, tabFragment3;
    /**
     * This is null until a successful organize response has been parsed.
     */
    public List<Organize> organizes;
    /**
     * Holds the distinct group names in first-seen order, without the "所有区域" entry, so
     * groupNames[i] matches areaOptions[i + 1].
     */
    public List<String> groupNames = new ArrayList<>();
    /**
     * initPickersAndListeners moves this back one day. It then supplies selectedDate and the date
     * used for an 08:00 start before eight o'clock.
     */
    public Calendar calendar=Calendar.getInstance();
    /**
     * Rebuilt on each query: "1,2,3" when type option 0 is selected, otherwise the selected
     * option's index as a string.
     */
    public String typeParam=new String();
    public Date selectedDate;
    public List<String> selectedTypes = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * At most one of the four *FilterOn flags is set by the header handlers, because each handler
     * clears the other three before toggling its own. Each *Index field holds the position of the
     * selected entry in its list.
     */
    public boolean rainfallFilterOn=false;
    public List<SelectBean> rainfallOptions = new ArrayList<>();
    public int rainfallIndex = 0;
    public boolean areaFilterOn=false;
    public List<SelectBean> areaOptions = new ArrayList<>();
    public int areaIndex = 0;
    public boolean typeFilterOn=false;
    public List<SelectBean> typeOptions = new ArrayList<>();
    public int typeIndex = 0;
    public boolean timeFilterOn=false;
    /**
     * One adapter serves all three option lists. refreshFilterIcons swaps its data to the list of
     * whichever list filter is open.
     */
    public RecyclerViewAdapter adapter;
    /**
     * The tab listener creates fragment1 and fragment3 lazily. onAttachFragment adopts attached
     * fragments of those classes while the field is still null.
     */
    public Fragment fragment1 = null,fragment2 = null,fragment3 = null;
    /**
     * Loaded once in bindViews. A single instance of each animation serves both panels, and
     * slideOutAnimation's end listener hides filterContainer.
     */
    public TranslateAnimation slideInAnimation,slideOutAnimation;
    public AlphaAnimation fadeInAnimation, fadeOutAnimation;
    /**
     * This restores every filter to its "all" state: all three type checks selected, index 0 of
     * each option list selected, and typeParam set to "1,2,3". areaOptions may still be empty: it
     * only gets entries after the organize request succeeds. No query is sent.
     */
    public void resetFilters() {
        startPickerShown = false;
        endPickerShown = false;
        type1Selected = true;
        type2Selected = true;
        type3Selected = true;
        selectedTypes.clear();
        selectedTypes.add("1");selectedTypes.add("2");selectedTypes.add("3");
        areaText.setText("所有区域");
        smallType1Check.updateState(1, "小(一)型");
        smallType2Check.updateState(1, "小(二)型");
        smallType3Check.updateState(1, "中型");
        // Clearing the old index before moving to 0 keeps exactly one entry selected. The item and
        // confirm handlers rely on this, because they take the first selected entry.
        rainfallOptions.get(rainfallIndex).setSelected(false);
        rainfallIndex = 0;
        rainfallOptions.get(rainfallIndex).setSelected(true);
        if (!areaOptions.isEmpty()) areaOptions.get(areaIndex).setSelected(false);
        areaIndex = 0;
        if (!areaOptions.isEmpty()) areaOptions.get(areaIndex).setSelected(true);
        typeOptions.get(typeIndex).setSelected(false);
        typeIndex = 0;
        typeOptions.get(typeIndex).setSelected(true);
        typeParam="1,2,3";
    }
    /**
     * Paints each filter entry as active (theme blue, the _act icon) or idle according to its
     * flag. It points the shared adapter at the list of any list filter that is on; with none on,
     * the adapter keeps its last list. The time filter never changes the adapter data. Callers set
     * the flags first, then call this, then call animatePanel.
     */
    public final void refreshFilterIcons() {
        if (rainfallFilterOn) {
            adapter.setData(rainfallOptions);
            rainfallIcon.setImageResource(R.drawable.rainfall_act);
            tvRainfall.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            rainfallIcon.setImageResource(R.drawable.rainfall);
            tvRainfall.setTextColor(getResources().getColor(R.color.text_primary));
        }
        if (areaFilterOn) {
            adapter.setData(areaOptions);
            areaIcon.setImageResource(R.drawable.rainfall_act);
            tvArea.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            areaIcon.setImageResource(R.drawable.rainfall);
            tvArea.setTextColor(getResources().getColor(R.color.text_primary));
        }
        if (typeFilterOn) {
            adapter.setData(typeOptions);
            typeIcon.setImageResource(R.drawable.rainfall_act);
            tvType.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            typeIcon.setImageResource(R.drawable.rainfall);
            tvType.setTextColor(getResources().getColor(R.color.text_primary));
        }
        if (timeFilterOn) {
            timeIcon.setImageResource(R.drawable.rainfall_act);
            tvTime.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            timeIcon.setImageResource(R.drawable.rainfall);
            tvTime.setTextColor(getResources().getColor(R.color.text_primary));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. ButterKnife must bind before any code reads tvRainfall and the other
        // annotated fields. bindViews must run before initPickersAndListeners and initTabs,
        // because they set listeners on the views it finds. loadOrganizes only enqueues a request,
        // and its callback fills areaOptions later.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_high_light));
        }
        ViewUtils.setStatusBarLightMode(this, true);
        // 加载接口数据
        loadOrganizes();
        // 将属性跟控件进行绑定
        bindViews();
        // 初始化所有拾取器(时间拾取器，自定义拾取器)
        initPickersAndListeners();
        // tab选项卡
        initTabs();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes on the key-down event of Back, and the value from super is still
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    public final void closeFilterPanel() {
        // The three list filters share the primary panel, so if any of them is open the primary
        // panel slides out. Only when none of them is on does an open time filter slide the
        // secondary panel out. If nothing is open, nothing happens.
        if (rainfallFilterOn || areaFilterOn || typeFilterOn) {
            rainfallFilterOn = false;
            areaFilterOn = false;
            typeFilterOn = false;
            refreshFilterIcons();
            animatePanel(false, false);
        } else if (timeFilterOn) {
            timeFilterOn = false;
            refreshFilterIcons();
            animatePanel(false, true);
        }
    }
    /**
     * Packs the five values under the keys rainFall, area, type, time and refresh, and passes the
     * map to applyFilter. It looks the fragment up by the class-name tag the tab listener used
     * when adding it, and only the fragment named by currentFragmentName receives the map. refresh
     * is "0" from a list pick, "1" from confirm and "2" from the today button. Example: picking
     * "5-15" with other filters at their defaults sends rainFall "5-15", area "所有区域", type
     * "1,2,3".
     */
    public void dispatchQuery(String rainFall,String area,String type,String time,String refresh) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (RainFragment1.class.getName().equals(currentFragmentName)) {
            RainFragment1 fg1 = (RainFragment1) fragmentManager.findFragmentByTag(RainFragment1.class.getName());
            Map<String, Object> condition = new HashMap<>();
            condition.put("rainFall",rainFall);
            condition.put("area",area);
            condition.put("type",type);
            condition.put("time",time);
            condition.put("refresh",refresh);
            fg1.applyFilter(condition);
        }
        if (RainFragment3.class.getName().equals(currentFragmentName)) {
            RainFragment3 fg3 = (RainFragment3) fragmentManager.findFragmentByTag(RainFragment3.class.getName());
            Map<String, Object> condition = new HashMap<>();
            condition.put("rainFall",rainFall);
            condition.put("area",area);
            condition.put("type",type);
            condition.put("time",time);
            condition.put("refresh",refresh);
            fg3.applyFilter(condition);
        }
    }
    /**
     * With show set, filterContainer becomes visible. The other panel is hidden at once, with
     * clearAnimation stopping any slide still running on it, and the chosen panel slides in while
     * dimOverlay fades in. With show cleared, the panel is set to GONE right away as the slide-out
     * starts; the end listener set in bindViews then hides filterContainer. secondary true selects
     * the time panel.
     */
    public final void animatePanel(boolean show, boolean secondary) {
        if (show) {
            filterContainer.setVisibility(View.VISIBLE);
            if (secondary) {
                primaryPanel.clearAnimation();
                primaryPanel.setVisibility(View.GONE);
                secondaryPanel.startAnimation(slideInAnimation);
                secondaryPanel.setVisibility(View.VISIBLE);
            } else {
                secondaryPanel.clearAnimation();
                secondaryPanel.setVisibility(View.GONE);
                primaryPanel.startAnimation(slideInAnimation);
                primaryPanel.setVisibility(View.VISIBLE);
            }
            dimOverlay.startAnimation(fadeInAnimation);
            dimOverlay.setVisibility(View.VISIBLE);
        } else {
            if (secondary) {
                primaryPanel.clearAnimation();
                primaryPanel.setVisibility(View.GONE);
                secondaryPanel.startAnimation(slideOutAnimation);
                secondaryPanel.setVisibility(View.GONE);
            } else {
                secondaryPanel.clearAnimation();
                secondaryPanel.setVisibility(View.GONE);
                primaryPanel.startAnimation(slideOutAnimation);
                primaryPanel.setVisibility(View.GONE);
            }
            dimOverlay.startAnimation(fadeOutAnimation);
            dimOverlay.setVisibility(View.GONE);
        }
    }


    /**
     * This is static, so it outlives any single activity and is shared by all instances. It starts
     * as the first tab's class name, is updated by the tab listener and read by dispatchQuery.
     */
    public static String currentFragmentName = RainFragment1.class.getName();
    public final void loadOrganizes() {
        OrganizeService organizeService = RetrofitUtils.createService(true, OrganizeService.class);
        // A TreeMap keeps the keys in sorted order, so the content built for signing lists the
        // parameters by key.
        Map<String, String> params = new TreeMap<>();
        params.put("timeStr", DateUtils.getCurrentTime());
        // 对请求参数签名
        String toSign = MapUtil.buildSignContent(params, "YOUR_SIGN_KEY");
        String sign = "";
        // If signing throws, the stack trace is printed and the request still goes out with sign
        // left at its initial value.
        try {
            sign = RSAUtils.sign(toSign, "YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sign", sign);
        // The callbacks run later, after onCreate has returned, so the option lists and views
        // already exist when onResponse touches them.
        organizeService.queryPage(params).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse res = response.body();
                // Only a non-null body with code 0 is used. Any other response leaves areaOptions
                // and groupNames unchanged.
                if (res != null && res.getCode() == 0) {
                    // The whole response is re-serialized to JSON so that BeanUtils.parseList can
                    // read its "data" field as a list of Organize.
                    String data = JSON.toJSONString(res);
                    organizes = BeanUtils.parseList(data, "data", Organize.class);
                    if (organizes != null) {
                        int size = organizes.size();
                        // The set is seeded with "所有区域", so a group carrying that name is not
                        // listed twice. Example: groups A, B, A give areaOptions [所有区域 (selected),
                        // A, B] and groupNames [A, B].
                        Set<Object> set = new HashSet<>();
                        getAreaOptions(RainInfoActivity.this).add(new SelectBean("所有区域",true));
                        set.add("所有区域");
                        for (int i = 0; i < size; i++) {
                            Organize organize = organizes.get(i);
                            if (set.add(organize.getGroupName())) {
                                groupNames.add(organize.getGroupName());
                                getAreaOptions(RainInfoActivity.this).add(new SelectBean(organize.getGroupName(),false));
                            }
                        }
                    }
                }
            }
            // On failure areaOptions stays empty. The area list then shows nothing, and queries
            // fall back to "所有区域".
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the fixed rainfall and type option lists, where index 0 is the "全部" entry and starts
     * selected. It creates the shared adapter and wires the item list, header, today button, date
     * pickers, area picker and type checks. It also sets the initial start and end times. It
     * depends on the views found by bindViews.
     */
    public void initPickersAndListeners() {
        rainfallOptions.add(new SelectBean("全部",true));
        rainfallOptions.add(new SelectBean("0-5",false));
        rainfallOptions.add(new SelectBean("5-15",false));
        rainfallOptions.add(new SelectBean("15-25",false));
        rainfallOptions.add(new SelectBean(">25",false));
        typeOptions.add(new SelectBean("全部",true));
        typeOptions.add(new SelectBean("小(一)型",false));
        typeOptions.add(new SelectBean("小(二)型",false));
        typeOptions.add(new SelectBean("中型",false));
        // The adapter starts on the rainfall list. refreshFilterIcons switches it whenever a list
        // filter opens.
        adapter = new RecyclerViewAdapter<>(this,rainfallOptions,R.layout.recycler_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The open filter flag decides which list the clicked position applies to. The
                // handler deselects that list's previous entry and selects the new one, so one
                // entry stays selected.
                if (isRainfallFilterOn(RainInfoActivity.this)) {
                    if (getRainfallIndex(RainInfoActivity.this)!=-1)
                        ((SelectBean) getRainfallOptions(RainInfoActivity.this).get(getRainfallIndex(RainInfoActivity.this))).setSelected(false);
                    setRainfallIndex(RainInfoActivity.this, position);
                    ((SelectBean) getRainfallOptions(RainInfoActivity.this).get(getRainfallIndex(RainInfoActivity.this))).setSelected(true);
                } else if (isAreaFilterOn(RainInfoActivity.this)) {
                    if (getAreaIndex(RainInfoActivity.this)!=-1)
                        ((SelectBean) getAreaOptions(RainInfoActivity.this).get(getAreaIndex(RainInfoActivity.this))).setSelected(false);
                    setAreaIndex(RainInfoActivity.this, position);
                    ((SelectBean) getAreaOptions(RainInfoActivity.this).get(getAreaIndex(RainInfoActivity.this))).setSelected(true);
                } else if (isTypeFilterOn(RainInfoActivity.this)) {
                    if (getTypeIndex(RainInfoActivity.this)!=-1)
                        ((SelectBean) getTypeOptions(RainInfoActivity.this).get(getTypeIndex(RainInfoActivity.this))).setSelected(false);
                    setTypeIndex(RainInfoActivity.this, position);
                    ((SelectBean) getTypeOptions(RainInfoActivity.this).get(getTypeIndex(RainInfoActivity.this))).setSelected(true);
                }
                // The selection is updated before closeFilterPanelOf clears the flags. The scans
                // below read only the option lists, not the flags.
                getAdapter(RainInfoActivity.this).notifyDataSetChanged();
                closeFilterPanelOf(RainInfoActivity.this);
                // Each scan takes the first selected name. The defaults remain when nothing is
                // selected, for example when areaOptions is still empty.
                String rainFall="全部",area="所有区域";
                for (int i = 0; i < getRainfallOptions(RainInfoActivity.this).size(); i++) {
                    if (((SelectBean) getRainfallOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        rainFall = ((SelectBean) getRainfallOptions(RainInfoActivity.this).get(i)).getName();
                        break;
                    }
                }
                for (int i = 0; i < getAreaOptions(RainInfoActivity.this).size(); i++) {
                    if (((SelectBean) getAreaOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        area = ((SelectBean) getAreaOptions(RainInfoActivity.this).get(i)).getName();
                        break;
                    }
                }
                // Example: "全部" at index 0 gives "1,2,3" and "小(二)型" at index 2 gives "2". The
                // loop visits every entry, and with a single selection exactly one branch assigns.
                typeParam="";
                for (int i = 0; i < getTypeOptions(RainInfoActivity.this).size(); i++) {
                    if (i==0&&((SelectBean) getTypeOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        typeParam="1,2,3";
                    }
                    else if (((SelectBean) getTypeOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        typeParam="" + i;
                    }
                }
                // The query range joins the two texts the pickers write, as "<start>~<end>".
                String time = startTimeText.getText() + "~" + endTimeText.getText();
                dispatchQuery(rainFall,area,typeParam,time,"0");
            }
        });
        // In this picker library setType takes year, month, day, hours, minutes and seconds, so
        // both pickers offer the date and the hour only.
        boolean[] type = new boolean[]{true, true, true, true, false, false};

        // Flips filterPanelExpanded and the panel's visibility and toggles the arrow animation
        // through ViewChangeAnimUtil.
        filterHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChangeAnimUtil.create(RainInfoActivity.this, arrowContainer, arrowIcon, 360).toggle();
                if (!filterPanelExpanded) {
                    filterPanelExpanded = true;
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanelExpanded = false;
                    filterPanel.setVisibility(View.GONE);
                }
            }
        });
        // This queries with the "all" filter and DateUtils.workDayRangeToNow(). It leaves the
        // stored selections and range texts untouched.
        todayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchQuery("全部", "所有区域", "1,2,3", DateUtils.workDayRangeToNow(),"2");
            }
        });

        // Same toggle as the header, so either view opens and closes filterPanel.
        arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChangeAnimUtil.create(RainInfoActivity.this, arrowContainer, arrowIcon, 360).toggle();
                if (!filterPanelExpanded) {
                    filterPanelExpanded = true;
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanelExpanded = false;
                    filterPanel.setVisibility(View.GONE);
                }
            }
        });
        // selectedDate becomes the same time of day yesterday. The start texts set next are
        // overwritten just below with an 08:00:00 start.
        calendar.add(Calendar.DATE, -1);
        selectedDate = calendar.getTime();
        startDateText.setText(DateUtils.formatDateTime(selectedDate));
        endDateText.setText(DateUtils.formatDateTime(new Date()));
        startTimeText.setText(DateUtils.formatDateTime(selectedDate));
        endTimeText.setText(DateUtils.formatDateTime(new Date()));

        Calendar now=Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int selectYear = calendar.get(Calendar.YEAR);
        int selectMonth = calendar.get(Calendar.MONTH);
        int selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // The start is today at 08:00 once it is eight o'clock or later, and yesterday at 08:00
        // before that. Example: at 07:30 the start is yesterday 08:00:00; at 09:15 it is today
        // 08:00:00.
        if (hour >= 8) {
            startCalendar.set(nowYear, nowMonth, nowDay, 8, 0, 0);
            startDateText.setText(DateUtils.getCurrentDate() + " 08:00:00");
            startTimeText.setText(DateUtils.getCurrentDate() + " 08:00:00");
        } else {
            startCalendar.set(selectYear, selectMonth, selectDay, 8, 0, 0);
            startDateText.setText(DateUtils.formatDate(selectedDate) + " 08:00:00");
            startTimeText.setText(DateUtils.formatDate(selectedDate) + " 08:00:00");
        }
        // Calendar.set(year, month, day) leaves the time fields alone, so the end picker opens on
        // today at the current hour.
        endCalendar.set(nowYear, nowMonth, nowDay);
        // A chosen time is written to both the date text and the time text. The time texts are the
        // ones the queries read.
        final TimePickerView startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startDateText.setText(DateUtils.formatDateTime(date));
                startTimeText.setText(DateUtils.formatDateTime(date));
            }
        }).setType(type).setTitleText("选择开始时间").setDate(startCalendar).build();
        final TimePickerView endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endDateText.setText(DateUtils.formatDateTime(date));
                endTimeText.setText(DateUtils.formatDateTime(date));
            }
        }).setType(type).setTitleText("选择结束时间").setDate(endCalendar).build();
        // The button and the row share the same show-or-dismiss behaviour, and the end picker
        // below follows the same pattern.
        startPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!startPickerShown) {
                    startTimePicker.show();
                } else {
                    startTimePicker.dismiss();
                }
            }
        });
        startPickerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!startPickerShown) {
                    startTimePicker.show();
                } else {
                    startTimePicker.dismiss();
                }
            }
        });
        endPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!endPickerShown) {
                    endTimePicker.show();
                } else {
                    endTimePicker.dismiss();
                }
            }
        });
        endPickerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!endPickerShown) {
                    endTimePicker.show();
                } else {
                    endTimePicker.dismiss();
                }
            }
        });
        areaSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new options picker is built on each click, over the current groupNames.
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(RainInfoActivity.this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 indexes groupNames. Only areaText changes; areaOptions
                                // and the area sent in queries are left untouched.
                                String Tx = groupNames.get(options1);
                                areaText.setText(Tx);
                            }
                        })
                        .build();
                // The picker is shown only after groups have loaded, so before that a click does
                // nothing visible.
                if (RainInfoActivity.this.groupNames != null && !RainInfoActivity.this.groupNames.isEmpty()) {
                    pvNoLinkOptions.setPicker(RainInfoActivity.this.groupNames);
                    pvNoLinkOptions.show();
                }
            }
        });
        // Each check toggles its widget state (1 selected, 0 not) and adds or removes its code in
        // selectedTypes. List.remove(Object) drops only the first matching code.
        smallType1Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type1Selected) {
                    smallType1Check.updateState(1, "小(一)型");
                    type1Selected = true;
                    selectedTypes.add("1");
                } else {
                    smallType1Check.updateState(0, "小(一)型");
                    type1Selected = false;
                    selectedTypes.remove("1");
                }
            }
        });
        smallType2Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type2Selected) {
                    smallType2Check.updateState(1, "小(二)型");
                    type2Selected = true;
                    selectedTypes.add("2");
                } else {
                    smallType2Check.updateState(0, "小(二)型");
                    type2Selected = false;
                    selectedTypes.remove("2");
                }
            }
        });
        smallType3Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type3Selected) {
                    smallType3Check.updateState(1, "中型");
                    type3Selected = true;
                    selectedTypes.add("3");
                } else {
                    smallType3Check.updateState(0, "中型");
                    type3Selected = false;
                    selectedTypes.remove("3");
                }
            }
        });
        // Tapping the panel itself runs the same toggle as the header and the arrow.
        filterPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChangeAnimUtil.create(RainInfoActivity.this, arrowContainer, arrowIcon, 360).toggle();
                if (!filterPanelExpanded) {
                    filterPanelExpanded = true;
                    filterPanel.setVisibility(View.VISIBLE);
                } else {
                    filterPanelExpanded = false;
                    filterPanel.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * The listener is registered before check so that the change callback from check can add and
     * show the first fragment.
     */
    public void initTabs() {
        tabGroup.setOnCheckedChangeListener(new RadioGroupOnCheckedChangeListener());
        tabGroup.check(R.id.tab_fragment1);
    }
    /**
     * On each change every existing fragment is hidden in its own transaction. The checked tab's
     * fragment is then added on first use or shown again.
     */
    public final class RadioGroupOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private RadioGroupOnCheckedChangeListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (getFragment1(RainInfoActivity.this) != null)
                getSupportFragmentManager().beginTransaction().hide(getFragment1(RainInfoActivity.this)).commit();
            if (getFragment2(RainInfoActivity.this) != null)
                getSupportFragmentManager().beginTransaction().hide(getFragment2(RainInfoActivity.this)).commit();
            if (getFragment3(RainInfoActivity.this) != null)
                getSupportFragmentManager().beginTransaction().hide(getFragment3(RainInfoActivity.this)).commit();
            switch (checkedId) {
                // Any open filter panel is closed before switching. The fragment is added under
                // its class name as a tag, and dispatchQuery finds it by that tag.
                case R.id.tab_fragment1: {
                    closeFilterPanelOf(RainInfoActivity.this);
                    if (getFragment1(RainInfoActivity.this) == null) {
                        setFragment1(RainInfoActivity.this, new RainFragment1());
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, getFragment1(RainInfoActivity.this),RainFragment1.class.getName()).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().show(getFragment1(RainInfoActivity.this)).commit();
                    }
                    // From here on, dispatchQuery sends queries to this fragment.
                    setCurrentFragmentName(RainFragment1.class.getName());
                    break;
                }
                case R.id.tab_fragment3: {
                    closeFilterPanelOf(RainInfoActivity.this);
                    if (getFragment3(RainInfoActivity.this) == null) {
                        setFragment3(RainInfoActivity.this, new RainFragment3());
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, getFragment3(RainInfoActivity.this),RainFragment3.class.getName()).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().show(getFragment3(RainInfoActivity.this)).commit();
                    }
                    setCurrentFragmentName(RainFragment3.class.getName());
                    break;
                }
            }
        }
    }
    /**
     * Adopts fragments the manager attaches, for example ones it restores, only while the matching
     * field is null. This keeps the tab listener from adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment1 == null && fragment instanceof RainFragment1) {
            fragment1 = fragment;
        }
        if (fragment3 == null && fragment instanceof RainFragment3) {
            fragment3 = fragment;
        }
        super.onAttachFragment(fragment);
    }
    /**
     * ButterKnife.bind in onCreate fills these four fields, and refreshFilterIcons colours them.
     */
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_rainfall)
    public TextView tvRainfall;
    /**
     * Finds the views, sets the three type checks and selectedTypes to "all", and wires the
     * cancel, confirm, overlay and four filter-bar handlers. It also loads the panel animations.
     */
    public void bindViews() {
        fragmentContainer = this.findViewById(R.id.fragment_container);
        tabGroup = this.findViewById(R.id.tab);
        arrowContainer = this.findViewById(R.id.arrow_container);
        arrowIcon = this.findViewById(R.id.arrow_icon);
        filterHeader = this.findViewById(R.id.rl_head);
        todayLayout = this.findViewById(R.id.today_layout);
        filterPanel = this.findViewById(R.id.filter_panel);
        smallType1Check = this.findViewById(R.id.small_type_1_check);
        smallType2Check = this.findViewById(R.id.small_type_2_check);
        smallType3Check = this.findViewById(R.id.middle_type_check);
        // The checks start selected, matching type1Selected through type3Selected and the codes
        // added just below.
        smallType1Check.updateState(1, "小(一)型");
        smallType2Check.updateState(1, "小(二)型");
        smallType3Check.updateState(1, "中型");
        selectedTypes.add("1");selectedTypes.add("2");selectedTypes.add("3");
        startPickerButton = this.findViewById(R.id.start_picker_button);
        endPickerButton = this.findViewById(R.id.end_picker_button);
        startDateText = this.findViewById(R.id.start_date_text);
        endDateText = this.findViewById(R.id.end_date_text);
        areaSelector = this.findViewById(R.id.area_selector);
        areaText = this.findViewById(R.id.area_text);
        tvTipLeft = this.findViewById(R.id.tip_left_text);
        tvTipRight = this.findViewById(R.id.tip_right_text);
        startPickerRow = this.findViewById(R.id.start_picker_row);
        endPickerRow = this.findViewById(R.id.end_picker_row);
        startTimeText = this.findViewById(R.id.start_time_text);
        endTimeText = this.findViewById(R.id.end_time_text);
        tabFragment1 = this.findViewById(R.id.tab_fragment1);
        tabFragment3 = this.findViewById(R.id.tab_fragment3);
        backLayout = this.findViewById(R.id.common_label_fl);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rainfallFilterLayout = this.findViewById(R.id.rainfall_filter_layout);
        areaFilterLayout = this.findViewById(R.id.area_filter_layout);
        typeFilterLayout = this.findViewById(R.id.type_filter_layout);
        timeFilterLayout = this.findViewById(R.id.time_filter_layout);
        filterContainer = this.findViewById(R.id.filter_panel_container);
        primaryPanel = this.findViewById(R.id.primary_filter_panel);
        secondaryPanel = this.findViewById(R.id.secondary_filter_panel);

        rainfallIcon = this.findViewById(R.id.rainfall_icon);
        areaIcon = this.findViewById(R.id.area_icon);
        typeIcon = this.findViewById(R.id.type_icon);
        timeIcon = this.findViewById(R.id.time_icon);
        Button cancelButton = this.findViewById(R.id.cancel_button);
        Button confirmButton = this.findViewById(R.id.confirm_button);
        // Cancel toggles timeFilterOn, so an open time panel slides out. resetFilters then
        // restores every filter to "all" without sending a query.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeFilterOn(RainInfoActivity.this, !isTimeFilterOn(RainInfoActivity.this));
                refreshFilterIconsOf(RainInfoActivity.this);
                animatePanelOf(RainInfoActivity.this, isTimeFilterOn(RainInfoActivity.this), true);
                resetFilters();
            }
        });
        // Confirm closes the time panel in the same way as cancel, then builds the query exactly
        // as the list-item handler does, with refresh "1".
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeFilterOn(RainInfoActivity.this, !isTimeFilterOn(RainInfoActivity.this));
                refreshFilterIconsOf(RainInfoActivity.this);
                animatePanelOf(RainInfoActivity.this, isTimeFilterOn(RainInfoActivity.this), true);
                String rainFall="全部",area="所有区域";
                for (int i = 0; i < getRainfallOptions(RainInfoActivity.this).size(); i++) {
                    if (((SelectBean) getRainfallOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        rainFall = ((SelectBean) getRainfallOptions(RainInfoActivity.this).get(i)).getName();
                        break;
                    }
                }
                for (int i = 0; i < getAreaOptions(RainInfoActivity.this).size(); i++) {
                    if (((SelectBean) getAreaOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        area = ((SelectBean) getAreaOptions(RainInfoActivity.this).get(i)).getName();
                        break;
                    }
                }
                typeParam="";
                for (int i = 0; i < getTypeOptions(RainInfoActivity.this).size(); i++) {
                    if (i==0&&((SelectBean) getTypeOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        typeParam="1,2,3";
                    }
                    else if (((SelectBean) getTypeOptions(RainInfoActivity.this).get(i)).isSelected()) {
                        typeParam="" + i;
                    }
                }
                String time = startTimeText.getText() + "~" + endTimeText.getText();
                dispatchQuery(rainFall,area,typeParam,time,"1");
            }
        });
        dimOverlay = this.findViewById(R.id.dim_overlay);
        recyclerView = this.findViewById(R.id.recycler_view);
        // The casts require each animation resource to have a translate or alpha root; otherwise
        // they throw ClassCastException.
        slideInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.filter_panel_slide_in);
        slideOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.filter_panel_slide_out);
        fadeInAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.filter_overlay_fade_in);
        fadeOutAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.filter_overlay_fade_out);
        // Both panels use this one instance, so whichever panel slides out, filterContainer is
        // hidden once the animation ends.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                filterContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The handler clears the other three flags and then toggles its own, so a second tap on
        // the same entry closes the panel.
        rainfallFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAreaFilterOn(RainInfoActivity.this, false);
                setTypeFilterOn(RainInfoActivity.this, false);
                setTimeFilterOn(RainInfoActivity.this, false);
                setRainfallFilterOn(RainInfoActivity.this, !isRainfallFilterOn(RainInfoActivity.this));
                refreshFilterIconsOf(RainInfoActivity.this);
                animatePanelOf(RainInfoActivity.this, isRainfallFilterOn(RainInfoActivity.this), false);
            }
        });
        areaFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRainfallFilterOn(RainInfoActivity.this, false);
                setTypeFilterOn(RainInfoActivity.this, false);
                setTimeFilterOn(RainInfoActivity.this, false);
                setAreaFilterOn(RainInfoActivity.this, !isAreaFilterOn(RainInfoActivity.this));
                // The area and type handlers also hide the time panel directly before the primary
                // panel opens.
                getSecondaryPanel(RainInfoActivity.this).setVisibility(View.GONE);
                refreshFilterIconsOf(RainInfoActivity.this);
                animatePanelOf(RainInfoActivity.this, isAreaFilterOn(RainInfoActivity.this), false);
            }
        });
        typeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRainfallFilterOn(RainInfoActivity.this, false);
                setAreaFilterOn(RainInfoActivity.this, false);
                setTimeFilterOn(RainInfoActivity.this, false);
                setTypeFilterOn(RainInfoActivity.this, !isTypeFilterOn(RainInfoActivity.this));
                getSecondaryPanel(RainInfoActivity.this).setVisibility(View.GONE);
                refreshFilterIconsOf(RainInfoActivity.this);
                animatePanelOf(RainInfoActivity.this, isTypeFilterOn(RainInfoActivity.this), false);
            }
        });
        // Only the time entry passes secondary true, so it drives the start and end picker panel.
        timeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRainfallFilterOn(RainInfoActivity.this, false);
                setAreaFilterOn(RainInfoActivity.this, false);
                setTypeFilterOn(RainInfoActivity.this, false);
                setTimeFilterOn(RainInfoActivity.this, !isTimeFilterOn(RainInfoActivity.this));
                refreshFilterIconsOf(RainInfoActivity.this);
                animatePanelOf(RainInfoActivity.this, isTimeFilterOn(RainInfoActivity.this), true);
            }
        });
        // Tapping the dim overlay closes whichever panel is open.
        dimOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFilterPanelOf(RainInfoActivity.this);
            }
        });
    }

    public int getLayoutId() {
        return R.layout.activity_rain_info;
    }

    /**
     * These static helpers give the anonymous listeners access to the activity's fields through an
     * explicit activity argument. Each one only reads or writes one field or calls the matching
     * instance method, and the setters return the value they stored.
     */
    public static void closeFilterPanelOf(RainInfoActivity activity) {
        activity.closeFilterPanel();
    }

    public static Fragment getFragment1(RainInfoActivity activity) {
        return activity.fragment1;
    }

    public static List getTypeOptions(RainInfoActivity activity) {
        return activity.typeOptions;
    }

    public static boolean isAreaFilterOn(RainInfoActivity activity) {
        return activity.areaFilterOn;
    }

    public static int getTypeIndex(RainInfoActivity activity) {
        return activity.typeIndex;
    }

    /**
     * This writes the static field, so the new name applies to every instance.
     */
    public static String setCurrentFragmentName(String name) {
        currentFragmentName = name;
        return currentFragmentName;
    }

    public static boolean isTimeFilterOn(RainInfoActivity activity) {
        return activity.timeFilterOn;
    }

    public static List getAreaOptions(RainInfoActivity activity) {
        return activity.areaOptions;
    }

    public static boolean isTypeFilterOn(RainInfoActivity activity) {
        return activity.typeFilterOn;
    }

    public static boolean isRainfallFilterOn(RainInfoActivity activity) {
        return activity.rainfallFilterOn;
    }

    public static int setAreaIndex(RainInfoActivity activity,int areaIndex) {
        activity.areaIndex = areaIndex;
        return activity.areaIndex;
    }

    public static Fragment setFragment3(RainInfoActivity activity,Fragment fg) {
        activity.fragment3 = fg;
        return activity.fragment3;
    }

    public static List getRainfallOptions(RainInfoActivity activity) {
        return activity.rainfallOptions;
    }

    public static int getRainfallIndex(RainInfoActivity activity) {
        return activity.rainfallIndex;
    }

    public static int setTypeIndex(RainInfoActivity activity,int typeIndex) {
        activity.typeIndex = typeIndex;
        return activity.typeIndex;
    }

    public static int setRainfallIndex(RainInfoActivity activity,int rainfallIndex) {
        activity.rainfallIndex = rainfallIndex;
        return activity.rainfallIndex;
    }

    public static Fragment setFragment1(RainInfoActivity activity,Fragment fg) {
        activity.fragment1 = fg;
        return activity.fragment1;
    }

    public static boolean setTypeFilterOn(RainInfoActivity activity,boolean typeFilterOn) {
        activity.typeFilterOn = typeFilterOn;
        return activity.typeFilterOn;
    }

    public static int getAreaIndex(RainInfoActivity activity) {
        return activity.areaIndex;
    }

    public static RecyclerViewAdapter getAdapter(RainInfoActivity activity) {
        return activity.adapter;
    }

    public static LinearLayout getSecondaryPanel(RainInfoActivity activity) {
        return activity.secondaryPanel;
    }

    public static Fragment getFragment2(RainInfoActivity activity) {
        return activity.fragment2;
    }

    public static boolean setRainfallFilterOn(RainInfoActivity activity,boolean rainfallFilterOn) {
        activity.rainfallFilterOn = rainfallFilterOn;
        return activity.rainfallFilterOn;
    }

    public static Fragment getFragment3(RainInfoActivity activity) {
        return activity.fragment3;
    }

    public static boolean setAreaFilterOn(RainInfoActivity activity,boolean areaFilterOn) {
        activity.areaFilterOn = areaFilterOn;
        return activity.areaFilterOn;
    }

    public static boolean setTimeFilterOn(RainInfoActivity activity,boolean timeFilterOn) {
        activity.timeFilterOn = timeFilterOn;
        return activity.timeFilterOn;
    }

    public static void animatePanelOf(RainInfoActivity activity,boolean show, boolean secondary) {
        activity.animatePanel(show, secondary);
    }

    public static void refreshFilterIconsOf(
            RainInfoActivity activity) {
        activity.refreshFilterIcons();
    }

}
