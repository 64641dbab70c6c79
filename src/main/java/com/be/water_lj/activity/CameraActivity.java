/*
 * Plays a live camera stream through EZOpenSDK for one camera picked from a JSON list passed in
 * the intent, and drives pan, tilt and zoom, sound, voice talk, snapshots, full screen and
 * playback from it. initData parses the list, fills the labels, builds the gesture detectors and
 * listeners and registers the surface callback; surfaceCreated then calls startPlayer, and the SDK
 * reports progress to handler, which updates the loading overlay and status text. Pan/tilt/zoom
 * goes through sendPtzStart and sendPtzStop, which share currentCommand so a STOP targets the last
 * START, or through sendPtzWithDelay, which sends a timed START/STOP pair for flings. The static
 * flags realPlaying, soundOn and fullScreen carry play state that the listeners read through
 * static accessors.
 */
package com.be.water_lj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.R2;
import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.camera.CameraBase;
import com.be.water_lj.event.CameraSnapShotEvent;
import com.be.water_lj.model.Camera;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.service.EzvizService;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.DensityUtils;
import com.be.water_lj.utils.DeviceUtils;
import com.be.water_lj.utils.ImageUtils;
import com.be.water_lj.utils.LogUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.be.water_lj.utils.ScreenUtils;
import com.be.water_lj.utils.Square;
import com.be.water_lj.utils.ToastUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SurfaceHolder.Callback so the player is built only once the video surface exists, and
 * loses its surface when the surface goes away.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R2.id.anim_ly) public RelativeLayout animLy;
    @BindView(R2.id.anim_tv) public TextView animTv;
    /**
     * Saved in bindListeners before any full-screen change; toggleFullScreen gives the surface a
     * new params object on entry, so this reference still holds the portrait params to restore on
     * exit.
     */
    public ViewGroup.LayoutParams defaultLayoutParams;
    @BindView(R2.id.camera_change) public ImageView cameraChange;
    @BindView(R2.id.camera_channel_d) public TextView cameraChannelD;
    @BindView(R2.id.camera_ip) public TextView cameraIp;
    @BindView(R2.id.camera_main_layout) public RelativeLayout cameraMainLayout;
    @BindView(R2.id.camera_name_d) public TextView cameraNameD;
    @BindView(R2.id.camera_navbar) public RelativeLayout cameraNavbar;
    @BindView(R2.id.camera_satatus_d) public TextView cameraSatatusD;
    @BindView(R2.id.camera_screen) public TextView cameraScreen;
    @BindView(R2.id.camera_snapshot) public ImageView cameraSnapshot;
    @BindView(R2.id.camera_voice) public ImageView cameraVoice;
    @BindView(R2.id.ext_control) public RelativeLayout extControl;
    @BindView(R2.id.get_alarm) public TextView getAlarm;
    @BindView(R2.id.goback) public LinearLayout goBack;
    /**
     * Built in initViews; onTouchEvent feeds it single-finger events inside the video area, where
     * flings become timed pan/tilt commands.
     */
    public GestureDetector gestureDetector;
    @BindView(R2.id.play_back) public ImageView playBack;
    @BindView(R2.id.play_status) public ImageView playStatus;
    @BindView(R2.id.relLay_mike) public RelativeLayout relLayMike;
    @BindView(R2.id.realplay_sv) public SurfaceView mRealPlaySv;
    @BindView(R2.id.rooom_camera_name) public TextView roomCameraName;
    @BindView(R2.id.room_name_d) public TextView roomNameD;
    @BindView(R2.id.main_layout) public ScrollView rootScroll;
    /**
     * Built in initViews; onTouchEvent gives it every event inside the video area before the
     * gesture detector, and pinches become zoom START/STOP commands.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * Assigned in initViews, replaced in surfaceCreated and set to null in surfaceDestroyed;
     * startPlayer hands whatever it holds to the new player.
     */
    public SurfaceHolder surfaceHolder;
    @BindView(R2.id.video_anim) public SpinKitView videoAnim;
    @BindView(R2.id.yuntai_down) public ImageView yuntaiDown;
    @BindView(R2.id.yuntai_iv) public ImageView yuntaiIv;
    @BindView(R2.id.yuntai_left) public ImageView yuntaiLeft;
    @BindView(R2.id.yuntai_org) public ImageView yuntaiOrg;
    @BindView(R2.id.yuntai_right) public ImageView yuntaiRight;
    @BindView(R2.id.yuntai_rlayout) public RelativeLayout yuntaiRlayout;
    @BindView(R2.id.yuntai_up) public ImageView yuntaiUp;
    public String tag = "CameraActivity";
    public int defaultGravity = Gravity.CENTER;
    public EZDeviceInfo deviceInfo = null;
    /**
     * Null until startPlayer runs, and stays null if the SDK returns no player; startPlayer and
     * onDestroy release it.
     */
    public EZPlayer player = null;
    /**
     * These three flags are static. They outlive this activity and are read by the next instance
     * in the same process until it sets them again; fullScreen is cleared when the activity is
     * destroyed.
     */
    public static boolean realPlaying = false;
    public static boolean soundOn = false;
    public static boolean fullScreen = false;
    /**
     * Last command given to sendPtzStart. sendPtzStop always stops this command, so a STOP after a
     * zoom-in start stops the zoom-in.
     */
    public EZConstants.EZPTZCommand currentCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
    /**
     * True from the first 40 px drag crossing until ACTION_UP or ACTION_CANCEL, and blocks further
     * direction starts in between.
     */
    public boolean ptzMoving = false;
    public int counterK = 0;
    public int counterL = 0;
    /**
     * Subscription of the running fling sequence. While it is not disposed, sendPtzWithDelay
     * refuses new commands; RxJava marks it disposed once the chain completes or errors.
     */
    public Disposable ptzDisposable;
    public String cameraSerial = "";
    /**
     * Defaults to 1 and is overwritten from the camera's channel in initData; every createPlayer
     * and controlPTZ call uses it.
     */
    public int cameraNo = 1;
    public List<Camera> cameras = new ArrayList<>();
    public int cameraIndex = 0;
    /**
     * Verify code of the chosen camera, set on the player before real play starts.
     */
    public String verifyCode = "";
    public String roomName = "";
    public int viewLeft = 0;
    public int viewTop = 0;
    public int viewRight = 0;
    public int viewBottom = 0;
    public Camera currentCamera = new Camera();
    /**
     * Decor view flags captured before any full-screen change, so toggleFullScreen can put them
     * back on exit.
     */
    public int systemUiFlags = 0;
    /**
     * False for cameras of type 3; onTouchEvent then skips the pinch and fling detectors.
     */
    public boolean gesturesEnabled = true;
    /**
     * Set only when onPause actually paused a player, so onResume resumes only playback that this
     * activity paused.
     */
    public boolean wasPaused = false;

    /**
     * Receives status messages from the SDK, which gets it through player.setHandler, and result
     * messages posted by the pan/tilt worker threads. It dispatches on msg.what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages 134 and 1112 are handled here; 124, 102 and 103 in the inner chain. Any
            // other code, including the 1111 posted by sendPtzStart, falls through with no effect.
            if (msg.what != 134) {
                if (msg.what != 1112) {
                    if (msg.what == 124) {
                        // The obj for 124 is an ErrorInfo; its description is shown as a warning
                        // toast.
                        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                        ToastUtil.showWarningTextAtOffset(errorInfo.description, -100);
                    } else if (msg.what == 102) {
                        // For 102 the surface background is cleared and shown, the static playing
                        // flag is set, and the loading overlay is hidden.
                        mRealPlaySv.setBackground(null);
                        mRealPlaySv.setVisibility(View.VISIBLE);
                        setRealPlaying(true);
                        // In daytime, a mode 1 snapshot is taken as soon as playback succeeds;
                        // handleSnapshot saves it and posts a CameraSnapShotEvent.
                        if (DateUtils.isDaytime()) {
                            handleSnapshot(getPlayer(CameraActivity.this), cameraSerial, 1);
                        }
                        animTv.setText("加载成功");
                        animLy.setVisibility(View.GONE);
                        cameraSatatusD.setText("在线");
                        // The overlay is already hidden, so the label is reset to the loading text
                        // for the next time it shows.
                        animTv.setText("加载中...");
                        cameraSatatusD.setTextColor(CameraActivity.this.getResources().getColor(R.color.mallGreen));
                        playStatus.setImageResource(R.drawable.camera_pause_bt);
                    } else if (msg.what == 103) {
                        // For 103 the play button, status text and color switch to the offline
                        // state, and the obj is read as an ErrorInfo.
                        setRealPlaying(false);
                        playStatus.setImageResource(R.drawable.camera_play_bt);
                        videoAnim.setVisibility(View.INVISIBLE);
                        cameraSatatusD.setText("离线");
                        animTv.setText("设备离线");
                        cameraSatatusD.setTextColor(CameraActivity.this.getResources().getColor(R.color.red));
                        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                        int errorCode = errorInfo.errorCode;
                        String cameraMsg = errorInfo.description;
                        // Error code 10001 asks CameraBase to refresh the access token and shows
                        // no toast; any other code shows the description as an error.
                        if (errorCode == 10001) {
                            CameraBase.refreshAccessToken();
                        } else {
                            ToastUtil.showErrorTextAtOffset("播放失败：" + cameraMsg, -100);
                        }
                    }
                } else if (!((Boolean) msg.obj).booleanValue()) {
                } else {
                }
            } else {
                try {
                    // The obj for 134 is a "first:second" string shown as "second*first"; for
                    // example "1920:1080" displays "1080*1920". A missing colon or a non-numeric
                    // part throws and is only printed.
                    String[] split = ((String) msg.obj).split(":");
                    int parseInt2 = Integer.parseInt(split[0]);
                    int parseInt3 = Integer.parseInt(split[1]);
                    cameraScreen.setText(parseInt3 + "*" + parseInt2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        getWindow().addFlags(128);
        return R.layout.activity_camera;
    }

    @Override
    public void initData(Bundle bundle) {
        // Read before anything changes the decor flags, so this is the state toggleFullScreen
        // restores.
        systemUiFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Starts locked to portrait; toggleFullScreen switches between portrait and landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getAlarm.setOnClickListener(view -> {

        });

        Intent intent = getIntent();
        String roomJson = intent.getStringExtra("roomCameras");
        roomName = intent.getStringExtra("roomName");
        cameraIndex = intent.getIntExtra("curIndex", 0);
        // Without a camera list, the rest of setup is skipped: no views, detectors, surface
        // callback or listeners are set up, so no player is ever created.
        if (StringUtils.isEmpty(roomJson)) return;
        cameras = JSON.parseArray(roomJson, Camera.class);
        // curIndex (default 0) must be a valid index into the parsed list, or get throws.
        this.currentCamera = cameras.get(cameraIndex);
        roomCameraName.setText(roomName + " - " + currentCamera.getCameraName());
        cameraNameD.setText(currentCamera.getCameraName());
        roomNameD.setText(roomName);
        cameraIp.setText(currentCamera.getCameraIp());
        // The camera's channel, passed to createPlayer and controlPTZ.
        cameraNo = Integer.parseInt(currentCamera.getCameraChannel());
        cameraChannelD.setText(String.valueOf(cameraNo));

        // initViews must run before addCallback, because it assigns surfaceHolder.
        initViews();
        videoAnim.setVisibility(View.VISIBLE);
        cameraSerial = cameras.get(cameraIndex).getCameraSerialNumber();
        verifyCode = cameras.get(cameraIndex).getIdentifyingCode();
        onDataLoaded();
        // Registered after the serial and verify code are read, because surfaceCreated immediately
        // calls startPlayer with them.
        surfaceHolder.addCallback(this);

        goBack.setOnClickListener(view -> finish());

        bindListeners();

    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen instead of closing the activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewLeft = yuntaiOrg.getLeft();
        viewRight = yuntaiOrg.getRight();
        viewBottom = yuntaiOrg.getBottom();
        viewTop = yuntaiOrg.getTop();
        // The loading overlay shows from the start; the 102 message hides it.
        animLy.setVisibility(View.VISIBLE);
        // Fires an alarm query at creation, independent of whether a camera list was passed.
        requestAlarms();
    }


    @Override
    public void onDestroy() {
        // The player is released before the base class tears down, and the field is cleared so
        // later null checks see it gone.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
        // Only fullScreen is reset here; realPlaying and soundOn keep their last values for the
        // next instance.
        fullScreen = false;
        if (handler != null) {
            // Drops pending SDK and pan/tilt messages. With handler null, a worker thread that
            // finishes afterwards fails on getHandler(...).obtainMessage and ends in its own
            // catch.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        if (player != null) {
            // Playback pauses in place rather than stopping, so onResume can continue the same
            // stream.
            player.pausePlayback();
            this.wasPaused = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.wasPaused) {
            this.wasPaused = false;
            if (player != null) {
                try {
                    // Any exception from resuming is ignored, and the player stays as it is.
                    player.resumePlayback();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop, such as pressing Home or opening the playback screen, finishes this activity,
        // so it never resumes from the stopped state.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float motionEvX = event.getX();
        float motionEvY = event.getY();
        // Only touches inside the screen rectangle of cameraMainLayout reach the detectors, and
        // only when gestures are enabled; all others go to the default handling.
        if (!this.gesturesEnabled || !isPointInView(this.cameraMainLayout, motionEvX, motionEvY)) {
            return super.onTouchEvent(event);
        }
        int pointerCount = event.getPointerCount();
        // The scale detector sees every event first, so it can track a pinch. While a pinch runs,
        // or with more than one pointer, the fling detector gets nothing.
        boolean onTouchEvent = this.scaleDetector.onTouchEvent(event);
        if (this.scaleDetector.isInProgress() || pointerCount > 1) {
            return onTouchEvent;
        }
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Sends one START, waits, then sends STOP with retries; flings use it. Only one sequence may
     * run at a time, and a call during a running one shows a toast and is dropped.
     */
    public void sendPtzWithDelay(EZConstants.EZPTZCommand ezPTZCommand, long delayMs) {
        if (ptzDisposable != null && !ptzDisposable.isDisposed()) {
            ToastUtil.showIconText("前一条指令未执行结束，请稍候再试");
        } else {
            ptzDisposable = Observable.just(ezPTZCommand).
                    map(new Function<EZConstants.EZPTZCommand, EZConstants.EZPTZCommand>() {
                        @Override
                        public EZConstants.EZPTZCommand apply(EZConstants.EZPTZCommand ezPTZCommand) throws Exception {
                            // Runs on the io scheduler because of subscribeOn. A false result
                            // throws ApiException, which skips the STOP step and ends in the
                            // silent error consumer.
                            boolean controlPTZ = EZOpenSDK.getInstance()
                                    .controlPTZ(CameraActivity.this.cameraSerial, cameraNo, ezPTZCommand, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                            if (controlPTZ) {
                                return ezPTZCommand;
                            }
                            throw new ApiException("", "");
                        }
                    })
                    .delay(Math.max(delayMs, 200L), TimeUnit.MILLISECONDS)
                    .map(new Function<EZConstants.EZPTZCommand, Object>() {
                // A field of this Function object, which each call of sendPtzWithDelay creates
                // anew, so the count starts at 0 every time.
                public int retryCount = 0;

                @Override
                public Object apply(EZConstants.EZPTZCommand ezPTZCommand) throws Exception {
                    return sendStopWithRetry(ezPTZCommand);
                }

                // Recurses until STOP succeeds or retryCount reaches 3, so it makes at most four
                // attempts. For example, false, false, true returns true on the third try; four
                // failures return false.
                public final boolean sendStopWithRetry(EZConstants.EZPTZCommand ezPTZCommand) throws Exception {
                    boolean controlPTZ = EZOpenSDK.getInstance()
                            .controlPTZ(cameraSerial, cameraNo, ezPTZCommand, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                    if (controlPTZ || this.retryCount >= 3) {
                        return controlPTZ;
                    }
                    this.retryCount++;
                    return sendStopWithRetry(ezPTZCommand);
                }
            })
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object obj) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
        }
    }


    /**
     * Turns single-finger flings over the video into timed pan/tilt commands.
     */
    public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The larger screen dimension, taken once when the listener is built, so it works as the
         * right-edge bound in either orientation.
         */
        public int screenSize = Math.max(ScreenUtils.getScreenWidth(CameraActivity.this), ScreenUtils.getScreenHeight(CameraActivity.this));

        public VideoGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return super.onDown(motionEvent);
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            float motionEv1X = motionEvent.getX();
            float motionEv1Y = motionEvent.getY();
            float motionEv2X = motionEvent2.getX();
            float motionEv2Y = motionEvent2.getY();
            // Flings that start within 100 px of the left edge or beyond 90% of screenSize are not
            // consumed. With screenSize 1920, the start x must lie between 100 and 1728.
            if (!(motionEv1X < 100.0f) && !(motionEv1X > this.screenSize * 0.9)) {
                EZConstants.EZPTZCommand ezPTZCommand = null;
                float absDeltaX = Math.abs(motionEv1X - motionEv2X);
                float deltaY = motionEv1Y - motionEv2Y;
                // The axis with the larger movement decides the command, and it must move more
                // than 100 px. Start (500,800) to end (520,600) gives |dy| 200 > 20 and y falling
                // by 200, so Up.
                if (Math.abs(deltaY) > absDeltaX) {
                    if (100.0f < motionEv2Y - motionEv1Y) {
                        ezPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                    } else if (motionEv1Y - motionEv2Y > 100.0f) {
                        ezPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                    }
                } else if (100.0f < motionEv2X - motionEv1X) {
                    ezPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                } else if (motionEv1X - motionEv2X > 100.0f) {
                    ezPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                }
                if (ezPTZCommand != null) {
                    sendPtzWithDelay(ezPTZCommand, 500L);
                }
                // Accepted flings are consumed even when neither axis passed 100 px and no command
                // was sent.
                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return super.onSingleTapUp(motionEvent);
        }
    }

    /**
     * Maps 1 to left, 2 to right, 3 to up and 4 to down for the drag knob; any other value sends
     * nothing.
     */
    public void moveDirection(int direction) {
        ptzCallCount++;
        if (direction == 1) {
            sendPtzStart(EZConstants.EZPTZCommand.EZPTZCommandLeft);
        } else if (direction == 2) {
            sendPtzStart(EZConstants.EZPTZCommand.EZPTZCommandRight);
        } else if (direction == 3) {
            sendPtzStart(EZConstants.EZPTZCommand.EZPTZCommandUp);
        } else if (direction == 4) {
            sendPtzStart(EZConstants.EZPTZCommand.EZPTZCommandDown);
        }
    }

    /**
     * Sends zoom START only when the pinch direction changes, not on every scale callback. Factors
     * 1.05, 1.02, 0.97 send ZoomIn, nothing, then ZoomOut. A factor of exactly 1.0 clears
     * lastCommand without sending.
     */
    public class VideoScaleGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public EZConstants.EZPTZCommand lastCommand = null;

        public VideoScaleGestureDetector() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float focusX = scaleGestureDetector.getFocusX();
            float focusY = scaleGestureDetector.getFocusY();
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            EZConstants.EZPTZCommand ezPTZCommand = null;
            if (scaleFactor > 1.0f) {
                ezPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandZoomIn;
            } else if (scaleFactor < 1.0f) {
                ezPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandZoomOut;
            }
            if (ezPTZCommand != this.lastCommand) {
                this.lastCommand = ezPTZCommand;
                EZConstants.EZPTZCommand ezPTZCommand2 = this.lastCommand;
                if (ezPTZCommand2 != null) {
                    // sendPtzStart also records the command as currentCommand, so the STOP at the
                    // end of the pinch targets the latest direction.
                    sendPtzStart(ezPTZCommand2);
                }
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            super.onScaleEnd(scaleGestureDetector);
            // Every pinch ends with STOP for currentCommand, after sendPtzStop's 200 ms wait, and
            // the next pinch sends START again.
            this.lastCommand = null;
            sendPtzStop();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; a plain denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有请求的权限，此应用程序可能无法正常工作。打开应用程序设置页面授予相关权限。")
                    .setPositiveButton(R.string.setting)
                    .setNegativeButton(R.string.cancel)
                    .build().show();
        }
    }


    /**
     * Sets currentCommand on the calling thread before the worker starts, so a sendPtzStop that
     * follows reads the new command. The blocking SDK call runs on a fresh thread, and its result
     * is posted as message 1111.
     */
    public void sendPtzStart(final EZConstants.EZPTZCommand ptzCommand) {
        currentCommand = ptzCommand;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean controlPTZ = EZOpenSDK.getInstance()
                            .controlPTZ(cameraSerial, cameraNo, ptzCommand, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                    Message obtainMessage = getHandler(CameraActivity.this).obtainMessage();
                    obtainMessage.what = 1111;
                    obtainMessage.obj = Boolean.valueOf(controlPTZ);
                    getHandler(CameraActivity.this).sendMessage(obtainMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //结束云台控制
    public void sendPtzStop() {
        // The 200 ms sleep gives a START sent just before it a head start; it is the only ordering
        // between the two threads. currentCommand is read after the sleep, so a START issued
        // during the wait changes which command is stopped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    boolean controlPTZ = EZOpenSDK.getInstance()
                            .controlPTZ(cameraSerial, cameraNo, currentCommand, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                    Message obtainMessage = getHandler(CameraActivity.this).obtainMessage();
                    // 1112 carries the STOP result; handleMessage takes it but changes nothing on
                    // screen.
                    obtainMessage.what = 1112;
                    if (controlPTZ) {
                        obtainMessage.obj = Boolean.TRUE;
                    } else {
                        obtainMessage.obj = Boolean.FALSE;
                    }
                    getHandler(CameraActivity.this).sendMessage(obtainMessage);
                } catch (Exception e) {
                    // Toasts need a Looper, so the warning is shown on the main thread and this
                    // worker thread ends.
                    runOnUiThread(() -> ToastUtil.showWarningTextAtOffset(e.getMessage(), -100));
                }
            }
        }).start();
    }

    public int ptzCallCount = 0;

    /**
     * Queries alarms through the Retrofit service; Retrofit delivers the callbacks on the main
     * thread. A 200 response only logs its message, and a failure shows a toast.
     */
    public void requestAlarms() {
        EzvizService mEZApi = RetrofitUtils.createService(true, EzvizService.class);
        mEZApi.getAlarmByDevice("E19014267",100,0,1616631279000l,1616638479000l,2,-1).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonRes = response.body();
                if (commonRes != null && commonRes.getCode() == 200){
                    LogUtils.log("数据 ",commonRes.getMsg());
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable throwable) {
                 ToastUtil.showText("请求");
            }
        });
    }

    /**
     * API 12 to 18 and API 19 and up get different decor flag values; API 11 and below are left
     * unchanged.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19 ) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19 ) {
            getWindow().getDecorView().setSystemUiVisibility(0x1006);
        }
    }

    /**
     * Requires a non-null player. startPlayer calls it right after creating one, and the play
     * button calls it only when a player exists.
     */
    public void setRealPlay(boolean isRealPlay) {
        if (!isRealPlay) {
            player.stopRealPlay();
            realPlaying = false;
            playStatus.setImageResource(R.drawable.camera_play_bt);
        } else {
            player.startRealPlay();
            realPlaying = true;
            playStatus.setImageResource(R.drawable.camera_pause_bt);
        }

    }

    /**
     * Only changes the static flag; the 102 and 103 handler branches use it without touching the
     * player.
     */
    public static boolean setRealPlaying(boolean playing) {
        realPlaying = playing;
        return realPlaying;
    }

    public void initViews() {
        // The video surface is drawn above the window and is translucent, so the surface keeps its
        // own Z order over the layout.
        mRealPlaySv.setZOrderOnTop(true);
        mRealPlaySv.setZOrderMediaOverlay(true);
        surfaceHolder = mRealPlaySv.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);


        // Hold to talk: ACTION_DOWN starts voice talk and ACTION_UP stops it. The listener returns
        // true so it keeps receiving the gesture, even when no player exists.
        relLayMike.setOnTouchListener((view, motionEvent) -> {
            if (getPlayer(CameraActivity.this) == null) return true;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getPlayer(CameraActivity.this).startVoiceTalk();
                    break;
                case MotionEvent.ACTION_UP:
                    getPlayer(CameraActivity.this).stopVoiceTalk();
                default:
            }
            return true;
        });

        // Cameras of type 3 get no pan/tilt panel, no talk button and no video gestures;
        // toggleFullScreen keeps the same split.
        if (cameras.get(cameraIndex).getType() == 3) {
            yuntaiRlayout.setVisibility(View.GONE);
            relLayMike.setVisibility(View.GONE);
            gesturesEnabled = false;
        }

        //实例化手势检测器并为其设置自定义的手势监听器
        gestureDetector = new GestureDetector(this, new VideoGestureListener());
        //实例化缩放手势检测器并为其设置自定义的手势监听器
        scaleDetector = new ScaleGestureDetector(this, new VideoScaleGestureDetector());

    }

    /**
     * Compares the point with the view's on-screen location plus its measured size, edges
     * included. A view at (0,300) measuring 1080x600 accepts y from 300 to 900. A null view always
     * returns false.
     */
    public final boolean isPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = view.getMeasuredWidth() + left;
        int bottom = view.getMeasuredHeight() + top;
        if (y < top || y > bottom || x < left || x > right) {
            return false;
        }
        return true;

    }

    /**
     * The single-element arrays let the anonymous touch listener change captured locals, so the
     * drag state persists across the events of one knob gesture.
     */
    public void bindListeners() {
        float[] rTouchX = new float[1];
        float[] rTouchX2 = new float[1];
        float[] rTouchY = new float[1];
        float[] rTouchY2 = new float[1];
        // Caps how far the knob may be nudged in total; tablets use a smaller cap taken from
        // Square.sqrt(10400, 0).
        int[] maxDistance = {new Double(Square.sqrt(26000, 0)).intValue()};
        int[] totalTrafficX = {0};
        int[] totalTrafficY = {0};
        int[] currentMoveDistance = {0};
        if (DeviceUtils.isTablet(CameraActivity.this)) {
            maxDistance[0] = new Double(Square.sqrt(10400, 0)).intValue();
        }

        yuntaiOrg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int eventX = (int) motionEvent.getX();
                int eventY = (int) motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rTouchX[0] = motionEvent.getX();
                        rTouchY[0] = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While the total nudge is under the cap, each move shifts the knob by the
                        // drag delta. The delta is clamped to about 99 dp beyond ±100 dp,
                        // converted through dp2px, divided by 20 and limited to ±20 px. A
                        // converted delta of 180 gives a 9 px shift.
                        if (Math.abs(currentMoveDistance[0]) < maxDistance[0]) {
                            int sumEx = eventX - new Double(rTouchX[0]).intValue();
                            int sumEy = eventY - new Double(rTouchY[0]).intValue();
                            if (sumEx > DensityUtils.dp2px(CameraActivity.this, 100.0f))
                                sumEx = DensityUtils.dp2px(CameraActivity.this, 99.0f);
                            else if (sumEx < -DensityUtils.dp2px(CameraActivity.this, 100.0f))
                                sumEx = -DensityUtils.dp2px(CameraActivity.this, 99.0f);
                            else sumEx = DensityUtils.dp2px(CameraActivity.this, sumEx);

                            if (sumEy > DensityUtils.dp2px(CameraActivity.this, 100.0f))
                                sumEy = DensityUtils.dp2px(CameraActivity.this, 99.0f);
                            else if (sumEy < -DensityUtils.dp2px(CameraActivity.this, 100.0f))
                                sumEy = -DensityUtils.dp2px(CameraActivity.this, 99.0f);
                            else sumEy = DensityUtils.dp2px(CameraActivity.this, sumEy);

                            int kx = sumEx / 20;
                            int ky = sumEy / 20;
                            double doD = Square.sqrt((kx * kx) + (ky * ky), 0);
                            if (kx > 20) kx = 20;
                            if (kx < -20) kx = -20;

                            if (ky > 20) ky = 20;
                            if (ky < -20) ky = -20;

                            yuntaiOrg.offsetLeftAndRight(kx);
                            yuntaiOrg.offsetTopAndBottom(ky);

                            // Shifts are summed so ACTION_UP can undo them exactly, and each shift
                            // adds to currentMoveDistance until the cap stops further nudging.
                            totalTrafficX[0] += kx;
                            totalTrafficY[0] += ky;
                            currentMoveDistance[0] += new Double(doD).intValue();
                        }
                        // Only the first move that passes 40 px on its dominant axis sends a
                        // START; a tie goes to the horizontal axis. dx 45 and dy -30 gives right
                        // (2); dx -10 and dy -50 gives up (3).
                        if (!ptzMoving) {
                            rTouchX2[0] = motionEvent.getX();
                            rTouchY2[0] = motionEvent.getY();
                            float dx = rTouchX2[0] - rTouchX[0];
                            float dy = rTouchY2[0] - rTouchY[0];
                            boolean landScape = Math.abs(dx) >= Math.abs(dy);
                            if (landScape) {

                                if (dx > 40) {
                                    ptzMoving = true;
                                    moveDirection(2);
                                    yuntaiRight.setVisibility(View.VISIBLE);

                                }

                                if (dx < -40) {
                                    ptzMoving = true;
                                    moveDirection(1);
                                    yuntaiLeft.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (dy > 40) {
                                    ptzMoving = true;
                                    moveDirection(4);
                                    yuntaiDown.setVisibility(View.VISIBLE);
                                }

                                if (dy < -40) {
                                    ptzMoving = true;
                                    moveDirection(3);
                                    yuntaiUp.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release or cancel undoes every knob shift and sends STOP for
                        // currentCommand, even if no START went out in this gesture. It then
                        // clears the drag state and hides the direction arrows.
                        yuntaiOrg.offsetLeftAndRight(-totalTrafficX[0]);
                        yuntaiOrg.offsetTopAndBottom(-totalTrafficY[0]);
                        sendPtzStop();
                        ptzMoving = false;
                        totalTrafficX[0] = 0;
                        totalTrafficY[0] = 0;
                        currentMoveDistance[0] = 0;
                        yuntaiLeft.setVisibility(View.INVISIBLE);
                        yuntaiRight.setVisibility(View.INVISIBLE);
                        yuntaiUp.setVisibility(View.INVISIBLE);
                        yuntaiDown.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });


        // While playing it stops real play on the same player; otherwise startPlay builds a new
        // player instead of restarting the old one.
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPlayer(CameraActivity.this) != null) {
                    if (isRealPlaying()) {
                        setRealPlay(false);
                    } else {
                        startPlay(CameraActivity.this, cameraSerial);
                    }
                } else {
                    startPlay(CameraActivity.this, cameraSerial);
                }
            }
        });

        // Sound can turn on only while playing with a player; in every other case it is forced
        // off. setSoundOn(true) does not check the player itself.
        cameraVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPlayer(CameraActivity.this) != null) {
                    if (isRealPlaying()) {
                        if (!isSoundOn()) {
                            setSoundOn(true);
                        } else {
                            setSoundOn(false);
                        }
                    } else {
                        setSoundOn(false);
                    }
                } else {
                    setSoundOn(false);
                }
            }
        });

        // Captured after initViews and before any full-screen change, so it holds the portrait
        // params of the surface.
        defaultLayoutParams = mRealPlaySv.getLayoutParams();
        cameraChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFullScreenClicked(CameraActivity.this);
            }
        });

        cameraSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual mode 2 snapshot needs live playback and storage permission. Without
                // permission it asks for it with request code 1 and takes no picture this time.
                if (isRealPlaying() && getPlayer(CameraActivity.this) != null) {
                    String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    if (EasyPermissions.hasPermissions(getActivity(CameraActivity.this), WRITE_EXTERNAL_STORAGE)) {
                        handleSnapshot(getPlayer(CameraActivity.this), cameraSerial, 2);
                    } else {
                        EasyPermissions.requestPermissions(getHostActivity(CameraActivity.this),
                                "请在设置中打开" + getString(R.string.app_name) + "授权存储权限", 1, WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    ToastUtil.showErrorTextAtOffset("抓拍失败", 200);
                }
            }
        });

        rootScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // In full screen the scroll view consumes all touches.
                if (isFullScreen()) {
                    return true;
                }
                return false;
            }
        });

        playBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current camera's fields to the playback screen; onStop then finishes
                // this activity.
                Intent intent = new Intent();
                intent.setClass(CameraActivity.this, CameraPlayerBackActivity.class);
                intent.putExtra("serialNo", currentCamera.getCameraSerialNumber());
                intent.putExtra("ip", currentCamera.getCameraIp());
                intent.putExtra("roomName", roomName);
                intent.putExtra("cameraName", currentCamera.getCameraName());
                intent.putExtra("channelNO", currentCamera.getCameraChannel());
                intent.putExtra("roomNO", currentCamera.getCameraRoomNumber());
                startActivity(intent);
            }
        });

        findViewById(R.id.camera_zoom_in).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Zoom runs only while the button is pressed: ACTION_DOWN starts it and ACTION_UP
                // or ACTION_CANCEL stops it.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setSelected(true);
                        sendPtzStart(EZConstants.EZPTZCommand.EZPTZCommandZoomIn);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setSelected(false);
                        sendPtzStop();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.setSelected(false);
                        sendPtzStop();
                        break;
                }
                return true;
            }
        });

        // Same as zoom-in with ZoomOut. Starting sets currentCommand, so the STOP on release ends
        // the zoom-out.
        findViewById(R.id.camera_zoom_out).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setSelected(true);
                        sendPtzStart(EZConstants.EZPTZCommand.EZPTZCommandZoomOut);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setSelected(false);
                        sendPtzStop();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.setSelected(false);
                        sendPtzStop();
                        break;
                }
                return true;
            }
        });


    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Entering full screen locks landscape and hides the system UI, the nav bar, the scroll view
     * and the pan/tilt panel. The video area's height is set to the display width read at the time
     * of the call, and the surface fills its parent.
     */
    public final void toggleFullScreen() {
        if (!fullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideSystemUi();
            cameraNavbar.setVisibility(View.GONE);
            cameraChange.setImageResource(R.drawable.ic_camera_move_defaut);
            WindowManager systemService = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display defaultDisplay = systemService.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            ViewGroup.LayoutParams layoutParams = cameraMainLayout.getLayoutParams();
            // Width pixels are read at the moment of the call; the height is set from them right
            // away.
            layoutParams.height = displayMetrics.widthPixels;
            cameraMainLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRealPlaySv.setLayoutParams(layoutParams2);
            rootScroll.setVisibility(View.GONE);
            yuntaiRlayout.setVisibility(View.GONE);
            fullScreen = true;
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            cameraNavbar.setVisibility(View.VISIBLE);
            // Leaving full screen restores the per-type layout and brings the scroll view back.
            if (this.cameras.get(cameraIndex).getType() == 3) {
                yuntaiRlayout.setVisibility(View.GONE);
                relLayMike.setVisibility(View.GONE);
                rootScroll.setVisibility(View.VISIBLE);
            } else {
                yuntaiRlayout.setVisibility(View.VISIBLE);
                relLayMike.setVisibility(View.VISIBLE);
                rootScroll.setVisibility(View.VISIBLE);
            }

            cameraChange.setImageResource(R.drawable.camera_change);
            // Portrait height is fixed: 320 dp on tablets and 250 dp otherwise.
            ViewGroup.LayoutParams layoutParams=cameraMainLayout.getLayoutParams();
            if (DeviceUtils.isTablet(this)) {
                layoutParams.height = DensityUtils.dp2px(this, 320.0f);
            } else {
                layoutParams.height = DensityUtils.dp2px(this, 250.0f);
            }
            cameraMainLayout.setLayoutParams(layoutParams);
            // The flags are cleared first and the captured ones applied after, so none of the
            // full-screen flags stay behind.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().getDecorView().setSystemUiVisibility(systemUiFlags); //恢复之前的状态
            mRealPlaySv.setLayoutParams(defaultLayoutParams);
            fullScreen = false;
        }
    }

    /**
     * Mode 1 is the automatic snapshot taken when playback succeeds and posts a
     * CameraSnapShotEvent; mode 2 is the manual capture and shows the saved path. A null player, a
     * null bitmap or an empty save path produces nothing.
     */
    public void handleSnapshot(EZPlayer ezPlayer, String serialNumber, int mode) {
        if (ezPlayer != null) {
            Bitmap capturePicture = ezPlayer.capturePicture();
            if (capturePicture != null) {
                String saveFilePath = ImageUtils.saveBitmap(capturePicture, serialNumber, mode == 1);
                if (!StringUtils.isEmpty(saveFilePath)) {
                    if (mode == 1) {
                        //保存快照
                        BusProvider.getBus().post(new CameraSnapShotEvent());
                    } else if (mode == 2) {
                        //抓拍
                        ToastUtil.showSuccessTextAtOffset("抓拍成功，图片已存入" + saveFilePath, 200);
                    }
                }
            }
        }
    }

    /**
     * Shows the loading overlay, then releases the old player and builds one on the camera's
     * channel. If the SDK returns no player, it returns with the overlay still showing.
     */
    public final void startPlayer(String serialNumber) {
        animLy.setVisibility(View.VISIBLE);
        videoAnim.setVisibility(View.VISIBLE);
        animTv.setText("正在加载...");
        // The old player is released first, so each start leaves one player per activity.
        if (player != null) player.release();
        player = EZOpenSDK.getInstance().createPlayer(serialNumber, cameraNo);
        if (player == null) return;
        // The handler, surface and verify code are set before startRealPlay, so the first status
        // messages and frames have somewhere to go and an encrypted stream can be decoded.
        player.setHandler(handler);
        player.setSurfaceHold(surfaceHolder);
        player.setPlayVerifyCode(this.verifyCode);
        player.startRealPlay();
        // Every start begins muted, and setRealPlay(true) sets the playing flag and pause icon.
        setSoundOn(false);
        setRealPlay(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The holder is stored before startPlayer, so the new player receives this surface. Each
        // time the surface is created, the player is rebuilt and playback restarts.
        if (player != null) {
            player.setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
        startPlayer(cameraSerial);
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The surface is detached from the player and the holder cleared; nothing plays again
        // until surfaceCreated runs.
        if (player != null) {
            player.setSurfaceHold(null);
        }
        this.surfaceHolder = null;
    }


    public void onDataLoaded() {

    }

    public void setSoundOn(boolean on) {
        // Turning sound off tolerates a null player, but turning it on calls openSound directly,
        // so callers must check for a player first.
        if (!on) {
            if (player != null) {
                player.closeSound();
            }
            cameraVoice.setImageResource(R.drawable.camera_setmute);
            soundOn = false;
        } else {
            player.openSound();
            cameraVoice.setImageResource(R.drawable.camera_setvoice);
            soundOn = true;
        }

    }

    public static boolean isSoundOn() {
        return soundOn;
    }

    /**
     * These static accessors let the anonymous listeners reach instance state through the
     * activity.
     */
    public static EZPlayer getPlayer(CameraActivity activity) {
        return activity.player;
    }

    public static boolean isRealPlaying() {
        return realPlaying;
    }

    public static Handler getHandler(CameraActivity activity) {
        return activity.handler;
    }

    /**
     * Both return the context field that the base class holds.
     */
    public static Activity getHostActivity(CameraActivity activity) {
        return activity.context;
    }

    public static Activity getActivity(CameraActivity activity) {
        return activity.context;
    }

    public static void onFullScreenClicked(CameraActivity activity) {
        activity.toggleFullScreen();
    }

    public static void startPlay(CameraActivity activity, String serialNumber) {
        activity.startPlayer(serialNumber);
    }


    /**
     * This activity has no presenter.
     */
    @Override
    public Object getPresenter() {
        return null;
    }
}
