package com.be.water_lj.activity.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.be.water_lj.R;

public class HomeFragmentThree extends XFragment {
    @Override
    public int d() {
        return R.layout.fragment_home_three;
    }

    @Override
    public Object g() {
        return null;
    }

    @Override
    public void o(Bundle savedInstanceState) {
    }
}
