/*
 * Butter Knife binding for SettingActivity. The constructor looks up its five bound views by id in
 * the source view, checks each view's class and stores them in the activity's fields. unbind nulls
 * those fields.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.cleanCache = Utils.findRequiredViewAsType(source, R.id.cleanCache, "field 'cleanCache'", RelativeLayout.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'goBack'", LinearLayout.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.logOut, "field 'logOut'", RelativeLayout.class);
    target.switchUnable = Utils.findRequiredViewAsType(source, R.id.switchUnable, "field 'switchUnable'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor set, so the activity no longer holds its views.
    target.switchButton = null;
    target.cleanCache = null;
    target.goBack = null;
    target.logOut = null;
    target.switchUnable = null;
  }
}
