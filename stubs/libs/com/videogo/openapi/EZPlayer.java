// Stand-in for the Ezviz camera SDK's EZPlayer (com.videogo.openapi): a live view that reports to its Handler that it
// plays (102, then 134 "width:height") or, for the offline camera OFFLINE01, that it failed (103 with an ErrorInfo);
// a snapshot is a plain solid-colour frame. It draws no video.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    static final String OFFLINE = "OFFLINE01";
    private static final int PLAY_SUCCESS = 102, PLAY_FAIL = 103, VIDEO_SIZE_CHANGED = 134;
    private final String serial;
    private Handler handler;
    private boolean playing;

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
        if (OFFLINE.equals(serial)) {
            ErrorInfo error = new ErrorInfo();
            error.errorCode = 2003;
            error.description = "设备不在线";
            handler.obtainMessage(PLAY_FAIL, error).sendToTarget();
            return false;
        }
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

    /** Only recorded playback pauses; a live view has none, so there is nothing to pause or resume. */
    public boolean pausePlayback() {
        return false;
    }

    public boolean resumePlayback() {
        return false;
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
