/*
 * Robolectric tests of the warning list screen, its per-reservoir detail screen and the tab
 * fragment that hosts the same list. start sets currentDate before setup, so the first load uses
 * the chosen date range, and waits for that first page. Tests then check ordering, paging on
 * scroll in steps of 16 rows, search by reservoir name, pull-to-refresh after an empty search and
 * the offline path that shows the cached first page. Row texts are read by binding a fresh view
 * holder, so rows off screen can be checked without laying them out.
 */
package com.be.water_lj.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.WarnActivity;
import com.be.water_lj.activity.WarnDetailActivity;
import com.be.water_lj.activity.fragment.WarnFragment;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.SharedpreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarnTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    /** WarnActivity over the given runDateTime range, its first page loaded. */
    private static WarnActivity start(String range) {
        ActivityController<WarnActivity> c = Robolectric.buildActivity(WarnActivity.class);
        // The field is set on the not-yet-created activity so that setup's first load already uses
        // this range.
        c.get().currentDate = range;
        WarnActivity a = c.setup().get();
        Jobs.await(() -> rows(a.findViewById(R.id.recycle_warn)) > 0);
        return a;
    }

    private static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // Before the list has an adapter it counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of view id in row i, as the list shows it. */
    @SuppressWarnings("unchecked")
    private static String text(RecyclerView list, int i, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Always creates view type 0, then binds position i into it, whether or not that row is on
        // screen.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, i);
        return text(row.itemView, id);
    }

    /** Types name in the search box and presses search; the old rows are cleared at once. */
    private static void search(WarnActivity a, String name) {
        EditText box = a.findViewById(R.id.warn_search_ed);
        box.setText(name);
        // Fires the search action as the keyboard would, and idling the looper then runs what it
        // posted.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsNewestFirstAndLoadsPageTwoOnScroll() {
        WarnActivity a = start(DateUtils.rangeSinceDays(-3));
        RecyclerView list = a.findViewById(R.id.recycle_warn);
        // The first page holds 16 warnings.
        assertEquals(16, rows(list));
        // Newest-first is checked by comparing the shown time texts of rows 0 and 15 as strings.
        assertTrue(text(list, 0, R.id.warn_time).compareTo(text(list, 15, R.id.warn_time)) >= 0);
        // Each warning's text begins with its reservoir's name.
        assertTrue(text(list, 0, R.id.warn_content).startsWith(text(list, 0, R.id.room_name_warn)));

        list.scrollToPosition(15);
        // Scrolling to the last row loads page two, bringing the list to 32 rows.
        Jobs.await(() -> rows(list) == 32);
        // Rows 15 and 16 straddle the page boundary, so the order must hold across pages too.
        assertTrue(text(list, 15, R.id.warn_time).compareTo(text(list, 16, R.id.warn_time)) >= 0);
    }

    @Test
    public void searchShowsOneReservoirAndPagesThroughIt() {
        WarnActivity a = start(DateUtils.workDayRangeToNow());
        RecyclerView list = a.findViewById(R.id.recycle_warn);
        search(a, "石鼓");
        Jobs.await(() -> rows(list) == 16);
        list.scrollToPosition(15);
        Jobs.await(() -> rows(list) == 32);
        // Both pages of the search result must belong to the searched reservoir only.
        for (int i = 0; i < 32; i++) assertEquals("石鼓水库", text(list, i, R.id.room_name_warn));
    }

    @Test
    public void refreshAfterAnEmptySearchBringsTheListBack() {
        WarnActivity a = start(DateUtils.workDayRangeToNow());
        View list = a.findViewById(R.id.recycle_warn), empty = a.findViewById(R.id.empty_layout);
        int shown = rows(list);
        // A name that matches nothing must empty the list and show the empty layout.
        search(a, "没有这个水库");
        Jobs.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));

        long t = SystemClock.uptimeMillis();
        // Simulates a pull-down on the refresh layout: down at y 10, moves to 200 and 400, then up
        // at 400, all at x 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            a.findViewById(R.id.refresh_warn).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        Jobs.await(() -> rows(list) > 0);
        // The refresh must bring back exactly the unfiltered first page seen before the search.
        assertEquals(shown, rows(list));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void offlineShowsTheCachedFirstPage() {
        // The first start runs online; its first page fills the cache that the offline start then
        // shows.
        int shown = rows(start(DateUtils.workDayRangeToNow()).findViewById(R.id.recycle_warn));
        Context app = RuntimeEnvironment.getApplication();
        // No active network makes the next screen start offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        WarnActivity off = Robolectric.setupActivity(WarnActivity.class);
        assertEquals(shown, rows(off.findViewById(R.id.recycle_warn)));
        assertEquals("网络不可用，请检查网络环境", text(ShadowToast.getLatestToast().getView(), R.id.text));

        // Replaces the cached first page with one whose data is null.
        SharedpreUtils.put("warnList", "{data:null}"); // as cached from an answer without a list
        WarnActivity none = Robolectric.setupActivity(WarnActivity.class);
        // Such a cache must give an empty list rather than a failure.
        assertEquals(0, rows(none.findViewById(R.id.recycle_warn)));
    }

    @Test
    public void rowButtonOpensThatReservoirsWarnings() {
        WarnActivity a = start(DateUtils.workDayRangeToNow());
        // Child 0 is the first laid-out row, so its own views hold the name and button.
        View row = ((RecyclerView) a.findViewById(R.id.recycle_warn)).getChildAt(0);
        String name = text(row, R.id.room_name_warn);
        // The location-detail button must open WarnDetailActivity for that row's reservoir.
        row.findViewById(R.id.loation_detail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WarnDetailActivity.class.getName(), next.getComponent().getClassName());

        WarnDetailActivity d = Robolectric.buildActivity(WarnDetailActivity.class, next).setup().get();
        RecyclerView list = d.findViewById(R.id.warn_detail_list);
        Jobs.await(() -> rows(list) > 0);
        assertTrue(((TextView) d.findViewById(R.id.warn_detail_title)).getText().toString().startsWith(name));
        // Every row of the detail list must name the same reservoir, and the title must start with
        // it.
        for (int i = 0; i < rows(list); i++) assertEquals(name, text(list, i, R.id.room_name_warn));
    }

    @Test
    public void tabShowsTheListWithoutBackButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WarnFragment tab = new WarnFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Jobs.await(() -> rows(tab.getView().findViewById(R.id.recycle_warn)) > 0);
        // Inside a tab the list must hide its back button.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.iv_back).getVisibility());
    }
}
