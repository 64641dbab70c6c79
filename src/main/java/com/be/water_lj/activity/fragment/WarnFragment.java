package com.be.water_lj.activity.fragment;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.be.water_lj.R;
import com.be.water_lj.activity.WarnList;
import com.be.water_lj.utils.DateUtils;

/**
 * The 预警 tab: WarnActivity's warnings list (WarnList on layout activity_barwave), without the back button.
 */
public class WarnFragment extends XFragment {
    public WarnList list;

    @Override
    public int d() {
        return R.layout.activity_barwave;
    }

    @Override
    public Object g() {
        return null;
    }

    @Override
    public void o(Bundle savedInstanceState) {
        list = new WarnList(getActivity(), getView(), DateUtils.workDayRangeToNow());
        list.ivBack.setVisibility(View.GONE);
    }
}
