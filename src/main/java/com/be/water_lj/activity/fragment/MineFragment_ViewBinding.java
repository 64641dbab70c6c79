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

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.userBar = Utils.c(source, R.id.userBar, "field 'userBar'", TextView.class);
    target.goSetting = Utils.c(source, R.id.goSetting, "field 'goSetting'", LinearLayout.class);
    target.cuserName = Utils.c(source, R.id.cuserName, "field 'cuserName'", TextView.class);
    target.cuserPhone = Utils.c(source, R.id.cuserPhone, "field 'cuserPhone'", TextView.class);
    target.cuserInfo = Utils.c(source, R.id.cuserInfo, "field 'cuserInfo'", RelativeLayout.class);
    target.cuserPass = Utils.c(source, R.id.cuserPass, "field 'cuserPass'", RelativeLayout.class);
    target.cuserHelp = Utils.c(source, R.id.cuserHelp, "field 'cuserHelp'", RelativeLayout.class);
    target.cuserContact = Utils.c(source, R.id.cuserContact, "field 'cuserContact'", RelativeLayout.class);
    target.cuserAbout = Utils.c(source, R.id.cuserAbout, "field 'cuserAbout'", RelativeLayout.class);
    target.cuserShare = Utils.c(source, R.id.cuserShare, "field 'cuserShare'", RelativeLayout.class);
  }
}
