/*
 * Connects CapacityStatisticsActivity to the views in its layout and routes clicks on those views
 * to the activity's handler methods. The constructor looks up each view under `source` by its
 * resource id. It stores the view in the activity's field, cast to the field's type, and gives
 * each clickable view a listener that calls the matching activity method. Clickable views are also
 * kept in this object's own fields, so that unbind can later remove their listeners after it has
 * nulled the activity's fields. The binding is meant to be constructed once and unbound once; a
 * second unbind throws.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class CapacityStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    public CapacityStatisticsActivity target;

    /**
     * These fields keep every view that has a click listener, including the export, cancel and
     * submit views, which have no activity field, so that unbind can detach them.
     */
    public View startTimeButton;
    public View filterBgView;
    public View choiceLayoutView;
    public View hideButtonView;
    public View changeLayoutView;
    public View goBackView;
    public View exportButton;
    public View choiceCancelButton;
    public View choiceSubmitButton;

    public CapacityStatisticsActivity_ViewBinding(final CapacityStatisticsActivity target, View source) {
        this.target = target;

        target.rainTable3 = Utils.findRequiredViewAsType(source, R.id.table3, "field 'rainTable3'", LinearLayout.class);
        target.tableAnim = Utils.findRequiredViewAsType(source, R.id.table_anim, "field 'tableAnim'", LinearLayout.class);
        target.emptyTag = Utils.findRequiredViewAsType(source, R.id.empty_table, "field 'emptyTag'", LinearLayout.class);
        // Looks the view up once as a plain View so the same instance serves both the cast field
        // and the click listener. The description string names both so that a missing id gives a
        // clear error.
        View startTimeView = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'startTm'");
        target.startTime = Utils.castView(startTimeView, R.id.start_time, "field 'startTime'", LinearLayout.class);
        startTimeButton = startTimeView;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // once after the first click, so a fast double tap calls startTm only once.
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTm();
            }
        });
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        // The filter background gets the same lookup, cast and listener pattern, with filterBg
        // serving as both the field and the handler name.
        View filterBgRoot = Utils.findRequiredView(source, R.id.filter_bg, "field 'filterBg' and method 'filterBg'");
        target.filterBg = Utils.castView(filterBgRoot, R.id.filter_bg, "field 'filterBg'", RelativeLayout.class);
        filterBgView = filterBgRoot;
        filterBgRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterBg();
            }
        });
        View choiceLayoutRoot = Utils.findRequiredView(source, R.id.choice_layout, "field 'choiceLayout' and method 'choiceLy'");
        target.choiceLayout = Utils.castView(choiceLayoutRoot, R.id.choice_layout, "field 'choiceLayout'", LinearLayout.class);
        choiceLayoutView = choiceLayoutRoot;
        choiceLayoutRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceLy();
            }
        });
        View hideButtonRoot = Utils.findRequiredView(source, R.id.hide_iv, "field 'hideButton' and method 'hideIv'");
        target.hideButton = Utils.castView(hideButtonRoot, R.id.hide_iv, "field 'hideButton'", ImageView.class);
        hideButtonView = hideButtonRoot;
        hideButtonRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideIv();
            }
        });
        View changeLayoutRoot = Utils.findRequiredView(source, R.id.change_layout, "field 'changeLayout' and method 'changeLy'");
        target.changeLayout = Utils.castView(changeLayoutRoot, R.id.change_layout, "field 'changeLayout'", LinearLayout.class);
        changeLayoutView = changeLayoutRoot;
        changeLayoutRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeLy();
            }
        });
        View goBackRoot = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'goBack'");
        target.goBack = Utils.castView(goBackRoot, R.id.go_back, "field 'goBack'", ImageView.class);
        goBackView = goBackRoot;
        goBackRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", TextView.class);
        target.selectInfo = Utils.findRequiredViewAsType(source, R.id.select_info, "field 'selectInfo'", TextView.class);
        // Bound only for its click handler; the activity keeps no field for the export view.
        exportButton = Utils.findRequiredView(source, R.id.export_bt, "method 'export'");
        exportButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.export();
            }
        });
        // The cancel and submit views are bound the same way and call choiceCancel and
        // choiceSubmit respectively.
        choiceCancelButton = Utils.findRequiredView(source, R.id.choice_cancel, "method 'choiceCancel'");
        choiceCancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceCancel();
            }
        });
        choiceSubmitButton = Utils.findRequiredView(source, R.id.choice_submit, "method 'choiceSubmit'");
        choiceSubmitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceSubmit();
            }
        });
    }

    /**
     * Reverses the constructor: it clears the activity's view fields first, then detaches and
     * drops each listener view held here.
     */
    @Override
    public void unbind() {
        CapacityStatisticsActivity target = this.target;
        // A second unbind fails here instead of dereferencing the fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before any other work, so that a later call is caught by the guard
        // above.
        this.target = null;

        target.rainTable3 = null;
        target.tableAnim = null;
        target.emptyTag = null;
        target.startTime = null;
        target.startTimeTv = null;
        target.filterBg = null;
        target.choiceLayout = null;
        target.hideButton = null;
        target.changeLayout = null;
        target.goBack = null;
        target.selectTime = null;
        target.selectInfo = null;

        // Removing the listener drops the anonymous class, which captured the final `target`, so
        // the view no longer keeps the activity reachable.
        startTimeButton.setOnClickListener(null);
        startTimeButton = null;
        filterBgView.setOnClickListener(null);
        filterBgView = null;
        choiceLayoutView.setOnClickListener(null);
        choiceLayoutView = null;
        hideButtonView.setOnClickListener(null);
        hideButtonView = null;
        changeLayoutView.setOnClickListener(null);
        changeLayoutView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        exportButton.setOnClickListener(null);
        exportButton = null;
        choiceCancelButton.setOnClickListener(null);
        choiceCancelButton = null;
        choiceSubmitButton.setOnClickListener(null);
        choiceSubmitButton = null;
    }
}
