/*
 * Binds eight views of the live-play layout into a CameraBfActivity's @BindView fields, and clears
 * them on unbind. The constructor looks up each id under source and casts it to the field's type;
 * a missing or mistyped view makes it throw IllegalStateException. unbind throws the same
 * exception on a second call, otherwise it nulls the same eight fields.
 */
package com.be.water_lj.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class CameraBfActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null once unbind has run, which is the state unbind checks for.
     */
    public CameraBfActivity target;

    public CameraBfActivity_ViewBinding(CameraBfActivity target, View source) {
        this.target = target;

        target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
        // goBack is cast to ImageView here to match its declared type in CameraBfActivity; another
        // view type under this id would fail the cast.
        target.goBack = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goBack'", ImageView.class);
        target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
        target.cameraVoice = Utils.findRequiredViewAsType(source, R.id.camera_voice, "field 'cameraVoice'", ImageView.class);
        target.cameraChange = Utils.findRequiredViewAsType(source, R.id.camera_change, "field 'cameraChange'", ImageView.class);
        target.cameraSnapshot = Utils.findRequiredViewAsType(source, R.id.camera_snapshot, "field 'cameraSnapshot'", ImageView.class);
        target.roomCameraName = Utils.findRequiredViewAsType(source, R.id.rooom_camera_name, "field 'roomCameraName'", TextView.class);
        // The activity later casts this view's layout params to LinearLayout.LayoutParams, so the
        // layout must also keep it inside a LinearLayout.
        target.cameraMainLayout = Utils.findRequiredViewAsType(source, R.id.camera_main_layout, "field 'cameraMainLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CameraBfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so any later unbind call throws instead of
        // running twice.
        this.target = null;

        target.mRealPlaySv = null;
        target.goBack = null;
        target.playStatus = null;
        target.cameraVoice = null;
        target.cameraChange = null;
        target.cameraSnapshot = null;
        target.roomCameraName = null;
        target.cameraMainLayout = null;
    }
}
