package com.be.water_lj.model;

import lombok.Data;

/**
 *配套海康威视摄像头
 */
@Data
public class Control {
	/**
	 * Every field, speed and timeStr included, is a string, so callers format numbers themselves.
	 */
	private String code;
	private String command;
	private String serial;
	private String sign;
	private String speed;
	private String timeStr;
}
/*
code: 环境码
command: 命令码
serial: 设备序列号
sign: 签名
speed: 速度
timeStr: 13位时间戳
*/
