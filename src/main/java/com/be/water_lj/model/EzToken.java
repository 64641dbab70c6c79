/*
 * Serializable Lombok holder pairing an access token with its expiry time.
 */
package com.be.water_lj.model;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 配套海康摄像头令牌对象
 */
@Data
public class EzToken implements Serializable {
    private String accessToken;
    private Date expireTime;
}
