package com.be.water_lj.activity.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.be.water_lj.R;
import com.be.water_lj.activity.WarnActivity;

/**
 * The 预警 tab: WarnActivity's warnings list on its layout, without the back button.
 */
public class WarnFragment extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.activity_barwave;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WarnActivity.showList(getActivity(), getView());
    }
}
