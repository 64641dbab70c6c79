/*
 * Records an app version check with when it happened, its version number and a count.
 */
package com.be.water_lj.model;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * apk版本查询
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Update implements Serializable {

    private Date date;//更新时间
    private int versionCode; //版本号
    /**
     * Starts at 1 with the no-args constructor; the all-args constructor overwrites it with the
     * value passed.
     */
    private int counts =1; //计数
}
