/*
 * Binds WaterInfoActivity's area, type and time TextViews from the given root view and clears them
 * again on unbind.
 */
package com.be.water_lj.activity.water;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class WaterInfoActivity_ViewBinding implements Unbinder {
  public WaterInfoActivity target;

  public WaterInfoActivity_ViewBinding(WaterInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is not a TextView.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WaterInfoActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
