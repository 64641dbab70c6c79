/*
 * Butter Knife binding for RoomDetailActivity. The constructor looks up each id in the source
 * view, checks its class and stores the view in the matching activity field. unbind sets each of
 * those fields back to null. Fields and ids do not always share a name, so the id beside each
 * field here shows which layout view that field controls.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  public RoomDetailActivity target;

  /**
   * findRequiredViewAsType fails when an id is absent or its view has another class. The quoted
   * field name is only used in that error message.
   */
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target, View source) {
    this.target = target;

    // Each period button is bound on its own, in addition to the RadioGroup rg that holds them.
    target.todayRate = Utils.findRequiredViewAsType(source, R.id.todayRate, "field 'todayRate'", RadioButton.class);
    target.weekRate = Utils.findRequiredViewAsType(source, R.id.weekRate, "field 'weekRate'", RadioButton.class);
    target.monthRate = Utils.findRequiredViewAsType(source, R.id.monthRate, "field 'monthRate'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.linLayPlay = Utils.findRequiredViewAsType(source, R.id.lin_lay_play, "field 'linLayPlay'", LinearLayout.class);
    // This layout's back button id is go_back, not goBack as in the room cameras layout.
    target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", LinearLayout.class);
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.roomImg, "field 'roomImg'", ImageView.class);
    target.roomNameCamera = Utils.findRequiredViewAsType(source, R.id.roomNameCamera, "field 'roomNameCamera'", TextView.class);
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfo'", LinearLayout.class);
    target.baseData = Utils.findRequiredViewAsType(source, R.id.base_data, "field 'baseData'", LinearLayout.class);
    target.baseRun = Utils.findRequiredViewAsType(source, R.id.base_run, "field 'baseRun'", LinearLayout.class);
    target.baseInfoTag = Utils.findRequiredViewAsType(source, R.id.base_info_tag, "field 'baseInfoTag'", TextView.class);
    target.baseDataTag = Utils.findRequiredViewAsType(source, R.id.base_data_tag, "field 'baseDataTag'", TextView.class);
    target.baseRunTag = Utils.findRequiredViewAsType(source, R.id.base_run_tag, "field 'baseRunTag'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    // Field and id names differ from here on: struType is the view buildTime_tv, town is town_tv
    // and address is address_tv.
    target.struType = Utils.findRequiredViewAsType(source, R.id.buildTime_tv, "field 'struType'", TextView.class);
    target.town = Utils.findRequiredViewAsType(source, R.id.town_tv, "field 'town'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address'", TextView.class);
    target.roomType = Utils.findRequiredViewAsType(source, R.id.roomType, "field 'roomType'", TextView.class);
    // adminName and phone are the views dirName and dirPhone.
    target.adminName = Utils.findRequiredViewAsType(source, R.id.dirName, "field 'adminName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.dirPhone, "field 'phone'", TextView.class);
    target.roomHeight = Utils.findRequiredViewAsType(source, R.id.roomHeight, "field 'roomHeight'", TextView.class);
    target.maxWaterLevel = Utils.findRequiredViewAsType(source, R.id.maxWaterLevel_tv, "field 'maxWaterLevel'", TextView.class);
    target.maxCapacity = Utils.findRequiredViewAsType(source, R.id.maxCapacity_tv, "field 'maxCapacity'", TextView.class);
    // rainArea is the view roomArea_tv.
    target.rainArea = Utils.findRequiredViewAsType(source, R.id.roomArea_tv, "field 'rainArea'", TextView.class);
    target.runTtatus = Utils.findRequiredViewAsType(source, R.id.runTtatus, "field 'runTtatus'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'updateTime'", TextView.class);
    target.chartTag = Utils.findRequiredViewAsType(source, R.id.chartTag, "field 'chartTag'", TextView.class);
    // waterLine and rainBar are MPAndroidChart charts typed LineChart and BarChart. A layout view
    // of any other class under these ids fails the type check.
    target.waterLine = Utils.findRequiredViewAsType(source, R.id.waterLine, "field 'waterLine'", LineChart.class);
    target.rainBar = Utils.findRequiredViewAsType(source, R.id.rainBar, "field 'rainBar'", BarChart.class);
    target.waterLevelLayout = Utils.findRequiredViewAsType(source, R.id.waterLevelLayout, "field 'waterLevelLayout'", RelativeLayout.class);
    target.rainLayout = Utils.findRequiredViewAsType(source, R.id.rainLayout, "field 'rainLayout'", RelativeLayout.class);
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.chartTitle, "field 'chartTitle'", TextView.class);
    // realRain and realWaterLevel are the views with ids rain and waterLevel. The image views for
    // both follow.
    target.realRain = Utils.findRequiredViewAsType(source, R.id.rain, "field 'realRain'", TextView.class);
    target.realWaterLevel = Utils.findRequiredViewAsType(source, R.id.waterLevel, "field 'realWaterLevel'", TextView.class);
    target.realRainImg = Utils.findRequiredViewAsType(source, R.id.realRainImg, "field 'realRainImg'", ImageView.class);
    target.realWaterImg = Utils.findRequiredViewAsType(source, R.id.realWaterImg, "field 'realWaterImg'", ImageView.class);
    // tv5 to tv8 map to ids tv_5 to tv_8.
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the fields set in the constructor, so a field added there must also be cleared
    // here.
    target.todayRate = null;
    target.weekRate = null;
    target.monthRate = null;
    target.rg = null;
    target.linLayPlay = null;
    target.goBack = null;
    target.roomImg = null;
    target.roomNameCamera = null;
    target.baseInfo = null;
    target.baseData = null;
    target.baseRun = null;
    target.baseInfoTag = null;
    target.baseDataTag = null;
    target.baseRunTag = null;
    target.roomName = null;
    target.struType = null;
    target.town = null;
    target.address = null;
    target.roomType = null;
    target.adminName = null;
    target.phone = null;
    target.roomHeight = null;
    target.maxWaterLevel = null;
    target.maxCapacity = null;
    target.rainArea = null;
    target.runTtatus = null;
    target.updateTime = null;
    target.chartTag = null;
    target.waterLine = null;
    target.rainBar = null;
    target.waterLevelLayout = null;
    target.rainLayout = null;
    target.chartTitle = null;
    target.realRain = null;
    target.realWaterLevel = null;
    target.realRainImg = null;
    target.realWaterImg = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
  }
}
