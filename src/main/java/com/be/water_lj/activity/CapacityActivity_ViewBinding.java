/*
 * Binds CapacityActivity's views and clicks. The constructor finds each view by id in source,
 * casts it to the field's type and stores it on target. It gives six of the fields' views, and
 * three buttons with no field, a DebouncingOnClickListener that calls the matching target method.
 * It keeps each clickable view so that unbind can detach its listener. unbind also nulls every
 * bound field on target, and it may run only once.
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

public class CapacityActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here marks the bindings as already
     * cleared.
     */
    public CapacityActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners after target's fields
     * are nulled.
     */
    public View goBackView;
    public View startTimeView;
    public View changeLayoutView;
    public View choiceLayoutView;
    public View hideButtonView;
    public View filterBgView;
    /**
     * These three buttons have no field on target; they are bound only to call its methods.
     */
    public View choiceCancelButton;
    public View choiceSubmitButton;
    public View exportButton;

    public CapacityActivity_ViewBinding(final CapacityActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if source has no view with this id, and
        // the quoted text names the field and method in that message.
        View view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'goBack'");
        // castView throws if the view is not an ImageView. The same view is then kept for unbind.
        target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", ImageView.class);
        goBackView = view;
        // The debouncing listener drops a click that follows another before the main thread's next
        // message, so a fast double tap calls goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // The start time row follows the same pattern, with field startTime and click handler
        // startTm.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'startTm'");
        target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", LinearLayout.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTm();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_ly, "field 'changeLayout' and method 'changeLy'");
        target.changeLayout = Utils.castView(view, R.id.change_ly, "field 'changeLayout'", LinearLayout.class);
        changeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeLy();
            }
        });
        view = Utils.findRequiredView(source, R.id.choice_ly, "field 'choiceLayout' and method 'choiceLy'");
        target.choiceLayout = Utils.castView(view, R.id.choice_ly, "field 'choiceLayout'", LinearLayout.class);
        choiceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceLy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hide, "field 'hideButton' and method 'hideIv'");
        target.hideButton = Utils.castView(view, R.id.iv_hide, "field 'hideButton'", ImageView.class);
        hideButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideIv();
            }
        });
        // filterBg is both the field name and the method name: the field receives the
        // RelativeLayout, and a click calls the method.
        view = Utils.findRequiredView(source, R.id.filter_bg, "field 'filterBg' and method 'filterBg'");
        target.filterBg = Utils.castView(view, R.id.filter_bg, "field 'filterBg'", RelativeLayout.class);
        filterBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterBg();
            }
        });
        // These six views are looked up and cast in one step, with no click handler.
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", TextView.class);
        target.rainTable3 = Utils.findRequiredViewAsType(source, R.id.rt3, "field 'rainTable3'", LinearLayout.class);
        target.emptyTag = Utils.findRequiredViewAsType(source, R.id.empty_tag, "field 'emptyTag'", LinearLayout.class);
        target.tableAnim = Utils.findRequiredViewAsType(source, R.id.table_anim, "field 'tableAnim'", LinearLayout.class);
        target.selectInfo = Utils.findRequiredViewAsType(source, R.id.select_info, "field 'selectInfo'", TextView.class);
        // The view is bound only to target.choiceCancel and is kept solely for unbind.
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
        // Like the two buttons before it, export is kept only so its listener can be removed.
        exportButton = Utils.findRequiredView(source, R.id.export, "method 'export'");
        exportButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.export();
            }
        });
    }

    @Override
    public void unbind() {
        CapacityActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes the activity drop its view references, so they must not be used
        // after unbind.
        target.goBack = null;
        target.startTime = null;
        target.changeLayout = null;
        target.choiceLayout = null;
        target.hideButton = null;
        target.filterBg = null;
        target.startTimeTv = null;
        target.selectTime = null;
        target.rainTable3 = null;
        target.emptyTag = null;
        target.tableAnim = null;
        target.selectInfo = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // target.
        goBackView.setOnClickListener(null);
        goBackView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        changeLayoutView.setOnClickListener(null);
        changeLayoutView = null;
        choiceLayoutView.setOnClickListener(null);
        choiceLayoutView = null;
        hideButtonView.setOnClickListener(null);
        hideButtonView = null;
        filterBgView.setOnClickListener(null);
        filterBgView = null;
        choiceCancelButton.setOnClickListener(null);
        choiceCancelButton = null;
        choiceSubmitButton.setOnClickListener(null);
        choiceSubmitButton = null;
        exportButton.setOnClickListener(null);
        exportButton = null;
    }
}
