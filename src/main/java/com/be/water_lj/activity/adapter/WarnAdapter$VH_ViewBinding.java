/*
 * Binds the warning row holder's four text views and its location button by layout id when
 * constructed, and nulls all five again in unbind, which can run only once per instance.
 */
package com.be.water_lj.activity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class WarnAdapter$VH_ViewBinding implements Unbinder {
  public WarnAdapter.VH target;

  public WarnAdapter$VH_ViewBinding(WarnAdapter.VH target, View source) {
    this.target = target;

    target.warnType = Utils.findRequiredViewAsType(source, R.id.warn_type, "field 'warnType'", TextView.class);
    target.warnTime = Utils.findRequiredViewAsType(source, R.id.warn_time, "field 'warnTime'", TextView.class);
    target.warnContent = Utils.findRequiredViewAsType(source, R.id.warn_content, "field 'warnContent'", TextView.class);
    target.roomNameWarn = Utils.findRequiredViewAsType(source, R.id.room_name_warn, "field 'roomNameWarn'", TextView.class);
    // This view is expected to be a Button; a view of a different class under that id makes the
    // lookup fail.
    target.loationDetail = Utils.findRequiredViewAsType(source, R.id.loation_detail, "field 'loationDetail'", Button.class);
  }

  @Override
  public void unbind() {
    WarnAdapter.VH target = this.target;
    // Target is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warnType = null;
    target.warnTime = null;
    target.warnContent = null;
    target.roomNameWarn = null;
    target.loationDetail = null;
  }
}
