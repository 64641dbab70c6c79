/*
 * Robolectric tests of the reservoir list fragment and the reservoir detail screen. setUp hosts a
 * RoomFragment in a bare AppCompatActivity and waits until its adapter has rows. Tests click rows
 * to capture the intents they start, then build RoomDetailActivity from those intents and read its
 * chart data, icons and toasts. Refused requests are provoked by giving the current user an
 * expired token.
 */
package com.be.water_lj.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.Jobs;
import com.be.water_lj.R;
import com.be.water_lj.activity.RoomCamerasActivity;
import com.be.water_lj.activity.RoomDetailActivity;
import com.be.water_lj.activity.fragment.RoomFragment;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.Room;
import com.be.water_lj.model.User;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * Bare activity that hosts the fragment; started intents are read from it.
     */
    private AppCompatActivity host;
    private RoomFragment list;

    @Before
    public void setUp() {
        Jobs.server();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment under test; its adapter and roomList are read directly.
        list = new RoomFragment();
        // commitNow attaches the fragment at once, so its view exists when the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Jobs.await(() -> list.adapter.getItemCount() > 0);
    }

    private View row(int position) {
        // Works only for bound positions; findViewHolderForAdapterPosition returns null otherwise,
        // which is why tests scroll and wait first.
        return list.roomList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listPagesAndOpensDetailOrCameras() {
        // Scrolling to the last item loads the next page until all 11 reservoirs are in the
        // adapter.
        list.roomList.scrollToPosition(list.adapter.getItemCount() - 1);
        Jobs.await(() -> list.adapter.getItemCount() == 11);
        list.roomList.scrollToPosition(0);
        // After scrolling back, the wait lasts until row 0 is bound again so that row(0) can find
        // it.
        Jobs.await(() -> list.roomList.findViewHolderForAdapterPosition(0) != null);

        row(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first reservoir in this data is 龙潭水库.
        assertEquals("龙潭水库", JSON.parseObject(detail.getStringExtra("curRoom"), Room.class).getRoomName());

        // The camera list comes from a request, so its activity starts only after that request
        // answers.
        row(1).findViewById(R.id.iv_video).performClick();
        Jobs.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent cameras = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomCamerasActivity.class.getName(), cameras.getComponent().getClassName());
        assertTrue(cameras.getStringExtra("roomCameras").contains("石鼓库区AI"));
    }

    @Test
    public void detailWithoutAFloodLimitAndARefusedCameraRequest() {
        row(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        Room room = JSON.parseObject(intent.getStringExtra("curRoom"), Room.class);
        // Empties the flood-limit level before the detail screen is built from the same intent.
        room.setRoomXunWaterLevel("");
        RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class,
                intent.putExtra("curRoom", JSON.toJSONString(room))).setup().get();
        // With no flood limit the real water level image must be created from ic_dianwei_nor.
        assertEquals(R.mipmap.ic_dianwei_nor, shadowOf(detail.realWaterImg.getDrawable()).getCreatedFromResId());

        User expired = new User();
        expired.setToken("expired");
        ContextUserUtils.setCurrentUser(JSON.toJSONString(expired));
        // The camera request is sent with the expired token. The refusal shows as a toast carrying
        // status 401.
        RoomDetailActivity.loadCameras(host, room);
        Jobs.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获取水库摄像头超时：401", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    /** Entries the visible chart shows, 0 while it shows "no data". */
    private static int points(RoomDetailActivity detail, Chart chart) {
        // chartTag being visible means the no-data view is shown instead of the chart.
        return detail.chartTag.getVisibility() == View.VISIBLE ? 0 : chart.data.sets.get(0).entries.size();
    }

    @Test
    public void detailChartsFollowTheChosenRange() {
        row(0).performClick();
        RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // hours counts today's hourly points from 00:00 to now; at 14:30 it is 15.
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;
        Jobs.await(() -> detail.waterLine.getVisibility() == View.VISIBLE || detail.chartTag.getVisibility() == View.VISIBLE);
        // Fewer than two points show the no-data view, so just after midnight (hours = 1) the
        // expected count is 0.
        assertEquals(hours >= 2 ? hours : 0, points(detail, detail.waterLine));
        // tv5 shows this reservoir's value formatted with two decimals and "m".
        assertEquals("229.50m", detail.tv5.getText().toString());

        detail.baseDataTag.performClick();
        assertEquals(View.VISIBLE, detail.baseData.getVisibility());
        assertEquals(View.GONE, detail.baseInfo.getVisibility());

        detail.weekRate.performClick();
        // Week range: 7 days of hourly points plus today's, e.g. 168 + 15 = 183 at 14:30.
        Jobs.await(() -> points(detail, detail.waterLine) == 7 * 24 + hours);
        detail.rainLayout.performClick();
        Jobs.await(() -> detail.rainBar.getVisibility() == View.VISIBLE && points(detail, detail.rainBar) == 7 * 24 + hours);
        assertEquals("雨量柱状图", detail.chartTitle.getText().toString());
        detail.monthRate.performClick();
        // Month range: 30 days, e.g. 720 + 15 = 735 points at 14:30.
        Jobs.await(() -> points(detail, detail.rainBar) == 30 * 24 + hours);

        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at the chart's horizontal middle, 10 px from the top, selects a bar; its
        // value must appear in the toast.
        detail.rainBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, detail.rainBar.getWidth() / 2f, 10, 0));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("  雨量：" + detail.rainBar.selected.getY() + "mm", toast.getText().toString());
    }
}
