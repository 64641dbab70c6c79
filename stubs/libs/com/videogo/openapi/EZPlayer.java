// Stand-in for the Ezviz camera SDK's EZPlayer (com.videogo.openapi): a live view that reports to its Handler that it
// plays (102, then 134 "width:height") or, for the offline camera OFFLINE01, that it failed (103 with an ErrorInfo);
// a snapshot is a plain solid-colour frame. Recorded playback reports 205 (playing) or 206 (failed, offline camera)
// and moves its position on with the clock while not paused. It draws no video.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.util.Calendar;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    static final String OFFLINE = "OFFLINE01";
    private static final int PLAY_SUCCESS = 102, PLAY_FAIL = 103, VIDEO_SIZE_CHANGED = 134, PLAYBACK_SUCCESS = 205, PLAYBACK_FAIL = 206;
    private final String serial;
    private Handler handler;
    private boolean playing, playback, paused;
    /** Playback: the position (ms) at the wall-clock time since, and the end of the played span. */
    private long position, since, end;

    EZPlayer(String serial) {
        this.serial = serial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The stand-in draws no frames, so it needs no surface. */
    public void setSurfaceHold(SurfaceHolder holder) {
    }

    /** The stand-in stream is not encrypted. */
    public void setPlayVerifyCode(String code) {
    }

    /** Starts the live view; true while it plays. */
    public boolean startRealPlay() {
        if (offline(PLAY_FAIL)) return false;
        if (!playing) {
            playing = true;
            handler.obtainMessage(PLAY_SUCCESS).sendToTarget();
            handler.obtainMessage(VIDEO_SIZE_CHANGED, "1920:1080").sendToTarget();
        }
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public boolean openSound() {
        return playing;
    }

    public boolean closeSound() {
        return true;
    }

    public boolean startVoiceTalk() {
        return playing;
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    /** Reports the failure for the offline camera. */
    private boolean offline(int what) {
        if (!OFFLINE.equals(serial)) return false;
        ErrorInfo error = new ErrorInfo();
        error.errorCode = 2003;
        error.description = "设备不在线";
        handler.obtainMessage(what, error).sendToTarget();
        return true;
    }

    /** Plays the recording from start to stop. */
    public boolean startPlayback(Calendar start, Calendar stop) {
        if (offline(PLAYBACK_FAIL)) return false;
        playing = playback = true;
        paused = false;
        position = start.getTimeInMillis();
        end = stop.getTimeInMillis();
        since = System.currentTimeMillis();
        handler.obtainMessage(PLAYBACK_SUCCESS).sendToTarget();
        return true;
    }

    /** Moves a started playback to the given time; false when none is started. */
    public boolean seekPlayback(Calendar time) {
        position = time.getTimeInMillis();
        since = System.currentTimeMillis();
        return playback;
    }

    public boolean stopPlayback() {
        playing = playback = false;
        return true;
    }

    /** Only recorded playback pauses; a live view has none, so there is nothing to pause or resume. */
    public boolean pausePlayback() {
        if (playback) {
            position = getOSDTime().getTimeInMillis();
            paused = true;
        }
        return playback;
    }

    public boolean resumePlayback() {
        since = System.currentTimeMillis();
        paused = false;
        return playback;
    }

    /** The time of the recording being played. */
    public Calendar getOSDTime() {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(Math.min(end, paused ? position : position + System.currentTimeMillis() - since));
        return time;
    }

    /** The current frame while playing, else null. */
    public Bitmap capturePicture() {
        if (!playing) return null;
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF4A7A9C);
        return frame;
    }

    public void release() {
        playing = false;
    }
}
