/*
 * Binds HomeFragment's annotated fields to views in its inflated layout by id, and attaches a
 * debounced click listener on wv_turn that calls setWvTurn. The constructor looks up each required
 * view and casts it to the field's type. The target and the wv_turn view are kept so that unbind
 * can detach that listener, and unbind may run only once.
 */
package com.be.water_lj.activity.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker that bindings were already released.
     */
    private HomeFragment target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View wvTurnView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        target.webView = ((WebView) Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class));
        // Looked up as a plain View first so the same reference is cast into the field and given
        // the listener.
        View view = Utils.findRequiredView(source, R.id.wv_turn, "field 'wvTurn' and method 'setWvTurn'");
        target.wvTurn = ((ImageView) Utils.castView(view, R.id.wv_turn, "field 'wvTurn'", ImageView.class));
        this.wvTurnView = view;
        // Filters rapid repeat taps so that one tap does not toggle the row and reload the page
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWvTurn();
            }
        });


        target.itemsLayout = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.items_layout, "field 'itemsLayout'", LinearLayout.class));
        target.roomManage = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.room_manage, "field 'roomManage'", LinearLayout.class));
        target.roomRainManage = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.room_rain_manage, "field 'roomRainManage'", LinearLayout.class));
        target.roomRunManage = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.room_run_manage, "field 'roomRunManage'", LinearLayout.class));
        target.barHome = ((TextView) Utils.findRequiredViewAsType(source, R.id.bar_home, "field 'barHome'", TextView.class));
        target.wvError = ((RelativeLayout) Utils.findRequiredViewAsType(source, R.id.wv_error, "field 'wvError'", RelativeLayout.class));
        target.webviewBtn = ((TextView) Utils.findRequiredViewAsType(source, R.id.webview_btn, "field 'webviewBtn'", TextView.class));
        target.roomXunwarnManage = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.room_xunwarn_manage, "field 'roomXunwarnManage'", LinearLayout.class));
        target.capacityStatistics = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.capacity_statistics, "field 'capacityStatistics'", LinearLayout.class));
        target.capacityTable = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.capacity_table, "field 'capacityTable'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Only the listener is removed; the view fields assigned to the fragment are left as they
        // are.
        wvTurnView.setOnClickListener(null);
        wvTurnView = null;
    }
}
