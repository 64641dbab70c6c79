/*
 * Plays a live stream from one camera on a SurfaceView through EZOpenSDK's EZPlayer, with buttons
 * to pause or resume, toggle sound and save a snapshot. initData sizes the video area, reads the
 * camera list passed in the Intent, creates the player for the first camera's serial and hooks up
 * the buttons. The player reports its progress to statusHandler, and its success code sets the
 * shared realPlaying flag that the pause and snapshot buttons read. The surface callbacks hand the
 * current SurfaceHolder to the player as the surface comes and goes, onPause stops the stream and
 * onDestroy releases the player.
 */
package com.be.water_lj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.model.Camera;
import com.be.water_lj.model.CameraPlay;
import com.be.water_lj.utils.ImageUtils;
import com.be.water_lj.utils.ToastUtil;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

/**
 * 海康摄像头实时播放Activity
 */

public class CameraBfActivity extends BaseActivity implements SurfaceHolder.Callback {


    @BindView(R.id.realplay_sv)
    public SurfaceView mRealPlaySv;

    @BindView(R.id.goback)
    public ImageView goBack;

    @BindView(R.id.play_status)
    public ImageView playStatus;

    @BindView(R.id.camera_voice)
    public ImageView cameraVoice;

    @BindView(R.id.camera_change)
    public ImageView cameraChange;

    @BindView(R.id.camera_snapshot)
    public ImageView cameraSnapshot;

    @BindView(R.id.rooom_camera_name)
    public TextView roomCameraName;

    @BindView(R.id.camera_main_layout)
    public RelativeLayout cameraMainLayout;


    public EZDeviceInfo deviceInfo = null;
    public EZCameraInfo cameraInfo = null;
    /**
     * The player for this screen. It is null until playBySerial or playCamera creates one, and
     * every button handler checks for null before using it.
     */
    public EZPlayer player = null;
    /**
     * Holder given to the player. surfaceCreated replaces it and surfaceDestroyed nulls it, so it
     * is null whenever no surface exists.
     */
    public SurfaceHolder surfaceHolder = null;

    /**
     * This is static, so every instance shares it. Within this class it is set to true on status
     * 102, and to false when playback is stopped.
     */
    public static boolean realPlaying = false;

    public static boolean isRealPlaying() {
        return realPlaying;
    }

    /**
     * Returns the value it has just stored, so the result always equals play.
     */
    public static boolean setRealPlaying(boolean play) {
        realPlaying = play;
        return realPlaying;
    }

    /**
     * Returns the activity's current player, which is null until a player has been created.
     */
    public static EZPlayer getPlayer(CameraBfActivity acitvity) {
        return acitvity.player;
    }

    /**
     * Filled from the first camera in the Intent's JSON, together with verifyCode; both stay empty
     * when no JSON is given.
     */
    public String cameraSerial = "";
    public int cameraNo = 1;
    public String verifyCode = "";
    /**
     * Tracks the sound state for the toggle button. It starts false to match the closeSound call
     * made before play starts.
     */
    public boolean soundOn = false;

    public String roomName = "";

    /**
     * Message 8 carries a CameraPlay and starts it through playCamera. Message 19 only shows a
     * connection-timeout toast, and any other code is ignored.
     */
    public Handler openHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:
                    CameraPlay cameraPlay = (CameraPlay)msg.obj;
                    openCameraPlay(CameraBfActivity.this, cameraPlay);
                    break;
                case 19:
                    cameraPlay = (CameraPlay)msg.obj;
                    ToastUtil.showText("播放失败，连接摄像头超时");
                    break;
                default:
                    break;
            }
        };
    };

    public static void openCameraPlay(CameraBfActivity activity, CameraPlay cameraPlay) {
        activity.playCamera(cameraPlay);
    }

    /**
     * Returns camera p of the device, or null when the device is null, reports no cameras, has no
     * list or has too few entries. For p = 0, a one-camera list yields that camera and an empty
     * list yields null.
     */
    public static EZCameraInfo getCameraInfo(EZDeviceInfo deviceInfo, int p) {
        if(null == deviceInfo){
            return null;
        }
        if(deviceInfo.getCameraNum() <= 0 || deviceInfo.getCameraInfoList() == null || deviceInfo.getCameraInfoList().size() <= p) {
            return null;
        }
        return deviceInfo.getCameraInfoList().get(p);
    }

    /**
     * True when the height is not greater than the width, so a square display counts as landscape.
     * A 1080 by 1920 display gives false.
     */
    public boolean isLandscape() {
        Display getOrient = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        float width = getOrient.getWidth();
        float height = getOrient.getHeight();
        return height > width ? false : true;
    }

    /**
     * Computes the physical diagonal from the pixel count and dots per inch on each axis. For
     * example, 1200 px at 240 xdpi is 5 inches and 1920 px at 240 ydpi is 8 inches; sqrt(25 + 64)
     * is about 9.43, which meets the 7.2 inch limit.
     */
    public final boolean isTablet() {
        Display getOrient = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        float width = getOrient.getWidth();
        float height = getOrient.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        getOrient.getMetrics(dm);
        double x = Math.pow((double)((float)dm.widthPixels / dm.xdpi), 2.0D);
        double y = Math.pow((double)((float)dm.heightPixels / dm.ydpi), 2.0D);
        double screenInches = Math.sqrt(x + y);
        return screenInches >= 7.2D;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_back;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tablet check runs first, so a tablet held in landscape gets a height of 1000, not
        // 1200. Heights are raw pixels, and the cast requires cameraMainLayout's parent to be a
        // LinearLayout.
        if(this.isTablet()) {
            ToastUtil.showText("当前为平板，重置高度");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraMainLayout.getLayoutParams();
            params.height = 1000;
            cameraMainLayout.setLayoutParams(params);
        } else if(isLandscape()) {
            ToastUtil.showText("横屏");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraMainLayout.getLayoutParams();
            params.height = 1200;
            cameraMainLayout.setLayoutParams(params);
        } else {
            ToastUtil.showText("竖屏");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraMainLayout.getLayoutParams();
            params.height = 900;
            cameraMainLayout.setLayoutParams(params);
        }
        Intent intent = this.getIntent();
        String roomCameraJson = intent.getStringExtra("roomCameras");
        roomName = intent.getStringExtra("roomName");
        // With no camera JSON the method returns here, before any player is created and before any
        // button listener, including the back button's, is set.
        if(StringUtils.isEmpty(roomCameraJson)) {
            return;
        }
        // Only the first parsed camera is used, so the JSON must hold at least one entry.
        List<Camera> cameras = JSON.parseArray(roomCameraJson, Camera.class);
        roomCameraName.setText(roomName);
        Log.d("解析的摄像头数据", cameras.toString());
        cameraSerial = cameras.get(0).getCameraSerialNumber();
        verifyCode = cameras.get(0).getIdentifyingCode();

        // Places the video surface above the window content and gives it a translucent pixel
        // format.
        mRealPlaySv.setZOrderOnTop(true);
        mRealPlaySv.setZOrderMediaOverlay(true);
        surfaceHolder = mRealPlaySv.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // A bitmap stored earlier under this serial, if there is one, is shown as a placeholder
        // until statusHandler clears it when play succeeds.
        Bitmap bitmap = ImageUtils.loadBitmap(cameraSerial);
        if(bitmap != null) {
            mRealPlaySv.setBackground(new BitmapDrawable(bitmap));
        }
        // The callback is added before play starts, so a surface created later is still passed to
        // the player by surfaceCreated.
        surfaceHolder.addCallback(this);
        // Starts camera number 1 of the serial directly, without going through openHandler or
        // playCamera.
        playBySerial(cameraSerial);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setClickListeners();
    }

    public void setClickListeners() {
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing video is stopped and the play icon is shown. Stopped video is started
                // again, and status 102 shows the pause icon.
                if(getPlayer(CameraBfActivity.this) != null) {
                    if(isRealPlaying()) {
                        boolean stop = getPlayer(CameraBfActivity.this).stopRealPlay();
                        setRealPlaying(false);
                        playStatus.setImageResource(R.mipmap.play_icon);
                    } else {
                        getPlayer(CameraBfActivity.this).startRealPlay();
                    }
                }
            }
        });
        cameraVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getPlayer(CameraBfActivity.this) != null) {
                    // Each tap toggles the sound: muted sound is opened when openSound returns
                    // true. Otherwise sound is closed and the muted icon is shown.
                    if(!soundOn && getPlayer(CameraBfActivity.this).openSound()) {
                        soundOn = true;
                        cameraVoice.setImageResource(R.mipmap.voice_icon);
                    } else {
                        boolean playClose = getPlayer(CameraBfActivity.this).closeSound();
                        soundOn = false;
                        cameraVoice.setImageResource(R.mipmap.voice_colse_icon);
                    }
                }
            }
        });
        cameraChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cameraSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override  //抓拍
            public void onClick(View v) {
                // A snapshot needs both the shared flag and a player.
                if(isRealPlaying() && getPlayer(CameraBfActivity.this) != null){
                    saveSnapshot(getPlayer(CameraBfActivity.this), cameraSerial);
                } else {
                    ToastUtil.showText("抓拍失败");
                }
            }
        });
    }

    /**
     * 保存截图到本地
     * @param player
     * @param serial
     */
    public void saveSnapshot(EZPlayer player, String serial) {
        // Does nothing when the player or its captured frame is null. The toast with the path
        // appears only when saveBitmap returns a non-empty string.
        if(player != null){
            Bitmap bitmap = player.capturePicture(); //本地抓图
            if(bitmap != null) {
                String success = ImageUtils.saveBitmap(bitmap, serial, false);
                if(!StringUtils.isEmpty(success)) {
                    ToastUtil.showText("抓拍成功，图片已存入"+success);
                }
            }
        }
    }

    /**
     * Returns silently when the device has no camera at index 0. If the SDK returns no player, the
     * player field is left null and nothing starts.
     */
    public final void playCamera(CameraPlay cameraPlay) {
        cameraInfo = getCameraInfo(cameraPlay.getDeviceInfo(), 0);
        if(cameraInfo == null){
            return;
        }
        player = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        if(player == null){
            return;
        }
        // The status handler and the surface are set before startRealPlay, so status messages and
        // frames have somewhere to go. Sound is closed first to match soundOn.
        player.setHandler(statusHandler);
        player.setSurfaceHold(surfaceHolder);
        player.closeSound(); //关闭声音播放
        player.startRealPlay();    // 开始播放
        player.setPlayVerifyCode(verifyCode);
    }

    /**
     * Follows the same steps as playCamera, but for camera number 1 of the given serial, with no
     * device lookup.
     */
    public final void playBySerial(String serial){
        player = EZOpenSDK.getInstance().createPlayer(serial, 1);
        if(player == null){
            return;
        }
        player.setHandler(statusHandler);
        player.setSurfaceHold(surfaceHolder);
        player.closeSound(); //关闭声音播放
        player.startRealPlay();    // 开始播放
        player.setPlayVerifyCode(verifyCode);
    }

    /**
     * Handles three player status codes: 102 on success, 103 on failure with an ErrorInfo, and 134
     * when the video size changes. Any other code falls through unhandled.
     */
    public Handler statusHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102: //播放成功
                    // Clearing the placeholder lets the live frames show. The flag set here is
                    // what the pause and snapshot buttons check.
                    mRealPlaySv.setBackground(null);
                    setRealPlaying(true);
                    playStatus.setImageResource(R.mipmap.pause_icon);
                    break;
                case 103: //播放失败
                    // Only the icon is reset here; realPlaying keeps whatever value it had.
                    playStatus.setImageResource(R.mipmap.play_icon);
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int ret = errorInfo.errorCode;
                    ToastUtil.showText("播放失败："+errorInfo.description);
                    break;
                case 134: //视频尺寸变化
                    try {
                        // msg.obj is read as a width:height string, so 1920:1080 produces a toast
                        // reading 1080*1920, with the height first. A value that is not a string
                        // or is malformed is caught and its stack trace printed.
                        String videoParam = (String) msg.obj;
                        String[] size = videoParam.split(":");
                        int videoWidth = Integer.parseInt(size[0]);   //视频文件宽度
                        int videoHeight = Integer.parseInt(size[1]); //视频文件高度
                        ToastUtil.showText("视频分辨率："+videoHeight+"*"+videoWidth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the activity down.
        if(player != null){
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Stops the stream and clears the flag. onResume does not restart play, so the user must
        // tap play again after returning.
        if(player!=null) {
            player.stopRealPlay();
            setRealPlaying(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Passes the new surface to the player so drawing continues after the surface is rebuilt.
        if(player!=null) {
            player.setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaches the player before the surface goes away, so it does not draw into a destroyed
        // surface.
        if(player!=null) {
            player.setSurfaceHold(null);
        }
        this.surfaceHolder = null;
    }
}
