/*
 * Binds ten fields of MineActivity to views in its layout: a back image, name and phone text
 * views, seven row layouts and a logout button. Each lookup requires the view to exist with the
 * given type, and the string names the field in any failure message. Layout ids differ in spelling
 * from field names, as with Cuser_name bound to cuserName. No click listeners are set here, so
 * unbind only nulls the fields and target, and a second call throws IllegalStateException.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class MineActivity_ViewBinding implements Unbinder {
  public MineActivity target;

  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageView.class);
    target.cuserName = Utils.findRequiredViewAsType(source, R.id.Cuser_name, "field 'cuserName'", TextView.class);
    target.cuserPhone = Utils.findRequiredViewAsType(source, R.id.Cuser_phone, "field 'cuserPhone'", TextView.class);
    target.linLayUser = Utils.findRequiredViewAsType(source, R.id.lin_layUser, "field 'linLayUser'", LinearLayout.class);
    target.linLayPsd = Utils.findRequiredViewAsType(source, R.id.lin_layPsd, "field 'linLayPsd'", LinearLayout.class);
    target.linLayCenter = Utils.findRequiredViewAsType(source, R.id.lin_layCenter, "field 'linLayCenter'", LinearLayout.class);
    target.linLayProblem = Utils.findRequiredViewAsType(source, R.id.lin_layProblem, "field 'linLayProblem'", LinearLayout.class);
    target.linLayAbout = Utils.findRequiredViewAsType(source, R.id.lin_layAbout, "field 'linLayAbout'", LinearLayout.class);
    target.linLayShare = Utils.findRequiredViewAsType(source, R.id.lin_layShare, "field 'linLayShare'", LinearLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // target becomes null on the first unbind, so this check makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBack = null;
    target.cuserName = null;
    target.cuserPhone = null;
    target.linLayUser = null;
    target.linLayPsd = null;
    target.linLayCenter = null;
    target.linLayProblem = null;
    target.linLayAbout = null;
    target.linLayShare = null;
    target.btnLogout = null;
  }
}
