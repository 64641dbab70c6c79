/*
 * Tests RainInfoActivity's two tabs, its drop-down filters, its time-range panel and
 * RainDetailActivity. Before each test, open fetches the reservoirs with RoomService.queryPage and
 * caches them under roomBaseData, as the home tab does, then waits for the area options and tab
 * 1's table. The helpers click views directly, bind one item of a filter list into a new holder to
 * click it, set the wheels of the time dialog, and read a table by binding each adapter position
 * and collecting its TextView texts depth first. query waits on tab 1's loading layout, so every
 * step expected to reload tab 1 goes through it.
 */
package com.be.water_lj.rain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.rain.RainDetailActivity;
import com.be.water_lj.activity.rain.RainInfoActivity;
import com.be.water_lj.activity.rain.fragment.RainFragment1;
import com.be.water_lj.activity.rain.fragment.RainFragment3;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.model.User;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.utils.BeanUtils;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.FastjsonUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.SharedpreUtils;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RainScreensTest {
    /** A past day with rain in every band on the stand-in server (type 1-3 stations). */
    private static final String PAST = "2025-07-19 08:00:00~2025-07-20 08:";

    /**
     * Replaced by a second screen in the refused-answers test; fragment1, click and text read this
     * field, so they follow the new screen.
     */
    private RainInfoActivity activity;

    /** Caches the server's reservoirs as the home tab does, then opens the rain screen on tab 1. */
    @Before
    public void open() throws Exception {
        Jobs.server();
        // Runs synchronously on the test thread, and one page of up to 500 holds the server's
        // whole reservoir list.
        CommonResponse rooms = RetrofitUtils.createService(true, RoomService.class).queryPage(1, 500).execute().body();
        // The reservoirs sit under the response's data key.
        List<Room> list = BeanUtils.parseList(JSON.toJSONString(rooms), "data", Room.class);
        SharedpreUtils.putString("roomBaseData", FastjsonUtils.toJson(list));
        activity = Robolectric.buildActivity(RainInfoActivity.class).setup().get();
        // Both the area options and tab 1's table are built from server replies, so a test starts
        // only once both exist.
        Jobs.await(() -> activity.areaOptions.size() > 0 && fragment1().lockTableView != null);
    }

    private RainFragment1 fragment1() {
        // Fragments are added with their class name as tag, so looking up that tag finds them.
        return (RainFragment1) activity.getSupportFragmentManager().findFragmentByTag(RainFragment1.class.getName());
    }

    private void click(int id) {
        // Unlike Screens.click, this clicks at once without idling the looper; callers that expect
        // a reload wait through query.
        activity.findViewById(id).performClick();
    }

    /** Clicks a view and waits until tab 1's table is loaded again. */
    private void query(View view) {
        view.performClick();
        Jobs.await(() -> fragment1().loadingLayout.getVisibility() == View.GONE);
    }

    /** Opens a drop-down filter and picks its item at position. */
    private void pick(int filter, int position) {
        click(filter);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Binds the item at position into a new holder so its view carries that position's
        // listener, then clicks it through query.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        query(holder.itemView);
    }

    /** The cell texts of the table's data rows. */
    private static List<List<String>> rows(RecyclerView table) {
        // Builds one row per adapter position. Every TextView in a row becomes one cell, in tree
        // order, so a row reads as number, area, station, rainfall.
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < table.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = table.getAdapter().createViewHolder(table, 0);
            table.getAdapter().bindViewHolder(holder, i);
            List<String> cells = new ArrayList<>();
            texts(holder.itemView, cells);
            rows.add(cells);
        }
        return rows;
    }

    private static void texts(View v, List<String> into) {
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        // A parent's text is added before its children's, which keeps the cells in layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }

    private List<List<String>> rows() {
        // getTableScrollView holds the data rows only, so a count here equals the number of
        // stations.
        return rows(fragment1().lockTableView.getTableScrollView());
    }

    /** Sets a time picker of the range panel to the given year, month, day and hour and confirms. */
    private void pickTime(int row, int... ymdh) {
        // Opening the row shows a dialog with NumberPicker wheels.
        click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        int wheel = 0;
        // The wheels are filled in tree order from ymdh, so the values must be given as year,
        // month, day, hour; more wheels than values would throw ArrayIndexOutOfBoundsException.
        for (View v : views) if (v instanceof NumberPicker) ((NumberPicker) v).setValue(ymdh[wheel++]);
        // Then the dialog's confirm button, found by its label, is clicked.
        for (View v : views) if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) v.performClick();
    }

    private static void all(View v, List<View> into) {
        into.add(v);
        // Collects v and every descendant, parent first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), into);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTabsShowEveryStationForTheDefaultRange() {
        // The default range begins at DateUtils' work-day start; only the start is compared,
        // because the end is the current time.
        String start = DateUtils.workDayRangeToNow().split("~")[0];
        assertTrue(fragment1().timeText.getText().toString().startsWith(start + "~"));
        // All 10 stations on the server have rain in the default range.
        assertEquals("有降雨的站点 共10个", fragment1().countText.getText().toString());
        assertEquals(10, rows().size());

        click(R.id.tab_fragment3);
        // Idles so that the tab switch is committed before RainFragment3 is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RainFragment3 f3 = (RainFragment3) activity.getSupportFragmentManager().findFragmentByTag(RainFragment3.class.getName());
        Jobs.await(() -> f3.lockTableView != null);
        assertEquals("全部站点 共10个", f3.stationCountText.getText().toString());
        // Switching tabs hides tab 1 rather than removing it.
        assertTrue(fragment1().isHidden());
        assertEquals(10, rows(f3.lockTableView.getTableScrollView()).size());
        // The title bar's back area finishes the screen.
        click(R.id.common_label_fl);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rainfallBandKeepsOnlyStationsInIt() {
        // Sets the range to the PAST day, then picks position 4 of the band list.
        pickTime(R.id.start_picker_row, 2025, 7, 19, 8);
        pickTime(R.id.end_picker_row, 2025, 7, 20, 8);
        pick(R.id.rainfall_filter_layout, 4); // >25
        assertTrue(fragment1().timeText.getText().toString().startsWith(PAST));
        // Rows keep the server's order and are numbered from 1; only two stations pass the band on
        // that day.
        assertEquals(Arrays.asList(Arrays.asList("1", "桃城镇", "石鼓水库", "41.7"), Arrays.asList("2", "桃城镇", "外岭水库", "39.4")), rows());

        pick(R.id.rainfall_filter_layout, 2); // 5-15
        assertEquals(Arrays.asList(Arrays.asList("1", "达埔镇", "大坪水库", "14.1")), rows());

        // Moving the start a month back widens the range. Rain is summed over the whole range, so
        // all 10 stations then fall in the top band.
        pickTime(R.id.start_picker_row, 2025, 6, 20, 8);
        pick(R.id.rainfall_filter_layout, 4); // >25 over a month, 300 mm and more included
        assertEquals(10, rows().size());
    }

    /** Saves a user whose session the server no longer knows. */
    private static void expire() {
        // The user has no username or password, only a token that the server refuses.
        User expired = new User();
        expired.setToken("expired");
        ContextUserUtils.setCurrentUser(JSON.toJSONString(expired));
    }

    @Test
    public void refusedAnswersEmptyTheTablesAndLeaveNothingToPick() {
        expire();
        // A refused reply empties the table instead of keeping the earlier rows, and the empty
        // layout shows.
        pick(R.id.area_filter_layout, 1); // the session ended: the old stations go
        assertEquals("有降雨的站点 共0个", fragment1().countText.getText().toString());
        assertEquals(View.VISIBLE, fragment1().emptyLayout.getVisibility());

        // A screen built after the expiry must also load with no stations.
        activity = Robolectric.buildActivity(RainInfoActivity.class).setup().get();
        Jobs.await(() -> fragment1().loadingLayout.getVisibility() == View.GONE);
        assertEquals("有降雨的站点 共0个", fragment1().countText.getText().toString());
        // Opens and cancels the time panel first; the area selector must then open no dialog at
        // all.
        click(R.id.time_filter_layout);
        click(R.id.cancel_button);
        click(R.id.area_selector);
        assertNull(ShadowDialog.getLatestDialog()); // no area to pick

        click(R.id.tab_fragment3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RainFragment3 f3 = (RainFragment3) activity.getSupportFragmentManager().findFragmentByTag(RainFragment3.class.getName());
        Jobs.await(() -> f3.lockTableView != null);
        assertEquals("全部站点 共0个", f3.stationCountText.getText().toString());
        assertEquals(View.VISIBLE, f3.emptyLayout.getVisibility());
    }

    @Test
    public void areaAndTypeKeepOnlyTheirStations() {
        // Position 0 is the all-areas entry, so position 1 is the first real area.
        assertEquals("所有区域", activity.areaOptions.get(0).getName());
        pick(R.id.area_filter_layout, 1); // 桃城镇
        assertEquals("有降雨的站点 共2个", fragment1().countText.getText().toString());
        for (List<String> row : rows()) assertEquals("桃城镇", row.get(1));
        // The type filter narrows the area filter further, and both stay applied.
        pick(R.id.type_filter_layout, 2); // 小(二)型
        // The rainfall cell is read from the result itself, so only the number, area and station
        // are checked.
        assertEquals(Arrays.asList(Arrays.asList("1", "桃城镇", "外岭水库", rows().get(0).get(3))), rows());
    }

    @Test
    public void panelRangeIsQueriedOnConfirmAndCancelResetsTheFilters() {
        // The band is picked before the panel is opened, and the panel's confirm keeps it, giving
        // the same 2 rows as the band test.
        pick(R.id.rainfall_filter_layout, 4); // >25
        click(R.id.time_filter_layout);
        pickTime(R.id.start_picker_row, 2025, 7, 19, 8);
        pickTime(R.id.end_picker_row, 2025, 7, 20, 8);
        // The chosen start shows in the panel before confirming; tab 1 is queried only on confirm.
        assertEquals("2025-07-19 08:00:00", text(R.id.start_time_text));
        query(activity.findViewById(R.id.confirm_button));
        assertTrue(fragment1().timeText.getText().toString().startsWith(PAST));
        assertEquals(2, rows().size());

        click(R.id.time_filter_layout);
        // Cancel resets the filters, the band included, so confirming again brings back all 10
        // stations.
        click(R.id.cancel_button);
        click(R.id.time_filter_layout);
        query(activity.findViewById(R.id.confirm_button));
        assertEquals(10, rows().size());
    }

    @Test
    public void todayShowsAllStationsSinceEightOClock() {
        // An area filter and a past start are set first, and the today button must override both.
        pick(R.id.area_filter_layout, 1);
        pickTime(R.id.start_picker_row, 2025, 7, 19, 8);
        query(activity.findViewById(R.id.today_layout));
        assertTrue(fragment1().timeText.getText().toString().startsWith(DateUtils.workDayRangeToNow().split("~")[0] + "~"));
        assertEquals("有降雨的站点 共10个", fragment1().countText.getText().toString());
    }

    @Test
    public void rowOpensItsStationsRainChartOrNoData() {
        // The row texts are read before clicking, so the station name and total in row 1 can be
        // matched against the detail screen.
        List<List<String>> rows = rows();
        RecyclerView table = fragment1().lockTableView.getTableScrollView();
        RecyclerView.ViewHolder holder = table.getAdapter().createViewHolder(table, 0);
        table.getAdapter().bindViewHolder(holder, 1);
        ((ViewGroup) holder.itemView).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RainDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The station name is passed to the detail screen as roomName.
        assertEquals(rows.get(1).get(2), intent.getStringExtra("roomName"));

        RainDetailActivity detail = Robolectric.buildActivity(RainDetailActivity.class, intent).setup().get();
        // The chart data arrives from the server. Summing every bar of the first set must equal
        // the table's total within 0.05, the rounding of a one-decimal cell.
        Jobs.await(() -> detail.rainBar.data != null);
        assertEquals(rows.get(1).get(2), ((TextView) detail.findViewById(R.id.rain_detail_title)).getText().toString());
        float sum = 0;
        for (Entry e : detail.rainBar.data.sets.get(0).entries) sum += e.getY();
        assertEquals(Double.parseDouble(rows.get(1).get(3)), sum, 0.05);

        // A range whose end comes before its start, put under the key timeRanage, must yield the
        // no-data view.
        intent.putExtra("timeRanage", "2025-07-20 08:00:00~2025-07-19 08:00:00");
        RainDetailActivity empty = Robolectric.buildActivity(RainDetailActivity.class, intent).setup().get();
        TextView noData = empty.findViewById(R.id.tv_no_data);
        Jobs.await(() -> noData.isShown());
        assertEquals("暂无数据", noData.getText().toString());
    }
}
