/*
 * Robolectric tests of the water-level info screen. Its two tabs, WaterFragment1 for stations over
 * the flood limit and WaterFragment2 for all stations, are found in the fragment manager by class
 * name used as tag. setUp fills the roomBaseData preference with the server's first 500 reservoirs
 * before building the screen. table waits until a tab's count text and hidden loading layout show
 * a finished load, then lays out the table so its rows exist as children; names takes each row's
 * third text. Tests cover tab switching, area and name filters, time picking, recreation, an
 * expired session and the chart a row opens.
 */
package com.be.water_lj.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.water.WaterDetailActivity;
import com.be.water_lj.activity.water.WaterInfoActivity;
import com.be.water_lj.activity.water.fragment.WaterFragment1;
import com.be.water_lj.activity.water.fragment.WaterFragment2;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.model.User;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.FastjsonUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.SharedpreUtils;
import com.be.water_lj.view.charts.LineMarkView;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterInfoActivityTest {
    /**
     * Kept so that a test can recreate the same screen.
     */
    private ActivityController<WaterInfoActivity> screen;
    private WaterInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        Jobs.server();
        // The reservoir cache, filled as HomeFragment fills it.
        CommonResponse rooms = RetrofitUtils.createService(true, RoomService.class).queryPage(1, 500).execute().body();
        // Only the data array of the answer is kept, as a JSON list of Room.
        SharedpreUtils.putString("roomBaseData", FastjsonUtils.toJson(BeanUtils.parseList(JSON.toJSONString(rooms), "data", Room.class)));
        screen = Robolectric.buildActivity(WaterInfoActivity.class).setup();
        activity = screen.get();
    }

    private WaterFragment2 tab(Class<?> type) {
        // Both tabs are cast to WaterFragment2, so this relies on each tab being that type. It is
        // null until the tab has been added.
        return (WaterFragment2) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Waits for the tab's table, with a count text starting with count, and lays its rows out. */
    private RecyclerView table(Class<?> type, String count) {
        // The count prefix tells which load finished, e.g. "全部站点 共10个" for ten rows.
        Jobs.await(() -> tab(type) != null && tab(type).countText.getText().toString().startsWith(count)
                && tab(type).loadingLayout.getVisibility() == View.GONE);
        // The table's scroll view is the RecyclerView whose children are the laid-out rows.
        return laidOut(tab(type).table1.getTableScrollView());
    }

    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
        return view;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        else for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The station names of the table's rows. */
    private static List<String> names(RecyclerView table) {
        List<String> out = new ArrayList<>();
        // Text index 2 of a row is its station name.
        for (int i = 0; i < table.getChildCount(); i++) out.add(texts(table.getChildAt(i)).get(2));
        return out;
    }

    @Test
    public void tabsListOverLimitStationsThenAll() {
        RecyclerView over = table(WaterFragment1.class, "超汛限站点 共");
        assertTrue(names(over).contains("石鼓水库"));
        // The count in the text must equal the number of rows, e.g. 3 rows give "超汛限站点 共3个".
        assertEquals("超汛限站点 共" + over.getChildCount() + "个", tab(WaterFragment1.class).countText.getText().toString());
        // Text index 3 of every row in this tab ends with the over-limit mark.
        for (int i = 0; i < over.getChildCount(); i++) assertTrue(texts(over.getChildAt(i)).get(3).endsWith(" 超汛限"));

        activity.findViewById(R.id.rb_water_fragment2).performClick();
        assertEquals(10, table(WaterFragment2.class, "全部站点 共10个").getChildCount());
        // Switching to the second tab hides the first tab's view.
        assertEquals(View.GONE, tab(WaterFragment1.class).getView().getVisibility());

        activity.findViewById(R.id.layout_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void areaFilterNarrowsRowsAndAllShortcutRestoresThem() {
        activity.findViewById(R.id.rb_water_fragment2).performClick();
        table(WaterFragment2.class, "全部站点 共10个");
        activity.findViewById(R.id.layout_area_filter).performClick();
        RecyclerView areas = activity.findViewById(R.id.recyclerview);
        // The area list must hold 7 entries before one is picked.
        Jobs.await(() -> areas.getAdapter().getItemCount() == 7);
        // Picks the third entry, which must close the overlay and narrow the table to its 2
        // stations.
        laidOut(areas).getChildAt(2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_areaoverlay).getVisibility());
        assertEquals(List.of("仙岭水库", "溪口水库"), names(table(WaterFragment2.class, "全部站点 共2个")));

        activity.findViewById(R.id.layout_all_filter).performClick();
        assertEquals(10, table(WaterFragment2.class, "全部站点 共10个").getChildCount());
        // The all shortcut restores every station and a time range starting at 08:00:00.
        assertTrue(tab(WaterFragment2.class).timeEdit.getText().toString().contains("08:00:00~"));
    }

    @Test
    public void searchKeepsMatchingNames() {
        activity.findViewById(R.id.rb_water_fragment2).performClick();
        table(WaterFragment2.class, "全部站点 共10个");
        WaterFragment2 all = tab(WaterFragment2.class);
        all.searchEdit.setText("岭");
        all.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search keeps only names containing the text, here 3 of the 10.
        assertEquals(List.of("仙岭水库", "岭后水库", "外岭水库"), names(table(WaterFragment2.class, "全部站点 共3个")));

        ((TextView) activity.findViewById(R.id.tv_start_time)).setText("2025-07-19 08:00:00");
        ((TextView) activity.findViewById(R.id.tv_end_time)).setText("2025-07-20 08:00:00");
        // Confirming the times written into the picker reloads the table over that range.
        activity.findViewById(R.id.btn_confirm).performClick();
        List<String> picked = texts(table(WaterFragment2.class, "全部站点 共10个").getChildAt(0));
        all.searchEdit.setText("");
        // Clearing the search reloads the table, and its first row must match the one seen under
        // the picked time.
        all.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the picked time stays
        assertEquals(picked, texts(table(WaterFragment2.class, "全部站点 共10个").getChildAt(0)));
    }

    @Test
    public void recreatedScreenKeepsOneTableATab() {
        activity.findViewById(R.id.rb_water_fragment2).performClick();
        table(WaterFragment2.class, "全部站点 共10个");
        // recreate() destroys the screen and builds it again from its saved state.
        activity = screen.recreate().get();
        activity.findViewById(R.id.rb_water_fragment1).performClick();
        activity.findViewById(R.id.rb_water_fragment2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long tables = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getClass() == WaterFragment2.class).count();
        // Switching tabs after recreation must leave exactly one WaterFragment2 in the fragment
        // manager.
        assertEquals(1, tables);
    }

    @Test
    public void anExpiredSessionEmptiesTheTableAndLeavesNothingToPick() {
        activity.findViewById(R.id.rb_water_fragment2).performClick();
        table(WaterFragment2.class, "全部站点 共10个");
        User expired = new User();
        expired.setToken("expired");
        ContextUserUtils.setCurrentUser(JSON.toJSONString(expired));
        // With the expired token the all shortcut reloads, and the table must come back empty with
        // the empty layout shown.
        activity.findViewById(R.id.layout_all_filter).performClick();
        table(WaterFragment2.class, "全部站点 共0个");
        assertEquals(View.VISIBLE, tab(WaterFragment2.class).emptyLayout.getVisibility());

        activity = Robolectric.buildActivity(WaterInfoActivity.class).setup().get();
        // A new screen built with the expired token loads no over-limit stations either.
        table(WaterFragment1.class, "超汛限站点 共0个");
        activity.findViewById(R.id.layout_all_filter).performClick();
        activity.findViewById(R.id.layout_organize_filter).performClick();
        // No area list was loaded, so pressing the organize filter must open no dialog.
        assertNull(ShadowDialog.getLatestDialog()); // no area to pick
    }

    @Test
    public void rowOpensItsWaterLevelChart() {
        activity.findViewById(R.id.rb_water_fragment2).performClick();
        RecyclerView all = table(WaterFragment2.class, "全部站点 共10个");
        ((ViewGroup) all.getChildAt(0)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterDetailActivity.class.getName(), intent.getComponent().getClassName());
        // R002 is the number of the first station in the all-stations table.
        assertEquals("R002", intent.getStringExtra("roomNumber"));
        // The table's time range is passed on under the extra key "timeRanage", spelled as it
        // stands.
        assertEquals(tab(WaterFragment2.class).timeEdit.getText().toString(), intent.getStringExtra("timeRanage"));

        WaterDetailActivity detail = Robolectric.buildActivity(WaterDetailActivity.class, intent).setup().get();
        LineChart chart = detail.lineChart;
        // The chart's data is set only after its request answers.
        Jobs.await(() -> chart.data != null);
        assertEquals("当前水位", chart.data.sets.get(0).label);
        assertEquals("汛限水位", chart.data.sets.get(1).label);
        assertTrue(chart.data.sets.get(0).entries.size() > 0);

        // An ACTION_UP at (100, 100) on the laid-out chart selects an entry and fills the marker.
        laidOut(chart).onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        LineMarkView marker = (LineMarkView) chart.marker;
        assertEquals("汛限水位：124.00m", marker.limitLevelText.getText().toString());
        // The water level is shown with two decimals followed by "m".
        assertTrue(marker.waterLevelText.getText().toString().matches("水位：\\d+\\.\\d\\dm"));
    }
}
