/*
 * Wires the views of the camera screen's layout into the matching fields of a CameraActivity, and
 * later clears them. The constructor looks up each of the thirty view ids under the given root
 * view and casts each result to the field's type, so it must run after the layout is inflated.
 * unbind then nulls the same thirty fields and drops its reference to the activity. Both methods
 * touch the same set of fields, so a field added to one must also be added to the other.
 */
package com.be.water_lj.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Implements Unbinder so the owner can release every bound view reference with a single unbind
 * call when the screen goes away.
 */
public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    public CameraActivity target;

    /**
     * Every id looked up below must exist somewhere under source, or construction stops at the
     * first one that is missing.
     */
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is not
        // found or the view is of another type. One missing or retyped view in the layout
        // therefore stops the whole binding.
        target.videoAnim = Utils.findRequiredViewAsType(source, R.id.video_anim, "field 'videoAnim'", SpinKitView.class);
        target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
        target.rootScroll = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'rootScroll'", ScrollView.class);
        target.goBack = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goBack'", LinearLayout.class);
        target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
        target.cameraVoice = Utils.findRequiredViewAsType(source, R.id.camera_voice, "field 'cameraVoice'", ImageView.class);
        target.cameraChange = Utils.findRequiredViewAsType(source, R.id.camera_change, "field 'cameraChange'", ImageView.class);
        target.cameraSnapshot = Utils.findRequiredViewAsType(source, R.id.camera_snapshot, "field 'cameraSnapshot'", ImageView.class);
        target.yuntaiIv = Utils.findRequiredViewAsType(source, R.id.yuntai_iv, "field 'yuntaiIv'", ImageView.class);
        target.yuntaiOrg = Utils.findRequiredViewAsType(source, R.id.yuntai_org, "field 'yuntaiOrg'", ImageView.class);
        target.roomCameraName = Utils.findRequiredViewAsType(source, R.id.rooom_camera_name, "field 'roomCameraName'", TextView.class);
        target.cameraMainLayout = Utils.findRequiredViewAsType(source, R.id.camera_main_layout, "field 'cameraMainLayout'", RelativeLayout.class);
        target.cameraNavbar = Utils.findRequiredViewAsType(source, R.id.camera_navbar, "field 'cameraNavbar'", RelativeLayout.class);
        target.extControl = Utils.findRequiredViewAsType(source, R.id.ext_control, "field 'extControl'", RelativeLayout.class);
        target.cameraNameD = Utils.findRequiredViewAsType(source, R.id.camera_name_d, "field 'cameraNameD'", TextView.class);
        target.roomNameD = Utils.findRequiredViewAsType(source, R.id.room_name_d, "field 'roomNameD'", TextView.class);
        target.cameraIp = Utils.findRequiredViewAsType(source, R.id.camera_ip, "field 'cameraIp'", TextView.class);
        target.cameraChannelD = Utils.findRequiredViewAsType(source, R.id.camera_channel_d, "field 'cameraChannelD'", TextView.class);
        target.cameraSatatusD = Utils.findRequiredViewAsType(source, R.id.camera_satatus_d, "field 'cameraSatatusD'", TextView.class);
        target.cameraScreen = Utils.findRequiredViewAsType(source, R.id.camera_screen, "field 'cameraScreen'", TextView.class);
        target.playBack = Utils.findRequiredViewAsType(source, R.id.play_back, "field 'playBack'", ImageView.class);
        target.yuntaiLeft = Utils.findRequiredViewAsType(source, R.id.yuntai_left, "field 'yuntaiLeft'", ImageView.class);
        target.yuntaiRight = Utils.findRequiredViewAsType(source, R.id.yuntai_right, "field 'yuntaiRight'", ImageView.class);
        target.yuntaiUp = Utils.findRequiredViewAsType(source, R.id.yuntai_up, "field 'yuntaiUp'", ImageView.class);
        target.yuntaiDown = Utils.findRequiredViewAsType(source, R.id.yuntai_down, "field 'yuntaiDown'", ImageView.class);
        target.yuntaiRlayout = Utils.findRequiredViewAsType(source, R.id.yuntai_rlayout, "field 'yuntaiRlayout'", RelativeLayout.class);
        target.getAlarm = Utils.findRequiredViewAsType(source, R.id.get_alarm, "field 'getAlarm'", TextView.class);
        target.animLy = Utils.findRequiredViewAsType(source, R.id.anim_ly, "field 'animLy'", RelativeLayout.class);
        target.animTv = Utils.findRequiredViewAsType(source, R.id.anim_tv, "field 'animTv'", TextView.class);
        target.relLayMike = Utils.findRequiredViewAsType(source, R.id.relLay_mike, "field 'relLayMike'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still
        // reaches the activity while this binding no longer holds it.
        CameraActivity target = this.target;
        // A second call finds the field already null and throws, so unbind may run only once for
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object stays alive.
        // The activity must not use any of these fields after this point, because each one is now
        // null.
        target.videoAnim = null;
        target.mRealPlaySv = null;
        target.rootScroll = null;
        target.goBack = null;
        target.playStatus = null;
        target.cameraVoice = null;
        target.cameraChange = null;
        target.cameraSnapshot = null;
        target.yuntaiIv = null;
        target.yuntaiOrg = null;
        target.roomCameraName = null;
        target.cameraMainLayout = null;
        target.cameraNavbar = null;
        target.extControl = null;
        target.cameraNameD = null;
        target.roomNameD = null;
        target.cameraIp = null;
        target.cameraChannelD = null;
        target.cameraSatatusD = null;
        target.cameraScreen = null;
        target.playBack = null;
        target.yuntaiLeft = null;
        target.yuntaiRight = null;
        target.yuntaiUp = null;
        target.yuntaiDown = null;
        target.yuntaiRlayout = null;
        target.getAlarm = null;
        target.animLy = null;
        target.animTv = null;
        target.relLayMike = null;
    }
}
