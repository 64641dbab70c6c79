// Stand-in for the Ezviz SDK's EZCameraInfo (com.videogo.openapi.bean): one camera channel of a device.
package com.videogo.openapi.bean;

public class EZCameraInfo {
    private String deviceSerial;
    private int cameraNo = 1;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }
}
