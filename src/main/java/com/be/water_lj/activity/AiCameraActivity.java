/*
 * Shows the camera passed in the "camera" extra: its name and HLS address as text, and its live
 * view on a SurfaceView. initData reads the extra, creates an EZPlayer for the camera's serial and
 * channel, routes the player's messages to the handler that sets the status text, and starts real
 * play. onDestroy releases the player before the activity goes.
 */
package com.be.water_lj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.TextView;

import com.be.water_lj.R;
import com.be.water_lj.model.Camera;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

/**
 * AI摄像头: the "camera" extra's name and stream address, and its live view.
 */
public class AiCameraActivity extends BaseActivity {
    public Camera camera;
    public EZPlayer player;
    public TextView status;

    /**
     * Receives the player's messages: 102 sets 播放中, and 103 shows the description of the ErrorInfo
     * carried in msg.obj. Any other code is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 102) { //播放成功
                status.setText("播放中");
            } else if (msg.what == 103) { //播放失败
                status.setText("播放失败：" + ((ErrorInfo) msg.obj).description);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_camera;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        camera = (Camera) getIntent().getSerializableExtra("camera");
        ((TextView) findViewById(R.id.rooom_camera_name)).setText(camera.getCameraName());
        ((TextView) findViewById(R.id.ai_camera_address)).setText(camera.getHls());
        status = findViewById(R.id.ai_camera_status);
        findViewById(R.id.goback).setOnClickListener(v -> finish());
        SurfaceView surface = findViewById(R.id.realplay_sv);
        // The channel is stored as a String and must parse as a decimal int, or Integer.parseInt
        // throws NumberFormatException here.
        player = EZOpenSDK.getInstance().createPlayer(camera.getCameraSerialNumber(), Integer.parseInt(camera.getCameraChannel()));
        player.setHandler(handler);
        player.setSurfaceHold(surface.getHolder());
        player.setPlayVerifyCode(camera.getIdentifyingCode());
        player.startRealPlay();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
