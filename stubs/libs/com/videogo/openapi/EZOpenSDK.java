// Stand-in for the Ezviz camera SDK's EZOpenSDK (com.videogo.openapi): hands out players and takes pan/tilt/zoom
// commands for the stand-in cameras; the camera with serial OFFLINE01 is offline.
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /** The stand-in needs no app key and no native libraries. */
    public static boolean initLib(Application application, String appKey) {
        return true;
    }

    /** The stand-in cameras accept any token. */
    public void setAccessToken(String accessToken) {
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    /** Succeeds for every camera that is online. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action, int speed) {
        return !EZPlayer.OFFLINE.equals(deviceSerial);
    }
}
