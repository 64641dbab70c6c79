package com.be.water_lj.activity.fragment;

import cn.droidlover.xdroidmvp.mvp.XFragment;

public class HomeFragmentThree extends XFragment {
}
