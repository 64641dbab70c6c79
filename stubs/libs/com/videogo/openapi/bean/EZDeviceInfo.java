// Stand-in for the Ezviz SDK's EZDeviceInfo (com.videogo.openapi.bean): a device and its camera channels.
package com.videogo.openapi.bean;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo {
    private final List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
