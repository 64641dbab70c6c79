/*
 * Robolectric tests of the storage-capacity report and capacity statistics screens, checked
 * against the server and the exported spreadsheets. Each test opens an activity and waits until
 * its loading animation (table_anim) is hidden. It then drives the screen with click, which idles
 * the main looper after each tap, and reads the table back as one list of cell texts per row.
 * Those texts are compared with the server's JSON answer, with the .xls file read back through
 * jxl, and with the intent the screen starts. One test gives the current user an expired token so
 * that the load is refused.
 */
package com.be.water_lj.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.CapacityActivity;
import com.be.water_lj.activity.CapacityStatisticsActivity;
import com.be.water_lj.activity.RoomDetailActivity;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;
import com.be.water_lj.utils.XlsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CapacityJobsTest {

    @Before
    public void setUp() {
        Jobs.server();
    }

    @Test
    public void tableShowsThePickedDate() throws Exception {
        CapacityActivity a = open(CapacityActivity.class);
        // Opens the change panel and then the start-time picker. The picker is the latest dialog,
        // and its first three NumberPicker wheels, in depth-first view order, are set to year
        // 2024, month 3 and day 15.
        click(a.findViewById(R.id.change_ly));
        click(a.findViewById(R.id.start_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(2024);
        wheels.get(1).setValue(3);
        wheels.get(2).setValue(15);
        // The confirm button is found by its label text among every Button under the dialog's
        // decor view.
        for (Button b : views(picker.getWindow().getDecorView(), Button.class)) if (b.getText().equals("确定")) click(b);
        String picked = ((TextView) a.findViewById(R.id.start_time_tv)).getText().toString();
        // Only the date part is fixed here; the time after the space is whatever the picker kept,
        // so it is read back rather than assumed.
        assertTrue(picked, picked.startsWith("2024-03-15 "));

        click(a.findViewById(R.id.choice_submit));
        Jobs.await(() -> a.findViewById(R.id.table_anim).getVisibility() == View.GONE);
        // The range sends the picked value as both ends, joined by '~' and then URL-encoded. For a
        // picked value P the query value is the encoding of "P~P".
        String q = URLEncoder.encode(picked + "~" + picked, "UTF-8");
        // Asks the server directly for the same preview query (page 1, limit 1000). Its first data
        // record must match the table's first body row.
        JsonObject first = JsonParser.parseString(new String(new URL(StandInServer.BASE
                + "reservoir/api/reservoir/run/selectRoomPreviewByDateTime?limit=1000&page=1&runDateTime=" + q)
                .openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // Row 0 is the locked header, row 1 is the first station and the last row is the total
        // row.
        List<List<String>> rows = rows(a, R.id.rt3);
        assertEquals("水位(m)", rows.get(0).get(3));
        assertEquals(first.get("roomName").getAsString(), rows.get(1).get(0));
        assertEquals(first.get("roomWaterLevel").getAsString(), rows.get(1).get(3));
        assertEquals("合计:", rows.get(rows.size() - 1).get(0));
        // The count text must match the 11 stations this data holds.
        assertEquals("共11个站点", ((TextView) a.findViewById(R.id.select_info)).getText().toString());
    }

    @Test
    public void longPressOnARowOpensItsReservoir() {
        CapacityActivity a = open(CapacityActivity.class);
        // Index 1 skips the locked header, so this is the first station row; its first TextView
        // holds the reservoir name.
        ViewGroup row = (ViewGroup) rowViews(a, R.id.rt3).get(1);
        String name = views(row, TextView.class).get(0).getText().toString();
        row.getChildAt(0).performLongClick();
        // The detail screen may start only after more work, so the test waits until an intent has
        // been started before taking it.
        Jobs.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), next.getComponent().getClassName());
        // The reservoir is passed as JSON in the curRoom extra, and the test only checks that it
        // carries the long-pressed row's name.
        assertTrue(next.getStringExtra("curRoom").contains("\"roomName\":\"" + name + "\""));
    }

    @Test
    public void aRefusedLoadLeavesNothingToExport() {
        User expired = new User();
        // Logs in a user whose token the server refuses, so the initial load fails and no table is
        // filled.
        expired.setToken("expired");
        ContextUserUtils.setCurrentUser(JSON.toJSONString(expired));
        CapacityActivity a = open(CapacityActivity.class);
        click(a.findViewById(R.id.export));
        // The only check is that pressing export with no loaded table leaves the loading animation
        // hidden and throws nothing.
        assertEquals(View.GONE, a.findViewById(R.id.table_anim).getVisibility());
    }

    @Test
    public void exportWritesTheTableToXls() throws Exception {
        CapacityActivity a = open(CapacityActivity.class);
        // Two submits are started back to back, so two answers may arrive in either order.
        a.choiceSubmit();
        a.choiceSubmit(); // a second time while the first is pending
        long settled = System.currentTimeMillis() + 500;
        // The extra 500 ms lets a late answer from either request land before the table is
        // exported.
        Jobs.await(() -> a.findViewById(R.id.table_anim).getVisibility() == View.GONE && System.currentTimeMillis() > settled);
        Sheet sheet = export(a, R.id.export, "蓄水量报表.xls");
        assertTrue(sheet.getCell(0, 0).getContents().startsWith("永春县水库蓄水基本情况表("));
        assertEquals("水库名称", sheet.getCell(0, 1).getContents());
        // 14 rows are expected: a title row, a header row, 11 station rows (indexes 2 to 12) and
        // the total row at index 13.
        assertEquals(14, sheet.getRows());
        assertEquals(rows(a, R.id.rt3).get(1).get(0), sheet.getCell(0, 2).getContents());
        assertEquals("合计:", sheet.getCell(0, 13).getContents());

        File xls = new File(XlsUtils.exportDir + "蓄水量报表.xls");
        // A directory now sits where the file must be written, so the next export has to fail and
        // show the failure text.
        assertTrue(xls.delete() && xls.mkdir()); // the file can't be written
        click(a.findViewById(R.id.export));
        assertEquals("导出失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_msg_tv)).getText().toString());
    }

    @Test
    public void statisticsShowEachTypeAndExport() throws Exception {
        CapacityStatisticsActivity a = open(CapacityStatisticsActivity.class);
        List<List<String>> rows = rows(a, R.id.table3);
        assertEquals(5, rows.size());
        assertEquals("小(一)型", rows.get(1).get(0));
        assertEquals("共11个站点", ((TextView) a.findViewById(R.id.select_info)).getText().toString());
        Sheet sheet = export(a, R.id.export_bt, "库容统计表.xls");
        assertTrue(sheet.getCell(0, 0).getContents().startsWith("永春县水库库容统计表("));
        assertEquals(6, sheet.getRows());
        assertEquals(rows.get(4).get(2), sheet.getCell(2, 5).getContents());
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start and resume; the wait then covers the screen's first load.
        T a = Robolectric.buildActivity(screen).setup().get();
        Jobs.await(() -> a.findViewById(R.id.table_anim).getVisibility() == View.GONE);
        return a;
    }

    /** The LockTableView's rows: the locked header, then the rows its list lays out. */
    private static List<View> rowViews(Activity a, int host) {
        // The host's first child is the table root: child 0 is the locked header and child 1 the
        // list of body rows.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(host)).getChildAt(0);
        ViewGroup list = (ViewGroup) root.getChildAt(1);
        // Measuring and laying out the list at 1080 by 5000 px lets it lay its rows out as
        // children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        rows.add(root.getChildAt(0));
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Each row becomes its TextView texts in depth-first order, so cell indexes follow the row's
     * view order.
     */
    private static List<List<String>> rows(Activity a, int host) {
        List<List<String>> out = new ArrayList<>();
        for (View row : rowViews(a, host)) {
            List<String> cells = new ArrayList<>();
            for (TextView t : views(row, TextView.class)) cells.add(t.getText().toString());
            out.add(cells);
        }
        return out;
    }

    private static Sheet export(Activity a, int button, String file) throws Exception {
        click(a.findViewById(button));
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_msg_tv)).getText().toString();
        // The success message must start with the saved-to prefix and name the expected file.
        assertTrue(msg, msg.startsWith("导出成功,保存在：") && msg.contains(file));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_copy));
        // Pressing ok_copy must close the message dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The path is cut from the message, from just after the first full-width colon up to the
        // first full-width comma. Only sheet 0 is returned.
        return Workbook.getWorkbook(new File(msg.substring(msg.indexOf('：') + 1, msg.indexOf('，')))).getSheet(0);
    }

    /** Clicks are debounced until the main looper runs, as between a user's taps. */
    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs everything the click posted before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects every view of the given type in depth-first pre-order, starting with v itself when
     * it matches.
     */
    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
