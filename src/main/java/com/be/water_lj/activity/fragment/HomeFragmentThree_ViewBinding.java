/*
 * Binder for HomeFragmentThree that only checks the layout contains a WebView with id webView,
 * throwing if it is missing; the view is not stored, and unbind releases nothing.
 */
package com.be.water_lj.activity.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.be.water_lj.R;

public class HomeFragmentThree_ViewBinding implements Unbinder {
    public HomeFragmentThree_ViewBinding(HomeFragmentThree target, View source) {
        Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {

    }
}
