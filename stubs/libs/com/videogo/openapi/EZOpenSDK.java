// Stand-in for the Ezviz camera SDK's EZOpenSDK (com.videogo.openapi): hands out players and takes pan/tilt/zoom
// commands for the stand-in cameras and finds their recordings; the camera with serial OFFLINE01 is offline.
package com.videogo.openapi;

import android.app.Application;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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

    /**
     * The recordings of the given day as {start, end} in ms: an online camera records around the clock, one file an
     * hour, up to now; the offline camera has none.
     */
    public List<long[]> searchRecords(String deviceSerial, int cameraNo, Calendar day) {
        List<long[]> records = new ArrayList<>();
        Calendar hour = (Calendar) day.clone();
        hour.set(Calendar.HOUR_OF_DAY, 0);
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        long start = hour.getTimeInMillis(), now = System.currentTimeMillis();
        for (int h = 0; h < 24 && !EZPlayer.OFFLINE.equals(deviceSerial) && start + h * 3600_000L < now; h++) {
            records.add(new long[]{start + h * 3600_000L, Math.min(now, start + (h + 1) * 3600_000L)});
        }
        return records;
    }

    /** Succeeds for every camera that is online. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action, int speed) {
        return !EZPlayer.OFFLINE.equals(deviceSerial);
    }
}
