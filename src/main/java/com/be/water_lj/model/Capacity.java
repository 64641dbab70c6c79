/*
 * Serializable record of one room's capacity and water-level readings, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Capacity implements Serializable {
    /**
     * Every field, including areas, levels and percentages, is a String, so numeric use needs
     * parsing first.
     */
    private String roomName;
    private String roomType;
    private String groupName;
    private String roomArea;
    private String roomTotalCapacity;
    private String roomWaterLevel;
    private String boerWaterHeight;
    private String roomXunWaterLevel;
    private String roomXunDifferenceLevel;
    private String roomWaterCapaticy;
    private String normalWaterCapacity;
    private String maxWaterCapacity;
    private String normalCapacityPercent;
    private String totalCapacityPercent;
    private String roomOverflow;
}
