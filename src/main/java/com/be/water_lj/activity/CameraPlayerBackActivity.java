/*
 * Plays back one camera's recordings. initData builds the EZPlayer from the serialNo and channelNO
 * extras, wires the controls and calls loadDay. loadDay searches the chosen day's records, draws
 * them on the ruler and starts play at the first one. play runs from a time to 23:59:59 of that
 * day, and seek jumps within the running playback or falls back to play. The handler turns the
 * player's 205/206 results into showPlaying; while playing, a TICK message repeats each second to
 * move the ruler to the player's on-screen time.
 */
package com.be.water_lj.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.be.water_lj.R;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.DensityUtils;
import com.be.water_lj.utils.ToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.util.Calendar;
import java.util.List;

import timerulers.yongxiang.com.timerulerslib.views.TimebarView;

/**
 * 录像回放: one camera's recordings of a chosen day on the time ruler, with play/pause, sound, back
 * 10 s and full screen. Extras as CameraActivity sends them (channelNO as a String).
 */
public class CameraPlayerBackActivity extends BaseActivity {
    @BindView(R.id.realplay_sv) public SurfaceView mRealPlaySv;
    @BindView(R.id.goback) public LinearLayout goBack;
    @BindView(R.id.play_status) public ImageView playStatus;
    @BindView(R.id.camera_voice) public ImageView cameraVoice;
    @BindView(R.id.camera_change) public ImageView cameraChange;
    @BindView(R.id.back_10) public ImageView back10;
    @BindView(R.id.select_date) public RelativeLayout selectDate;
    @BindView(R.id.choice_date) public TextView choiceDate;
    @BindView(R.id.rooom_camera_name) public TextView roomCameraName;
    @BindView(R.id.camera_main_layout) public RelativeLayout cameraMainLayout;
    @BindView(R.id.camera_navbar) public RelativeLayout cameraNavbar;
    @BindView(R.id.time_ruler) public TimebarView timebarView;

    /** Handler code of the ruler's once-a-second move while playing (205/206 come from the player). */
    public static final int TICK = 1;
    public EZPlayer player;
    public String serial;
    public int channel;
    /**
     * The chosen day, starting as now. The date picker writes it and loadDay reads it.
     */
    public Calendar day = Calendar.getInstance();
    /**
     * Each record is a long[]; loadDay plays from the first value of the first record, and the
     * whole list goes to the ruler.
     */
    public List<long[]> records;
    /**
     * Mirrors the play button's icon. Only showPlaying sets it, so the icon and the tick loop stay
     * in step.
     */
    public boolean playing = false;
    /**
     * Set from openSound's result, so an open that fails leaves it false with the mute icon shown.
     */
    public boolean soundOn = false;
    /**
     * True in landscape with the navbar hidden; onBackPressed leaves this state before leaving the
     * screen.
     */
    public boolean fullScreen = false;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 205: //回放成功
                    showPlaying(true);
                    break;
                case 206: //回放失败
                    showPlaying(false);
                    ToastUtil.showErrorText("回放失败：" + ((ErrorInfo) msg.obj).description);
                    break;
                // TICK re-posts itself, so the ruler follows the player until showPlaying removes
                // TICK or onDestroy clears the queue.
                case TICK:
                    timebarView.setCurrentTime(player.getOSDTime().getTimeInMillis());
                    sendEmptyMessageDelayed(TICK, 1000);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_player_back;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        serial = intent.getStringExtra("serialNo");
        // channelNO arrives as a String and must be a decimal number, or parseInt throws.
        channel = Integer.parseInt(intent.getStringExtra("channelNO"));
        roomCameraName.setText(intent.getStringExtra("roomName") + " - " + intent.getStringExtra("cameraName"));
        player = EZOpenSDK.getInstance().createPlayer(serial, channel);
        player.setHandler(handler);
        player.setSurfaceHold(mRealPlaySv.getHolder());

        goBack.setOnClickListener(v -> finish());
        // The picker opens on the current day. A pick replaces day and reloads it, which stops
        // what was playing.
        selectDate.setOnClickListener(v -> new TimePickerBuilder(this, (date, view) -> {
            day.setTime(date);
            loadDay();
        }).setTitleText("选择日期").setDate(day).build().show());
        playStatus.setOnClickListener(v -> {
            // A paused playback resumes; a stopped or failed one starts again at the ruler's time.
            if (playing) {
                player.pausePlayback();
                showPlaying(false);
            } else if (player.resumePlayback()) {
                showPlaying(true);
            } else {
                play(timebarView.getCurrentTime());
            }
        });
        cameraVoice.setOnClickListener(v -> {
            if (soundOn) {
                player.closeSound();
                soundOn = false;
            } else {
                soundOn = player.openSound();
            }
            cameraVoice.setImageResource(soundOn ? R.drawable.camera_setvoice : R.drawable.camera_setmute);
        });
        // Seeks ten seconds before the ruler's time, e.g. 14:00:05 becomes 13:59:55. Near midnight
        // the time falls on the day before, and a fallback play then ends at that day's 23:59:59.
        back10.setOnClickListener(v -> seek(timebarView.getCurrentTime() - 10_000));
        cameraChange.setOnClickListener(v -> toggleFullScreen());
        timebarView.setOnBarMoveListener(new TimebarView.OnBarMoveListener() {
            @Override
            public void onBarMove(long time) {
            }

            // Only the end of a drag seeks, so each drag makes a single seek call however far the
            // bar moved.
            @Override
            public void onBarMoveFinish(long time) {
                seek(time);
            }
        });
        loadDay();
    }

    /**
     * Shows the chosen day's recordings on the ruler and plays from the first one.
     */
    public void loadDay() {
        choiceDate.setText(DateUtils.formatDate(day.getTime()));
        // Stopping and calling showPlaying(false) first ends the old day's playback and its tick
        // loop before the new records arrive.
        player.stopPlayback();
        showPlaying(false);
        records = EZOpenSDK.getInstance().searchRecords(serial, channel, day);
        timebarView.setRecordSegments(records);
        if (records.isEmpty()) {
            // With no records, the ruler sits at day's own time and nothing plays.
            timebarView.setCurrentTime(day.getTimeInMillis());
            ToastUtil.showWarningText("当天没有录像");
        } else {
            play(records.get(0)[0]);
        }
    }

    /**
     * Plays from the given time to the end of its day.
     */
    public void play(long time) {
        // The ruler moves at once, before the player reports 205.
        timebarView.setCurrentTime(time);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(time);
        // end is a copy of start with its clock set to 23:59:59. A start of 14:05:30.250 ends at
        // 23:59:59.250 on the same date, since the milliseconds are kept.
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // Any running playback is stopped before the new range starts.
        player.stopPlayback();
        player.startPlayback(start, end);
    }

    public void seek(long time) {
        timebarView.setCurrentTime(time);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        // When seekPlayback returns false, as it may after a stop or a failure, a fresh play from
        // that time starts instead.
        if (!player.seekPlayback(at)) {
            play(time);
        }
    }

    public void showPlaying(boolean on) {
        playing = on;
        playStatus.setImageResource(on ? R.drawable.camera_pause_bt : R.drawable.camera_play_bt);
        // Pending TICKs are removed first, which keeps at most one tick chain; repeated 205
        // messages therefore don't speed the ruler up.
        handler.removeMessages(TICK);
        if (on) {
            handler.sendEmptyMessageDelayed(TICK, 1000);
        }
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cameraNavbar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = cameraMainLayout.getLayoutParams();
        // Full screen fills the parent; otherwise the video area is 250 dp, converted to pixels.
        params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : DensityUtils.dp2px(this, 250);
        cameraMainLayout.setLayoutParams(params);
        cameraChange.setImageResource(fullScreen ? R.drawable.ic_camera_move_defaut : R.drawable.camera_change);
    }

    @Override
    public void onBackPressed() {
        if (fullScreen) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Queued TICKs are dropped before release, so none of them reads getOSDTime from a
        // released player.
        handler.removeCallbacksAndMessages(null);
        player.stopPlayback();
        player.release();
        super.onDestroy();
    }
}
