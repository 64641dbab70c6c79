/*
 * Shows a water-information screen with two tabbed fragments and a filter bar of area, type and
 * time drop-down panels, and pushes the chosen filter to whichever fragment is visible. onCreate
 * binds views, builds the filter lists and time pickers, then selects the first tab, while an
 * asynchronous signed request fills the area list. The flags areaSelected, typeSelected and
 * timeSelected record which drop-down is open: each filter-bar click sets one and clears the
 * others, applyFilterStyles recolours the bar and points the shared adapter at the matching list,
 * and toggleOptionPanel animates the panel. Filter changes end in refreshFragments, which hands an
 * area/type/time/refresh map to the current fragment.
 */
package com.be.water_lj.activity.water;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.activity.adapter.RecyclerViewAdapter;
import com.be.water_lj.activity.callback.OnItemClickListener;
import com.be.water_lj.activity.water.fragment.WaterFragment1;
import com.be.water_lj.activity.water.fragment.WaterFragment2;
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

public class WaterInfoActivity extends AppCompatActivity {
    private LinearLayout layoutAreaList, layoutBack; // 区域列表
    private ImageView ivAreaArrow; // 箭头
    private LinearLayout layoutAreaHeader;
    private LinearLayout layoutAllFilter;
    private RelativeLayout layoutAreaOverlay;
    private CustomCheckState checkSmallOne, checkSmallTwo, checkMedium;
    private LinearLayout layoutFilterSection, layoutSubFilter;
    private TextView tvStartTime, tvEndTime;
    private LinearLayout layoutStartTime, layoutEndTime,layoutOrganize, layoutAreaFilter,layoutTypeFilter,layoutTimeFilter,layoutTypePanel,layoutAreaPanel;
    private RelativeLayout layoutPanelContainer,layoutOverlay;
    private RecyclerView recyclerView;
    private ImageView ivAreaIndicator,ivTypeIndicator,ivTimeIndicator;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    private TextView tvAreaValue;//分区筛选
    private TextView tvTypeValue;//类型筛选
    private TextView tvTimeValue;//时间筛选
    private List<Organize> organizes;
    /**
     * Distinct group names in arrival order, without the all-areas entry, so once loaded
     * groupNames index i matches areaItems index i+1; filled by loadOrganizes and read by the
     * organize picker.
     */
    private List<String> groupNames = new ArrayList<>();;//分区值
    private boolean startPickerShown = false;
    private boolean endPickerShown = false;
    private boolean defaultFlagA = true,defaultFlagB = true,defaultFlagC = true;
    /**
     * Starts as 1, 2, 3 in bindViews, matching the three checks set to state 1, and resetFilters
     * restores the same three codes.
     */
    private List<String> typeCodes = new ArrayList<>();
    private boolean areaPanelOpen = false;
    private Date defaultDate;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Static, so one value is shared by every instance; the tab listener sets it to the fully
     * qualified name of the shown fragment, which is what refreshFragments compares against.
     */
    public static String currentFragmentName = WaterFragment1.class.getSimpleName();
    private FrameLayout fragmentContainer;
    private RadioGroup tabGroup;
    private RadioButton rbWaterFragment1, rbWaterFragment2;
    /**
     * Stays null until the tab listener creates the fragment or onAttachFragment captures one;
     * non-null means it is already added, so the listener shows it instead of adding another.
     */
    private Fragment fragmentWater1 = null;
    private Fragment fragmentWater2 = null;
    /**
     * Loaded in bindViews; the slide-out listener hides the whole panel container once its
     * animation ends.
     */
    private TranslateAnimation animSlideIn,animSlideOut;
    private AlphaAnimation animFadeIn,animFadeOut;
    private int pendingCount = 0;
    /**
     * True while the area drop-down is open; each filter-bar click clears the other two flags, so
     * at most one of the three stays true.
     */
    private boolean areaSelected = false;
    /**
     * One adapter serves both the area and the type list; applyFilterStyles swaps its data to
     * whichever filter is open.
     */
    RecyclerViewAdapter adapter;
    /**
     * First entry is the all-areas item, selected by default, followed by one entry per distinct
     * group name; empty until the organize request succeeds.
     */
    private List<SelectBean> areaItems = new ArrayList<>();
    /**
     * Index of the selected entry in areaItems; the item click clears the old entry before marking
     * the new one, keeping a single selection.
     */
    private int selectedAreaIndex = 0;
    private boolean typeSelected = false;
    private List<SelectBean> typeItems = new ArrayList<>();
    /**
     * Starts at 0 to match the first type entry, which initListeners creates already selected.
     */
    private int selectedTypeIndex = 0;
    private boolean timeSelected = false;

    /**
     * Comma list sent as the type filter: "1,2,3" when the first entry is selected, otherwise the
     * index of the selected entry as a string.
     */
    private String selectedTypeCodes = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the default
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_access_control));
        }
        ViewUtils.setStatusBarLightMode(this, true);
        setContentView(getLayoutId());
        // Must run before bindViews and initListeners, because tvArea, tvType and tvTime are
        // injected here and applyFilterStyles writes to them.
        ButterKnife.bind(this);
        // Runs before initListeners, which sets the adapter on recyclerView and listeners on views
        // that are only found here.
        bindViews();
        initListeners();
        setupTabs();
    }

    /**
     * The listener is registered before check() so the first tab's selection can reach the same
     * add-or-show path as a user tap.
     */
    public void setupTabs() {
        tabGroup.setOnCheckedChangeListener(new RadioGroupOnCheckedChangeListener());
        tabGroup.check(R.id.rb_water_fragment1);
    }

    /**
     * Finds every view, gives the type checks their defaults, wires the back, reset, confirm and
     * three filter-bar clicks, loads the panel animations, and ends by starting the organize
     * request.
     */
    public void bindViews() {
        fragmentContainer = findViewById(R.id.fragment_container);
        tabGroup = findViewById(R.id.tabgroup);
        layoutAreaList = findViewById(R.id.layout_area_list); // 区域列表
        ivAreaArrow = findViewById(R.id.iv_area_arrow); // 箭头
        layoutAreaHeader = findViewById(R.id.layout_area_header);
        layoutAllFilter = findViewById(R.id.layout_all_filter);
        layoutAreaOverlay = findViewById(R.id.layout_area_overlay);
        checkSmallOne = findViewById(R.id.check_small_one);
        checkSmallTwo = findViewById(R.id.check_small_two);
        checkMedium = findViewById(R.id.check_medium);
        checkSmallOne.updateState(1,"小(一)型");
        checkSmallTwo.updateState(1,"小(二)型");
        checkMedium.updateState(1,"中型");
        typeCodes.add("1");
        typeCodes.add("2");
        typeCodes.add("3");
        layoutFilterSection = findViewById(R.id.layout_filter_section2);
        layoutSubFilter = findViewById(R.id.layout_sub_filters);
        layoutOrganize = findViewById(R.id.layout_organize_filter);
        tvAreaValue = findViewById(R.id.tv_area_value);
        tvTypeValue = findViewById(R.id.tv_type_value);
        tvTimeValue = findViewById(R.id.tv_time_value);
        rbWaterFragment1 = findViewById(R.id.rb_water_fragment1);
        rbWaterFragment2 = findViewById(R.id.rb_water_fragment2);
        layoutBack = findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutAreaFilter = findViewById(R.id.layout_area_filter);
        layoutTypeFilter = findViewById(R.id.layout_type_filter);
        layoutTimeFilter = findViewById(R.id.layout_time_filter);
        layoutPanelContainer = findViewById(R.id.layout_panel_container);
        layoutTypePanel = findViewById(R.id.layout_type_panel);
        layoutAreaPanel = findViewById(R.id.layout_area_panel);
        ivAreaIndicator = findViewById(R.id.iv_area_indicator);
        ivTypeIndicator = findViewById(R.id.iv_type_indicator);
        ivTimeIndicator = findViewById(R.id.iv_time_indicator);
        layoutStartTime = findViewById(R.id.layout_start_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        Button resetButton = findViewById(R.id.btn_reset);
        Button confirmButton = findViewById(R.id.btn_confirm);
        // Flipping timeSelected and passing it to toggleOptionPanel with isTime true closes the
        // time panel when it is open; resetFilters then restores defaults without refreshing any
        // fragment.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelected = !timeSelected;
                applyFilterStyles();
                toggleOptionPanel(timeSelected,true);
                resetFilters();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelected = !timeSelected;
                applyFilterStyles();
                toggleOptionPanel(timeSelected,true);
                // Falls back to the all-areas name when nothing is selected; break keeps the first
                // selected entry, since the item click allows only one.
                String areaCode = "所有区域";
                for(int i = 0;i < areaItems.size(); i++){
                    if(areaItems.get(i).isSelected()){
                        areaCode = areaItems.get(i).getName();//默认传name
                        break;//如果只可以单选，就找到一个选中直接结束
                    }
                }
                // Maps the selected type index to a code: index 0 gives "1,2,3", index 2 gives
                // "2", index 4 gives "4"; with several selected the last one would win.
                selectedTypeCodes = "";
                for(int j = 0;j < typeItems.size(); j++){
                    if(j == 0 && typeItems.get(j).isSelected()){
                        selectedTypeCodes = "1,2,3";
                    }else if(typeItems.get(j).isSelected()){
                        selectedTypeCodes = "" + j;
                    }
                }
                // Sends the displayed start and end texts joined as "start~end".
                String timeSt = tvStartTime.getText() + "~" + tvEndTime.getText();
                // Refresh flag "1" marks a confirm from the time panel; the item click sends "0"
                // and the all-filter button "2".
                refreshFragments(areaCode,selectedTypeCodes,timeSt,"1");
            }
        });
        layoutOverlay = findViewById(R.id.rl_areaoverlay);
        recyclerView = findViewById(R.id.recyclerview);
        // The casts require each anim resource to have a translate or alpha root; any other root
        // throws ClassCastException here.
        animSlideIn = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.refresh_slide_in_down);
        animSlideOut = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.refresh_slide_out_up);
        animFadeIn = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.refresh_fade_in_alpha);
        animFadeOut = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.refresh_fade_out_alpha);
        // Hiding the container only in onAnimationEnd keeps it on screen while the slide-out
        // plays.
        animSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                layoutPanelContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // Closes the other two filters and flips this one; the area and type lists share
        // layoutTypePanel, so both pass isTime false.
        layoutAreaFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeSelected = false;
                timeSelected = false;
                areaSelected = !areaSelected;
                layoutAreaPanel.setVisibility(View.GONE);
                applyFilterStyles();
                toggleOptionPanel(areaSelected,false);
            }
        });
        layoutTypeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaSelected = false;
                timeSelected = false;
                typeSelected = !typeSelected;
                layoutAreaPanel.setVisibility(View.GONE);
                applyFilterStyles();
                toggleOptionPanel(typeSelected, false);
            }
        });
        // Time is the only filter that opens layoutAreaPanel, so the type panel is hidden first
        // and isTime is true.
        layoutTimeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaSelected = false;
                typeSelected = false;
                timeSelected = !timeSelected;
                layoutTypePanel.setVisibility(View.GONE);
                applyFilterStyles();
                toggleOptionPanel(timeSelected, true);
            }
        });

        // Called last so the request starts once every view exists; its response fills groupNames
        // and areaItems later, on the main thread as Retrofit delivers Android callbacks.
        loadOrganizes();
    }

    /**
     * Finishes the activity on the back key's down event and still passes the event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the type list and the shared adapter, wires item clicks, the area list toggles and
     * the all-filter button, sets the default time range and builds both time pickers and the
     * organize picker.
     */
    public void initListeners() {
        // List order fixes the type codes: entry 0 means all three, entries 1 to 4 send their own
        // index.
        typeItems.add(new SelectBean("全部", true));
        typeItems.add(new SelectBean("小(一)型", false));
        typeItems.add(new SelectBean("小(二)型", false));
        typeItems.add(new SelectBean("中型", false));
        typeItems.add(new SelectBean("大型", false));
        // Starts on areaItems; applyFilterStyles calls setData to switch it between areaItems and
        // typeItems.
        adapter = new RecyclerViewAdapter<SelectBean>(this, areaItems, R.layout.dialog_listitem);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes whichever list applyFilterStyles last put in the adapter; the
                // flags are exclusive, so only the matching branch runs.
                if (areaSelected) {
                    if (selectedAreaIndex != -1) {
                        areaItems.get(selectedAreaIndex).setSelected(false);
                    }
                    selectedAreaIndex = position;
                    areaItems.get(selectedAreaIndex).setSelected(true);
                } else if (typeSelected) {
                    if (selectedTypeIndex != -1) {
                        typeItems.get(selectedTypeIndex).setSelected(false);
                    }
                    selectedTypeIndex = position;
                    typeItems.get(selectedTypeIndex).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                // Closing the panel clears the open flag but leaves the selection marked in the
                // list, so the loops below still find it.
                collapseAllPanels();
                String areaCode = "所有区域";
                for(int i = 0;i < areaItems.size(); i++){
                    if(areaItems.get(i).isSelected()){
                        areaCode = areaItems.get(i).getName();//默认传name
                        break;
                    }
                }
                selectedTypeCodes = "";
                for(int j = 0;j < typeItems.size(); j++){
                    if(j == 0 && typeItems.get(j).isSelected()){
                        selectedTypeCodes = "1,2,3";
                    }else if(typeItems.get(j).isSelected()){
                        selectedTypeCodes = "" + j;
                    }
                }
                String timeSt = tvStartTime.getText() + "~" + tvEndTime.getText();
                refreshFragments(areaCode,selectedTypeCodes,timeSt,"0");
            }
        });
        // Picker columns in year, month, day, hour, minute, second order: the date and the hour
        // are shown, minutes and seconds are hidden.
        boolean[] type = {true, true, true, true, false, false};
        layoutAreaHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header, the arrow and the overlay all run the same toggle; areaPanelOpen
                // tracks it so the overlay stays visible exactly while the list is expanded.
                ViewChangeAnimUtil.create(WaterInfoActivity.this, layoutAreaList, ivAreaArrow,360).toggle();
                if(!areaPanelOpen){
                    areaPanelOpen = true;
                    layoutAreaOverlay.setVisibility(View.VISIBLE);
                }else{
                    areaPanelOpen = false;
                    layoutAreaOverlay.setVisibility(View.GONE);
                }
            }
        });
        layoutAllFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // areaItems is empty until the organize list has loaded.
                if (!areaItems.isEmpty()) areaItems.get(selectedAreaIndex).setSelected(false);
                selectedAreaIndex = 0;
                if (!areaItems.isEmpty()) areaItems.get(selectedAreaIndex).setSelected(true);
                // typeItems is filled above before any click, so unlike areaItems it needs no
                // empty check.
                typeItems.get(selectedTypeIndex).setSelected(false);
                selectedTypeIndex = 0;
                typeItems.get(selectedTypeIndex).setSelected(true);
                selectedTypeCodes = "1,2,3";
                // Resets both lists to their first entry and refreshes with flag "2", using the
                // range DateUtils.workDayRangeToNow returns instead of the displayed texts.
                refreshFragments("所有区域",selectedTypeCodes,DateUtils.workDayRangeToNow(),"2");
            }
        });
        ivAreaArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChangeAnimUtil.create(WaterInfoActivity.this, layoutAreaList, ivAreaArrow,360).toggle();
                if(!areaPanelOpen){
                    areaPanelOpen = true;
                    layoutAreaOverlay.setVisibility(View.VISIBLE);
                }else{
                    areaPanelOpen = false;
                    layoutAreaOverlay.setVisibility(View.GONE);
                }
            }
        });
        // calendar now holds this time yesterday; its year, month and day feed the before-08:00
        // branch below.
        calendar.add(Calendar.DATE, -1);//日期减1
        defaultDate = calendar.getTime();
        tvStartTime.setText(DateUtils.formatDateTime(defaultDate));
        // The end time defaults to the current moment.
        tvEndTime.setText(DateUtils.formatDateTime(new Date()));
        Calendar todayCal = Calendar.getInstance();
        int year = todayCal.get(Calendar.YEAR);
        int month = todayCal.get(Calendar.MONTH);
        int day = todayCal.get(Calendar.DAY_OF_MONTH);
        int year_ = calendar.get(Calendar.YEAR);
        int month_ = calendar.get(Calendar.MONTH);
        int day_ = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = todayCal.get(Calendar.HOUR_OF_DAY);
        int minute = todayCal.get(Calendar.MINUTE);
        Calendar selectedDate1 = Calendar.getInstance();
        Calendar selectedDate2 = Calendar.getInstance();
        // Chooses the most recent 08:00: at 09:15 the start is today 08:00:00, at 07:30 it is
        // yesterday 08:00:00; selectedDate1 gets the same value so the picker opens on the shown
        // start.
        if(hour >= 8){
            selectedDate1.set(year, month, day, 8, 0,0);
            tvStartTime.setText(DateUtils.getCurrentDate() + " 08:00:00");
        }else{
            selectedDate1.set(year_, month_, day_, 8, 0,0);
            tvStartTime.setText(DateUtils.formatDate(defaultDate) + " 08:00:00");
        }
        // set(year, month, day) leaves the clock fields from getInstance(), so the end picker
        // opens at the current date and time.
        selectedDate2.set(year, month, day);
        TimePickerView startDialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only updates the text; the confirm button and the item click read it when
                // building the time range.
                tvStartTime.setText(DateUtils.formatDateTime(date));
            }
        }).setType(type)
                .setTitleText("选择开始时间")
                .setDate(selectedDate1)
                .build();
        TimePickerView endDialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvEndTime.setText(DateUtils.formatDateTime(date));
            }
        }).setType(type)
                .setTitleText("选择结束时间")
                .setDate(selectedDate2)
                .build();
        layoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!startPickerShown) {
                    // show the picker
                    startDialog.show();
                } else {
                    // dismiss the picker
                    startDialog.dismiss();
                }
            }
        });
        layoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!endPickerShown) {
                    // show the picker
                    endDialog.show();
                } else {
                    // dismiss the picker
                    endDialog.dismiss();
                }
            }
        });
        // Builds a fresh picker on each tap; options1 indexes groupNames, and the choice only
        // changes tvAreaValue without refreshing any fragment.
        layoutOrganize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条件选择器
                OptionsPickerView ptopsPickerView = new OptionsPickerBuilder(WaterInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String groupName = groupNames.get(options1);
                        tvAreaValue.setText(groupName);
                    }
                })
                        .build();
                // groupNames is created at field init and never reassigned. The picker opens once
                // the organize list has filled it.
                if(groupNames != null && !groupNames.isEmpty()){
                    ptopsPickerView.setPicker(groupNames);
                    ptopsPickerView.show();
                }
            }
        });

        layoutAreaOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChangeAnimUtil.create(WaterInfoActivity.this, layoutAreaList, ivAreaArrow,360).toggle();
                if(!areaPanelOpen){
                    areaPanelOpen = true;
                    layoutAreaOverlay.setVisibility(View.VISIBLE);
                }else{
                    areaPanelOpen = false;
                    layoutAreaOverlay.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the dimmed overlay closes whichever drop-down is open.
        layoutOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseAllPanels();
            }
        });
    }
    /**
     * show makes the container visible, hides the other panel without animation, slides the target
     * panel in and fades the overlay in; hiding slides the panel out and fades the overlay, and
     * animSlideOut's listener then hides the container. isTime picks layoutAreaPanel, the panel
     * the time filter opens; otherwise layoutTypePanel, which the area and type lists share.
     */
    private void toggleOptionPanel(boolean show, boolean isTime) {
        if (show) {
            layoutPanelContainer.setVisibility(View.VISIBLE);
            if (isTime) {
                layoutTypePanel.clearAnimation();
                layoutTypePanel.setVisibility(View.GONE);
                layoutAreaPanel.startAnimation(animSlideIn);
                layoutAreaPanel.setVisibility(View.VISIBLE);
            } else {
                layoutAreaPanel.clearAnimation();
                layoutAreaPanel.setVisibility(View.GONE);
                layoutTypePanel.startAnimation(animSlideIn);
                layoutTypePanel.setVisibility(View.VISIBLE);
            }
            layoutOverlay.startAnimation(animFadeIn);
            layoutOverlay.setVisibility(View.VISIBLE);
        } else {
            if (isTime) {
                layoutTypePanel.clearAnimation();
                layoutTypePanel.setVisibility(View.GONE);
                layoutAreaPanel.startAnimation(animSlideOut);
                layoutAreaPanel.setVisibility(View.GONE);
            } else {
                layoutAreaPanel.clearAnimation();
                layoutAreaPanel.setVisibility(View.GONE);
                layoutTypePanel.startAnimation(animSlideOut);
                layoutTypePanel.setVisibility(View.GONE);
            }
            layoutOverlay.startAnimation(animFadeOut);
            layoutOverlay.setVisibility(View.GONE);
        }
    }
    /**
     * Open filters get the up arrow and highlight colour, closed ones the down arrow and default
     * colour; an open area or type filter also puts its own list into the shared adapter.
     */
    private void applyFilterStyles() {
        if (areaSelected) {
            adapter.setData(areaItems);
            ivAreaIndicator.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
            tvArea.setTextColor(getResources().getColor(R.color.purple_500));
        } else {
            ivAreaIndicator.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            tvArea.setTextColor(getResources().getColor(R.color.color_assistant10));
        }
        if (typeSelected) {
            adapter.setData(typeItems);
            ivTypeIndicator.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
            tvType.setTextColor(getResources().getColor(R.color.purple_500));
        } else {
            ivTypeIndicator.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            tvType.setTextColor(getResources().getColor(R.color.color_assistant10));
        }
        if (timeSelected) {
            ivTimeIndicator.setImageResource(R.drawable.ic_keyboard_arrow_up_blue_24dp);
            tvTime.setTextColor(getResources().getColor(R.color.purple_500));
        } else {
            ivTimeIndicator.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            tvTime.setTextColor(getResources().getColor(R.color.color_assistant10));
        }
    }
    /**
     * Restores the type checks, type codes, area label and type code string to their defaults; the
     * time texts and the list selections are left as they are.
     */
    public void resetFilters() {
        startPickerShown = false;
        endPickerShown = false;
        defaultFlagA = true;
        defaultFlagB = true;
        defaultFlagC = true;
        typeCodes.clear();
        typeCodes.add("1");
        typeCodes.add("2");
        typeCodes.add("3");
        tvAreaValue.setText("所有区域");
        checkSmallOne.updateState(1,"小(一)型");
        checkSmallTwo.updateState(1,"小(二)型");
        checkMedium.updateState(1,"中型");
        selectedTypeCodes = "1,2,3";
    }
    /**
     * Signs a request holding the current time, then fills groupNames and areaItems from the
     * organize list once it arrives; a failed call or a non-zero code leaves both lists empty.
     */
    private void loadOrganizes() {
        OrganizeService organizeService = RetrofitUtils.createService(true, OrganizeService.class);
        // TreeMap keeps the keys sorted, so the content built for signing has a fixed order.
        Map<String, String> params = new TreeMap<>();
        String nowDateTime = DateUtils.getCurrentTime();
        params.put("timeStr", nowDateTime);
        //生成待签名字符串
        String unSignStr = MapUtil.buildSignContent(params, "YOUR_SIGN_KEY");
        String sign = "";
        try {
            //签名
            sign = RSAUtils.sign(unSignStr,"YOUR_RSA_PRIVATE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signature is added after the content was built, so it is not part of what was
        // signed; it stays empty if signing throws.
        params.put("sign", sign);
        Call<CommonResponse> call = organizeService.queryPage(params);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse resp = response.body();
                // Only code 0 is handled; any other response or a null body leaves the lists
                // untouched.
                if (resp != null && resp.getCode() == 0) {
                    organizes = BeanUtils.parseList(JSON.toJSONString(resp), "data", Organize.class);
                    if (organizes != null) {
                        // The set removes repeated group names and is seeded with the all-areas
                        // name so no second copy of it appears; groups A, B, A give areaItems
                        // all-areas, A, B and groupNames A, B.
                        Set<String> groupNameSet = new HashSet<>();
                        areaItems.add(new SelectBean("所有区域",true));
                        groupNameSet.add("所有区域");
                        for (Organize organize : organizes) {
                            if (groupNameSet.add(organize.getGroupName())) {
                                groupNames.add(organize.getGroupName());
                                areaItems.add(new SelectBean(organize.getGroupName(),false));
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {}
        });
    }
    /**
     * Looks up the visible fragment by the class-name tag the tab listener gave it and passes the
     * four filter values as a map; only the fragment named by currentFragmentName receives them.
     */
    public void refreshFragments(String areaCode, String type, String time, String refresh){
        // 刷新 Fragment 逻辑
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (WaterFragment1.class.getName().equals(currentFragmentName)) {
            WaterFragment1 currentFragment = (WaterFragment1) fragmentManager.findFragmentByTag(WaterFragment1.class.getName());
            Map<String,Object> params = new HashMap<>();
            params.put("area", areaCode);
            params.put("type", type);//类型1,2,3
            params.put("time", time);//时间
            params.put("refresh",refresh);//刷新标识
            currentFragment.applyFilter(params);
        }
        if (WaterFragment2.class.getName().equals(currentFragmentName)) {
            WaterFragment2 currentFragment = (WaterFragment2) fragmentManager.findFragmentByTag(WaterFragment2.class.getName());
            Map<String,Object> params = new HashMap<>();
            params.put("area", areaCode);
            params.put("type", type);//类型1,2,3
            params.put("time", time);//时间
            params.put("refresh",refresh);//刷新标识
            currentFragment.applyFilter(params);
        }
    }

    /**
     * Keeps the first WaterFragment1 and WaterFragment2 the manager attaches, so the tab listener
     * shows those instead of adding new ones.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragmentWater1 == null) {
            if (fragment instanceof WaterFragment1) {
                fragmentWater1 = fragment;
            }
        }
        if (fragmentWater2 == null) {
            if (fragment.getClass() == WaterFragment2.class) {
                fragmentWater2 = fragment;
            }
        }
        super.onAttachFragment(fragment);
    }

    public int getLayoutId() {
        return R.layout.activity_water_information;
    }

    /**
     * Hides every fragment already created, then adds the chosen one on first use with its class
     * name as the tag, or shows it again, and records its name and recolours both tabs.
     */
    public final class RadioGroupOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private RadioGroupOnCheckedChangeListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (fragmentWater1 != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(fragmentWater1).commit();
            }
            if (fragmentWater2 != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(fragmentWater2).commit();
            }
            switch (checkedId) {
                case R.id.rb_water_fragment1:
                    // Any open filter panel is closed before the fragment changes.
                    collapseAllPanels();
                    if (fragmentWater1 == null) {
                        fragmentWater1 = new WaterFragment1();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, fragmentWater1, WaterFragment1.class.getName()).commit();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.show(fragmentWater1).commit();
                    }
                    // 记录当前显示的碎片
                    currentFragmentName = WaterFragment1.class.getName();

                    rbWaterFragment1.setTextColor(getResources().getColor(R.color.color_public_select_on));
                    rbWaterFragment2.setTextColor(getResources().getColor(R.color.color_public_text_haf));
                    rbWaterFragment1.setChecked(true);
                    break;
                case R.id.rb_water_fragment2:
                    collapseAllPanels();
                    if (fragmentWater2 == null) {
                        fragmentWater2 = new WaterFragment2();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, fragmentWater2, WaterFragment2.class.getName()).commit();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.show(fragmentWater2).commit();
                    }
                    // 记录当前显示的碎片
                    currentFragmentName = WaterFragment2.class.getName();

                    rbWaterFragment1.setTextColor(getResources().getColor(R.color.color_public_text_haf));
                    rbWaterFragment2.setTextColor(getResources().getColor(R.color.color_public_select_on));
                    break;
                // Any other id falls back to the first tab's fragment and colours.
                default:
                    if (fragmentWater1 == null) {
                        fragmentWater1 = new WaterFragment1();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, fragmentWater1).commit();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.show(fragmentWater1).commit();
                    }

                    currentFragmentName = WaterFragment1.class.getName();
                    rbWaterFragment1.setTextColor(getResources().getColor(R.color.color_public_select_on));
                    rbWaterFragment2.setTextColor(getResources().getColor(R.color.color_public_text_haf));
                    rbWaterFragment1.setChecked(true);
                    break;
            }
        }
    }
    /**
     * Area and type share the list panel, so both close with isTime false; the time panel closes
     * with true, and nothing happens when no filter is open.
     */
    private void collapseAllPanels() {
        if(areaSelected||typeSelected){
            areaSelected = false;
            typeSelected = false;
            applyFilterStyles();
            toggleOptionPanel(false,false);
        } else if(timeSelected){
            timeSelected = false;
            applyFilterStyles();
            toggleOptionPanel(false,true);
        }
    }
}
