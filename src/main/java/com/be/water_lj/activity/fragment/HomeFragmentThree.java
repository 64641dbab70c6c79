/*
 * Fragment that only supplies the fragment_home_three layout; it creates no presenter and its
 * initData does nothing.
 */
package com.be.water_lj.activity.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.be.water_lj.R;

public class HomeFragmentThree extends XFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_three;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
