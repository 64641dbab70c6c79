package com.be.water_lj.activity;

import android.os.Build;
import android.os.Bundle;

import com.be.water_lj.R;
import com.be.water_lj.utils.DateUtils;
import com.be.water_lj.utils.ViewUtils;

/**
 * The warnings screen: the WarnList on layout activity_barwave for the hydrological day so far.
 */
public class WarnActivity extends BaseActivity {
    public String currentDate = DateUtils.workDayRangeToNow();
    public WarnList list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_barwave;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        list = new WarnList(this, getWindow().getDecorView(), currentDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), so older versions keep the default
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.open_bg));
        }
        ViewUtils.setStatusBarLightMode(this, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        list.resetState();
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
