package com.be.water_lj.activity.water.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One reading of a station's time series (selectRunByTime). All readings are text.
 */
@Data
public class WaterDetailModel implements Serializable {
    private String runDatime;
    private String roomWaterLevel;
    private String runXunWaterLevel;
    private String runRoomWaterCapacity;
    private String maxWaterCapacity;
}
