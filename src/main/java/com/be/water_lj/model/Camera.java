/*
 * Serializable value holder for one camera's identifiers, network address, channel, room, picture
 * URL, timestamps and HLS fields; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Camera implements Serializable {
    private String cameraRoomNumber;
    private String cameraSerialNumber;
    private String identifyingCode;
    private String cameraName;
    private String cameraIp;
    private int status;
    private String cameraChannel;
    private String roomName;
    private String picUrl;
    private int id;
    private String createTime;
    private String updateTime;
    private int type;
    private String hls;
    private String hlsHd;
    private String cameraId;
}
