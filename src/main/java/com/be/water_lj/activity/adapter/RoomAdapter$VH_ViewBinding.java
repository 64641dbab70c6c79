/*
 * Binds the room row holder's ten views by their layout ids in the constructor and clears every
 * one of them in unbind. Construction and unbind are paired, and unbind works only once per
 * instance.
 */
package com.be.water_lj.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class RoomAdapter$VH_ViewBinding implements Unbinder {
  public RoomAdapter.VH target;

  public RoomAdapter$VH_ViewBinding(RoomAdapter.VH target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the inflated layout with the given view class; the
    // quoted field name is what the failure message reports.
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.room_img, "field 'roomImg'", ImageView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.roomType = Utils.findRequiredViewAsType(source, R.id.room_type, "field 'roomType'", TextView.class);
    target.roomBuilt = Utils.findRequiredViewAsType(source, R.id.room_built, "field 'roomBuilt'", TextView.class);
    target.waterLevelWarn = Utils.findRequiredViewAsType(source, R.id.water_level_warn, "field 'waterLevelWarn'", TextView.class);
    target.rainWarn = Utils.findRequiredViewAsType(source, R.id.rain_warn, "field 'rainWarn'", TextView.class);
    target.roomFall = Utils.findRequiredViewAsType(source, R.id.roomFall, "field 'roomFall'", TextView.class);
    target.waterLevel = Utils.findRequiredViewAsType(source, R.id.waterLevel, "field 'waterLevel'", TextView.class);
    target.roomCurCapacity = Utils.findRequiredViewAsType(source, R.id.roomCurCapacity, "field 'roomCurCapacity'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomAdapter.VH target = this.target;
    // Calling unbind again finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's hold on the row's views.
    target.roomImg = null;
    target.roomName = null;
    target.roomType = null;
    target.roomBuilt = null;
    target.waterLevelWarn = null;
    target.rainWarn = null;
    target.roomFall = null;
    target.waterLevel = null;
    target.roomCurCapacity = null;
    target.ivVideo = null;
  }
}
