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

    // Each assignment pairs a VH field with its view id. Ids, names and types must mirror the
    // @BindView declarations in RoomAdapter.VH, one line per annotated field.
    target.roomImg = Utils.c(source, R.id.room_img, "field 'roomImg'", ImageView.class);
    target.roomName = Utils.c(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.roomType = Utils.c(source, R.id.room_type, "field 'roomType'", TextView.class);
    target.roomBuilt = Utils.c(source, R.id.room_built, "field 'roomBuilt'", TextView.class);
    target.waterLevelWarn = Utils.c(source, R.id.water_level_warn, "field 'waterLevelWarn'", TextView.class);
    target.rainWarn = Utils.c(source, R.id.rain_warn, "field 'rainWarn'", TextView.class);
    target.roomFall = Utils.c(source, R.id.roomFall, "field 'roomFall'", TextView.class);
    target.waterLevel = Utils.c(source, R.id.waterLevel, "field 'waterLevel'", TextView.class);
    target.roomCurCapacity = Utils.c(source, R.id.roomCurCapacity, "field 'roomCurCapacity'", TextView.class);
    // ivVideo and roomImg are ImageView and the rest are TextView, as declared in VH.
    target.ivVideo = Utils.c(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }
}
