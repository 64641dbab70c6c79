/*
 * Wires MineFragment's view fields to the views in its layout and releases them again, in the
 * Butter Knife binding pattern. The constructor looks up each id under source and casts the view
 * to the field's declared type. unbind sets every field back to null and forgets the target.
 */
package com.be.water_lj.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or its view has a different type,
   * so every bound view must be present in the layout.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.userBar = Utils.findRequiredViewAsType(source, R.id.userBar, "field 'userBar'", TextView.class);
    target.goSetting = Utils.findRequiredViewAsType(source, R.id.goSetting, "field 'goSetting'", LinearLayout.class);
    target.cuserName = Utils.findRequiredViewAsType(source, R.id.cuserName, "field 'cuserName'", TextView.class);
    target.cuserPhone = Utils.findRequiredViewAsType(source, R.id.cuserPhone, "field 'cuserPhone'", TextView.class);
    target.cuserInfo = Utils.findRequiredViewAsType(source, R.id.cuserInfo, "field 'cuserInfo'", RelativeLayout.class);
    target.cuserPass = Utils.findRequiredViewAsType(source, R.id.cuserPass, "field 'cuserPass'", RelativeLayout.class);
    target.cuserHelp = Utils.findRequiredViewAsType(source, R.id.cuserHelp, "field 'cuserHelp'", RelativeLayout.class);
    target.cuserContact = Utils.findRequiredViewAsType(source, R.id.cuserContact, "field 'cuserContact'", RelativeLayout.class);
    target.cuserAbout = Utils.findRequiredViewAsType(source, R.id.cuserAbout, "field 'cuserAbout'", RelativeLayout.class);
    target.cuserShare = Utils.findRequiredViewAsType(source, R.id.cuserShare, "field 'cuserShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the guard above instead of
    // repeating the work.
    this.target = null;

    target.userBar = null;
    target.goSetting = null;
    target.cuserName = null;
    target.cuserPhone = null;
    target.cuserInfo = null;
    target.cuserPass = null;
    target.cuserHelp = null;
    target.cuserContact = null;
    target.cuserAbout = null;
    target.cuserShare = null;
  }
}
