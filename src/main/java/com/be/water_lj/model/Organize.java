/*
 * Serializable Lombok record of an organization unit with parent id, names, type, sort order,
 * deletion flag and timestamps.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 组织机构
 */
@Data
public class Organize implements Serializable {
    private String id;
    private String parentId;
    private String groupName;
    //组织机构全名称
    private String groupFullName;
    //组织机构类型
    private String groupType;
    //组织排序号
    private int sortNumber;
    //组织机构描述
    private String comments;
    private int deleted;
    /**
     * Both times are stored as long numbers.
     */
    private long createTime;
    private long updateTime;
}
