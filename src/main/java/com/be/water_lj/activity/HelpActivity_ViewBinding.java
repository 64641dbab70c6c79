/*
 * Binds the go_back view, found by id as a LinearLayout, to HelpActivity's goBack field. No click
 * listener is attached here, and unbind clears the field exactly once.
 */
package com.be.water_lj.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class HelpActivity_ViewBinding implements Unbinder {
    public HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goBack = null;
    }
}
