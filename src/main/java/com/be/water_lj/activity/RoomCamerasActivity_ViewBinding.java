/*
 * Butter Knife binding that looks up RoomCamerasActivity's back button and room-name text by id in
 * the source view and assigns them to its fields. unbind clears those fields.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class RoomCamerasActivity_ViewBinding implements Unbinder {
  public RoomCamerasActivity target;

  public RoomCamerasActivity_ViewBinding(RoomCamerasActivity target, View source) {
    this.target = target;

    target.goBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'goBack'", LinearLayout.class);
    target.roomNameCamera = Utils.findRequiredViewAsType(source, R.id.roomNameCamera, "field 'roomNameCamera'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomCamerasActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBack = null;
    target.roomNameCamera = null;
  }
}
