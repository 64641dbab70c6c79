/*
 * Serializable holder for one warning record, with getters, setters, equals, hashCode and toString
 * generated by Lombok's @Data; warmDate holds the time as a Long, warmStr as text.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 预警信息
 */
@Data
public class Warn implements Serializable {
    private String warmid;
    //实体信息

    private String warmRoomNumber;

    private Long warmDate;

    /**
     * 预警内容
     */
    private String warmContext;

    /**
     * 类型
     */
    private String warmType;

    /**
     * 所属水库名称
     */
    private String warmRoomName;

    /**
     * roomTown:乡镇
     */
    private String roomTown;

    /**
     * 预警时间
     */
    private String warmStr;
}
