/*
 * Drives the camera screens end to end under Robolectric against the test server. A room's detail
 * opens its camera tiles, and a tile opens live view, playback, the AI camera or a second player.
 * Helpers follow each started intent into a newly built activity, and icons are compared by the
 * resource they were created from. setUp installs a global RxJava error handler that collects
 * errors, and some tests assert that the list stays empty. An error that would crash a device
 * therefore fails the test instead.
 */
package com.be.water_lj.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.be.water_lj.Jobs;
import com.be.water_lj.event.CameraSnapShotEvent;
import com.be.water_lj.R;
import com.be.water_lj.activity.AiCameraActivity;
import com.be.water_lj.activity.CameraActivity;
import com.be.water_lj.activity.CameraBfActivity;
import com.be.water_lj.activity.CameraPlayerBackActivity;
import com.be.water_lj.activity.RoomCamerasActivity;
import com.be.water_lj.activity.RoomDetailActivity;
import com.be.water_lj.model.Room;
import com.be.water_lj.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /** Errors that reach RxJava's global handler, where a device would crash. */
    private final List<Throwable> escaped = new ArrayList<>();

    @Before
    public void setUp() {
        Jobs.server();
        // Installed before any work under test; tearDown resets it so that tests do not share the
        // handler.
        RxJavaPlugins.setErrorHandler(escaped::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The camera tiles of a reservoir, opened as its detail's play row does. */
    private static RoomCamerasActivity tiles(String number, boolean hasAi) {
        Room room = new Room();
        room.setRoomNumber(number);
        room.setRoomName("水库" + number);
        room.setHasAi(hasAi);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // loadCameras fetches in the background and then starts the tiles activity, so the wait is
        // for that started intent.
        RoomDetailActivity.loadCameras(host, room);
        Jobs.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek only looked at.
        return Robolectric.buildActivity(RoomCamerasActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early when a click started a different screen from the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tapped tile's live view, once its surface is there. */
    private static CameraActivity live(RoomCamerasActivity tiles, int tile) {
        tiles.cameraContainer.getChildAt(tile).performClick();
        CameraActivity live = opened(tiles, CameraActivity.class);
        // The surface callback is invoked by hand to start playback. The status text becomes
        // non-empty once the play attempt has answered.
        live.surfaceCreated(live.mRealPlaySv.getHolder());
        Jobs.await(() -> live.cameraSatatusD.length() > 0);
        return live;
    }

    private static String toast() {
        // Reads the text from the R.id.text view inside the latest toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tileOpensLiveViewThatPlaysAndSnapshots() {
        RoomCamerasActivity tiles = tiles("R005", false);
        assertEquals("水库R005", tiles.roomNameCamera.getText().toString());
        // R005 has two tiles. Tile 1 is online and, as the next test shows, tile 0 is offline.
        assertEquals(2, tiles.cameraContainer.getChildCount());
        CameraActivity live = live(tiles, 1);
        assertEquals("在线", live.cameraSatatusD.getText().toString());
        assertEquals("水库R005 - 大坪库区", live.roomCameraName.getText().toString());
        assertEquals(R.drawable.camera_pause_bt, icon(live.playStatus));

        // The snapshot runs with the storage permission granted. Its toast names the saved file's
        // path, which must then exist.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        live.cameraSnapshot.performClick();
        String saved = toast();
        assertTrue(saved, saved.startsWith("抓拍成功，图片已存入"));
        assertTrue(new File(saved.substring("抓拍成功，图片已存入".length())).exists());

        // cameraChange toggles rootScroll between hidden and shown, so two clicks restore it.
        live.cameraChange.performClick();
        assertEquals(android.view.View.GONE, live.rootScroll.getVisibility());
        live.cameraChange.performClick();
        assertEquals(android.view.View.VISIBLE, live.rootScroll.getVisibility());
    }

    @Test
    public void unreachableCameraShowsTheFailure() {
        CameraActivity live = live(tiles("R005", false), 0);
        assertEquals("离线", live.cameraSatatusD.getText().toString());
        assertEquals("设备离线", live.animTv.getText().toString());
        assertEquals("播放失败：设备不在线", toast());
        live.cameraSnapshot.performClick();
        assertEquals("抓拍失败", toast());

        // A horizontal swipe across the middle of the player, from x 250 to x 110, starts a pan.
        // On the offline camera the pan fails, which must dispose the request without any error
        // reaching RxJava's global handler.
        int[] at = new int[2];
        live.cameraMainLayout.getLocationOnScreen(at);
        int y = at[1] + live.cameraMainLayout.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        live.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 180, y, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 110, y, 0));
        Jobs.await(() -> live.ptzDisposable.isDisposed()); // the swipe's pan START failed
        assertTrue(escaped.toString(), escaped.isEmpty());
    }

    @Test
    public void tilesWithoutCamerasTakeASnapshotEvent() {
        // A room with no cameras builds no tiles. A snapshot event posted afterwards must be
        // handled without errors.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomCamerasActivity.class).putExtra("curRoom", "{\"roomName\":\"仙岭水库\"}");
        RoomCamerasActivity tiles = Robolectric.buildActivity(RoomCamerasActivity.class, intent).setup().get();
        BusProvider.getBus().post(new CameraSnapShotEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(escaped.toString(), escaped.isEmpty());
        assertEquals(0, tiles.cameraContainer.getChildCount());
    }

    @Test
    public void playbackPlaysTheDayAndGoesBackTenSeconds() {
        CameraActivity live = live(tiles("R007", false), 1);
        live.playBack.performClick();
        CameraPlayerBackActivity back = opened(live, CameraPlayerBackActivity.class);
        assertEquals("水库R007 - 岭后放水口", back.roomCameraName.getText().toString());
        // Playback opens on today's date and shows the pause icon once it is playing.
        assertEquals(DateUtils.formatDate(new Date()), back.choiceDate.getText().toString());
        Jobs.await(() -> back.playing);
        assertEquals(R.drawable.camera_pause_bt, icon(back.playStatus));

        long t = SystemClock.uptimeMillis(), start = back.timebarView.getCurrentTime();
        // Dragging the time bar from x 200 to x 80 moves its time later. back10 then moves both
        // the bar and the player back ten seconds: from moved = T to T - 10000 ms, with one second
        // of slack for the player's OSD time.
        back.timebarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        back.timebarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 80, 10, 0));
        back.timebarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 80, 10, 0));
        long moved = back.timebarView.getCurrentTime();
        assertTrue(moved > start);
        back.back10.performClick();
        assertEquals(moved - 10_000, back.timebarView.getCurrentTime());
        assertEquals(moved - 10_000, back.player.getOSDTime().getTimeInMillis(), 1000);

        // Tapping play status while playing pauses and shows the play icon.
        back.playStatus.performClick();
        assertEquals(R.drawable.camera_play_bt, icon(back.playStatus));
    }

    @Test
    public void aiTileOpensTheAiCamera() {
        RoomCamerasActivity tiles = tiles("R001", true);
        // R001 has AI and shows one tile, which opens AiCameraActivity with its playing status,
        // camera name and ezopen address.
        assertEquals(1, tiles.cameraContainer.getChildCount());
        tiles.cameraContainer.getChildAt(0).performClick();
        AiCameraActivity ai = opened(tiles, AiCameraActivity.class);
        Jobs.await(() -> "播放中".contentEquals(((TextView) ai.findViewById(R.id.ai_camera_status)).getText()));
        assertEquals("龙潭大坝AI", ((TextView) ai.findViewById(R.id.rooom_camera_name)).getText().toString());
        assertEquals("ezopen://open.ys7.com/F10000001/1.live", ((TextView) ai.findViewById(R.id.ai_camera_address)).getText().toString());
    }

    @Test
    public void secondPlayerPlaysTheFirstCamera() {
        // The tiles' camera JSON is handed on to the second player, which starts with the first
        // camera.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraBfActivity.class)
                .putExtra("roomCameras", tiles("R003", false).roomCamerasJson).putExtra("roomName", "仙岭水库");
        ActivityController<CameraBfActivity> screen = Robolectric.buildActivity(CameraBfActivity.class, intent).setup();
        CameraBfActivity player = screen.get();
        Jobs.await(() -> icon(player.playStatus) == R.mipmap.pause_icon);
        assertEquals("仙岭水库", player.roomCameraName.getText().toString());

        // After a pause and resume, one tap on play status must bring back the pause icon and make
        // a frame capturable.
        screen.pause().resume();
        player.playStatus.performClick();
        Jobs.await(() -> icon(player.playStatus) == R.mipmap.pause_icon);
        assertNotNull(player.player.capturePicture()); // playing again
        // The voice button toggles between the on icon and the closed icon.
        player.cameraVoice.performClick();
        assertEquals(R.mipmap.voice_icon, icon(player.cameraVoice));
        player.cameraVoice.performClick();
        assertEquals(R.mipmap.voice_colse_icon, icon(player.cameraVoice));
    }
}
