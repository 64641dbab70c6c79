/*
 * Binds twelve views of a playback layout, among them the date row, the back10 image and a
 * TimebarView ruler, into a CameraPlayerBackActivity, and clears them on unbind. The constructor
 * looks up each id under source and casts it to the field's type; a missing or mistyped view makes
 * it throw IllegalStateException. unbind nulls the same twelve fields and throws if it runs a
 * second time, so the two lists must stay in step.
 */
package com.be.water_lj.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

import timerulers.yongxiang.com.timerulerslib.views.TimebarView;

public class CameraPlayerBackActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity. It becomes null after unbind, which makes a repeated unbind
     * detectable.
     */
    public CameraPlayerBackActivity target;

    public CameraPlayerBackActivity_ViewBinding(CameraPlayerBackActivity target, View source) {
        this.target = target;

        target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
        // goBack is bound as a LinearLayout here, so the view under this id in this layout must be
        // a LinearLayout.
        target.goBack = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goBack'", LinearLayout.class);
        target.playStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatus'", ImageView.class);
        target.cameraVoice = Utils.findRequiredViewAsType(source, R.id.camera_voice, "field 'cameraVoice'", ImageView.class);
        target.cameraChange = Utils.findRequiredViewAsType(source, R.id.camera_change, "field 'cameraChange'", ImageView.class);
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", RelativeLayout.class);
        target.choiceDate = Utils.findRequiredViewAsType(source, R.id.choice_date, "field 'choiceDate'", TextView.class);
        target.back10 = Utils.findRequiredViewAsType(source, R.id.back_10, "field 'back10'", ImageView.class);
        target.roomCameraName = Utils.findRequiredViewAsType(source, R.id.rooom_camera_name, "field 'roomCameraName'", TextView.class);
        target.cameraMainLayout = Utils.findRequiredViewAsType(source, R.id.camera_main_layout, "field 'cameraMainLayout'", RelativeLayout.class);
        target.cameraNavbar = Utils.findRequiredViewAsType(source, R.id.camera_navbar, "field 'cameraNavbar'", RelativeLayout.class);
        // The ruler's class comes from the timerulers library, and the view under R.id.time_ruler
        // must be that exact type or a subclass of it.
        target.timebarView = Utils.findRequiredViewAsType(source, R.id.time_ruler, "field 'timebarView'", TimebarView.class);
    }

    @Override
    public void unbind() {
        CameraPlayerBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a failed or repeated call can never null the fields
        // of the same activity twice.
        this.target = null;

        target.mRealPlaySv = null;
        target.goBack = null;
        target.playStatus = null;
        target.cameraVoice = null;
        target.cameraChange = null;
        target.selectDate = null;
        target.choiceDate = null;
        target.back10 = null;
        target.roomCameraName = null;
        target.cameraMainLayout = null;
        target.cameraNavbar = null;
        target.timebarView = null;
    }
}
