package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok's equals and hashCode use every mutable field, so a Room must not be changed while it
 * sits in a HashSet or is a HashMap key.
 */
@Data
public class Room implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Numeric values are held as String, so no format or range is checked here.
     */
    private String  roomId ;
    private String  roomName ;
    private String  roomContactName ;
    private String  roomContactTel ;
    private String  roomWeixinName ;//微信名称
    private String  roomWeixinId ;//微信id号
    private String  roomAddress ;
    private String  roomCamaIp ;//摄像ip
    private String boerLongitude ; // 经度
    private String boerLatitude ; //纬度
    private String roomRainfall ;//预警雨量
    private String boerWaterLevel ;//预警水位
    private String boerSameRoom ;//房间使用水泵

    private String boerRoomImg ;//房间图片
    private String boerWaterHeight ;//水位开尔特波尔
    private String roomIp ;//网络模块的IP地址
    private String roomWarmFlag ; //房间预警的标志位
    private String roomNumber;//房间序列号
    private String roomVoltage ;//电源电压。
    private String roomBuilt ;//房间建成的时间
    private String roomWeith ;//房子的深度 单位米
    private String roomHeigth ;//房子的高度，单位 米
    private String normalWaterCapacity ;//正常含水量
    private String  maxWaterCapacity ;//最大含水量
    private String roomTown ;//城镇名称
    private String roomAuthor ;//负责人名称
    private String roomShow ;//房间状态
    private String roomDate ;
    private String roomXunWaterLevel ;//巡查的时候设置的水位
    private String roomIp2 ;
    private String roomIp3 ;
    private String roomIp4;
    private String roomIp5 ;
    private String roomWaterCapaticy;//有效容积 m³
    private String  roomType;//点位类型 排水、供水
    private String  roomArea;//面积  米
    private String roomTotalCapacity;//总库容m³
    private String  roomSortNumber;//排序号
    private String  runDatime;//接收数据的时间
    private String  roomHourRainfall;//当前雨
    private String  roomDayRainfall;//当天总雨量
    private String runRoomWaterCapacity;//实时含水量  计算值

    /**
     * Defaults to true, so a newly built Room counts as online until set otherwise. Lombok names
     * its accessors isOnline() and setOnline().
     */
    private boolean isOnline=true;
    private boolean hasAi;
}
