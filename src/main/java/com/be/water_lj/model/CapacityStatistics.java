/*
 * Serializable Lombok data holder of capacity figures for one room type, with getters and setters
 * generated.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CapacityStatistics implements Serializable {
	private String roomType;
	private int roomTotalCount;
	private String roomTotalCapacity;
	private String roomTotalNormalCapacity;
	private String roomNowCapacity;
	/**
	 * The percentage is held as text, not as a number.
	 */
	private String roomNowCapacityPercent;
	private String limitedCapacity;
}
