package com.be.water_lj.activity.water.fragment;

import com.be.water_lj.activity.water.model.WaterModel;

/**
 * 超汛限站点: the table of WaterFragment2, keeping only the stations whose water level is over
 * their flood limit.
 */
public class WaterFragment1 extends WaterFragment2 {

    public WaterFragment1() {
        title = "超汛限站点";
    }

    @Override
    public boolean keepRow(WaterModel model) {
        return Double.parseDouble(model.getBoerWaterLevel()) > Double.parseDouble(model.getRoomXunWaterLevel());
    }
}
