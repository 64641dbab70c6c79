/*
 * Shows a room's cameras as snapshot tiles and opens a camera screen when a tile is tapped.
 * onCreate parses the room and the camera list from JSON intent extras, then calls showCameras,
 * which clears the container and builds a tile for each camera through the bitmap or URL creator.
 * A CameraSnapShotEvent from the shared bus makes showCameras rebuild the tiles without animation.
 * onDestroy unregisters from the bus. The raw camera JSON is kept so it can be passed on unchanged
 * to CameraActivity.
 */
package com.be.water_lj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.R;
import com.be.water_lj.api.ApiManager;
import com.be.water_lj.event.CameraSnapShotEvent;
import com.be.water_lj.glide.GlideUtil;
import com.be.water_lj.model.Camera;
import com.be.water_lj.model.Room;
import com.be.water_lj.utils.ImageUtils;
import com.be.water_lj.utils.ViewUtils;
import com.blankj.rxbus.RxBus;
import com.leon.lfilepickerlibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 查看所有的摄像头
 */
public class RoomCamerasActivity extends BaseActivity {
    @BindView(R.id.goBack)
    public LinearLayout goBack;

    @BindView(R.id.roomNameCamera)
    public TextView roomNameCamera;

    /**
     * 摄像头列表显示view
     */
    public CommonItemList cameraContainer;
    /**
     *  摄像头列表
     */
    public List<Camera> cameras = new ArrayList<>();
    /**
     * 传过来的摄像头列表JSON字符串
     */
    public String roomCamerasJson;
    /**
     * 房间对象
     */
    public Room room;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.hys_bg));
        }
        ViewUtils.setStatusBarLightMode(this,true);
        Intent intent = getIntent();
        roomCamerasJson = intent.getStringExtra("roomCameras");
        // room.getRoomName() is called at once, so this relies on the curRoom extra parsing to a
        // Room.
        room = JSON.parseObject(intent.getStringExtra("curRoom"), Room.class);
        roomNameCamera.setText(room.getRoomName());
        intent.getIntExtra("curIndex", 0);
        //返回键事件
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomCamerasActivity.this.finish();
            }
        });
        // When the extra is empty, cameras stays the empty list and later bus-triggered rebuilds
        // add no tiles.
        if (!StringUtils.isEmpty(roomCamerasJson)) {
            cameras = JSON.parseArray(roomCamerasJson, Camera.class);
            showCameras(true);
        }
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CameraSnapShotEvent>() {
            @Override
            public void onEvent(CameraSnapShotEvent msg) {
                // Rebuilds from the same cameras list without animation, so tiles don't grow in
                // again on every snapshot update.
                showCameras(false);
            }
        });
    }

    /**
     * 展示摄像头总的摄像头
     */
    public final void showCameras(boolean isAnim) {

        cameraContainer = findViewById(R.id.camera_container);
        Set<String> sets = new HashSet<>();
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        cameraContainer.removeAllViews();
        for (int i = 0; i < cameras.size(); i++) {
            // Cameras whose channel is "0" get no tile, so a tile's place in the container can
            // differ from its index in cameras.
            if (!cameras.get(i).getCameraChannel().equals("0")) {
                // A bitmap loaded locally under the camera's serial number is preferred. Only when
                // none is returned is the server image used, built as the base URL followed by the
                // room number and ".jpg": room number 12 gives the base URL + "12.jpg".
                Bitmap bitmap = ImageUtils.loadBitmap(cameras.get(i).getCameraSerialNumber());
                View view;
                if (bitmap != null) {
                    view = createCameraViewFromBitmap(bitmap, cameras.get(i).getCameraName(), isAnim);
                } else {
                    view = createCameraViewFromUrl(ApiManager.getInstance().getBaseUrl() + cameras.get(i).getCameraRoomNumber() + ".jpg", cameras.get(i).getCameraName(), isAnim);
                }
                cameraContainer.addView(view);
                // position indexes cameras, not the container: with cameras [channel "0", channel
                // "1"], the only tile is child 0 but opens with curIndex 1.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 cameras open AiCameraActivity with the Camera object itself. All
                        // others open CameraActivity with the whole JSON list, the room name and
                        // the index.
                        if (cameras.get(position).getType() == 2){
                            Intent intent = new Intent(RoomCamerasActivity.this, AiCameraActivity.class);
                            intent.putExtra("camera",cameras.get(position));
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("roomCameras", roomCamerasJson);
                            intent.putExtra("roomName", room.getRoomName());
                            intent.putExtra("curIndex", position);
                            intent.setClass(RoomCamerasActivity.this, CameraActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    /**
     * 根据图片地址创建一个摄像头视图
     */
    public final View createCameraViewFromUrl(String url, String cameraName, boolean isAnim) {
        // Inflated with no parent, so the root's XML layout attributes are not applied and the
        // container gives it default layout params on addView.
        View snapshotView = getLayoutInflater().inflate(R.layout.item_snapshot_wdg, null);
        ImageView imageView = snapshotView.findViewById(R.id.iv_snapshot);
        new GlideUtil().loadImage(url, imageView, 5, null);
        TextView textView = snapshotView.findViewById(R.id.tv_name);
        textView.setText(cameraName);
        if (isAnim) {
            // Scales x from 0 to 1 while y stays 1, so the tile widens into place over 300 ms. The
            // animation is only set, not started, so it runs when the tile is first drawn.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1);
            scaleAnimation.setDuration(300);
            snapshotView.setAnimation(scaleAnimation);
        }
        return snapshotView;
    }

    /**
     * 根据摄像头bitmap创建一个视图
     */
    public final View createCameraViewFromBitmap(Bitmap bitmap, String cameraName, boolean isAnim) {
        View snapshotView = getLayoutInflater().inflate(R.layout.item_snapshot_wdg, null);
        ImageView imageView = snapshotView.findViewById(R.id.iv_snapshot);
        // Same tile as createCameraViewFromUrl, but the image comes from an in-memory Bitmap
        // instead of a URL.
        new GlideUtil().loadBitmap(bitmap, imageView, 5, null);
        TextView textView = snapshotView.findViewById(R.id.tv_name);
        textView.setText(cameraName);
        if (isAnim) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1);
            scaleAnimation.setDuration(300);
            snapshotView.setAnimation(scaleAnimation);
        }
        return snapshotView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_camers;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so a late snapshot event can't rebuild tiles on a
        // destroyed activity.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }


}
