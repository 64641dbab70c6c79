/*
 * Groups a device serial number with an Android SurfaceHolder, an EZPlayer and its EZDeviceInfo;
 * Lombok adds accessors and an all-argument constructor taking fields in declaration order.
 */
package com.be.water_lj.model;

import android.view.SurfaceHolder;

import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CameraPlay implements Serializable {
    private String serialNo;
    private SurfaceHolder mRealPlaySh;
    private EZPlayer player;
    private EZDeviceInfo deviceInfo;
}
