/*
 * Binds MainActivity's viewPager and attaches a click listener to each of the four tab views,
 * which calls the matching onTabSelected method. ButterKnife's DebouncingOnClickListener ignores
 * clicks that come in quick succession, so a double tap runs a handler only once. The tab views
 * are kept in fields so that unbind can remove their listeners. unbind nulls target, viewPager and
 * those fields, and a second call throws IllegalStateException.
 */
package com.be.water_lj.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.be.water_lj.R;
import com.be.water_lj.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View tabHomeView;

  public View tabInspectionView;

  public View tabRepairView;

  public View tabMineView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // findRequiredView does no cast, since the tab views are used only for clicks and may be any
    // View type; the string names the target method for the error message.
    view = Utils.findRequiredView(source, R.id.tab_home, "method 'onTabSelected_home'");
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabSelected_home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_inspection, "method 'onTabSelected_inspection'");
    tabInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabSelected_inspection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_repair, "method 'onTabSelected_repair'");
    tabRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabSelected_repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'onTabSelected_mine'");
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabSelected_mine();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Removing each listener drops the inner classes' hold on target before the field is cleared.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabInspectionView.setOnClickListener(null);
    tabInspectionView = null;
    tabRepairView.setOnClickListener(null);
    tabRepairView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
