package com.be.water_lj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

/**
 * Assigns MineActivity's ten view fields by id, for example goBack as an ImageView from
 * R.id.go_back. Each id and class must match the field declared in MineActivity.
 */
public class MineActivity_ViewBinding implements Unbinder {
  public MineActivity target;

  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.goBack = Utils.c(source, R.id.go_back, "field 'goBack'", ImageView.class);
    // Field names are lower camel case, while the ids keep the layout's Cuser_ and lin_lay
    // spellings.
    target.cuserName = Utils.c(source, R.id.Cuser_name, "field 'cuserName'", TextView.class);
    target.cuserPhone = Utils.c(source, R.id.Cuser_phone, "field 'cuserPhone'", TextView.class);
    target.linLayUser = Utils.c(source, R.id.lin_layUser, "field 'linLayUser'", LinearLayout.class);
    target.linLayPsd = Utils.c(source, R.id.lin_layPsd, "field 'linLayPsd'", LinearLayout.class);
    target.linLayCenter = Utils.c(source, R.id.lin_layCenter, "field 'linLayCenter'", LinearLayout.class);
    target.linLayProblem = Utils.c(source, R.id.lin_layProblem, "field 'linLayProblem'", LinearLayout.class);
    target.linLayAbout = Utils.c(source, R.id.lin_layAbout, "field 'linLayAbout'", LinearLayout.class);
    target.linLayShare = Utils.c(source, R.id.lin_layShare, "field 'linLayShare'", LinearLayout.class);
    target.btnLogout = Utils.c(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }
}
