/*
 * Holds one room's readings and run details, such as rainfall, water levels and capacities, run
 * name and number, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomData implements Serializable {
    /**
     * Every field is a String, so numeric readings are kept as text and unset fields stay null.
     */
    private String runDatime;
    private String roomRainfall;
    private String maxWaterCapacity;
    private String runRoomName;
    private String roomHourRainfall;
    private String runXunWaterLevel;
    private String roomDayRainfall;
    private String runRoomNumber;
    private String runRoomWaterCapacity;
    private String roomWaterLevel;
    private String boerWaterHeight;
    private String roomTotalRainfall;
}
