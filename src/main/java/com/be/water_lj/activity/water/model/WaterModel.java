package com.be.water_lj.activity.water.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One station's current reading (selectRunByDateTime). All readings are text.
 */
@Data
public class WaterModel implements Serializable {
    private String roomNumber;
    private String roomName;
    private String boerWaterLevel;
    private String waterLevelStatus;
    private String roomXunWaterLevel;
    private String boerRainfall;
}
