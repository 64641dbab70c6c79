/*
 * Serializable Lombok response holder carrying message, code, token fields and an untyped data
 * payload.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

@Data
/**
 * 互联网数据中间对象
 */
public class CommonResponse implements Serializable {
	private String msg;
	private int code;
	private String access_token;
	private String token_type;
	private Object data;
	private int count;//数据总数
}
