/*
 * Reads the app's own PackageInfo from the PackageManager and builds version and label text from
 * it.
 */
package com.be.water_lj.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's package information.
 */
public class AppUtil {

    /**
     * Flags 0 requests no extra sections. A missing own package is wrapped in
     * IllegalStateException, so callers need no checked catch.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /**
     * Name, package and version of the app.
     */
    public static String getAppInfo(Context context) {
        // Joined with single spaces in this order: label, package name, version name.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + context.getPackageName()
                + " " + getVersionName(context);
    }

    /**
     * getAppInfo plus version code and SDK levels.
     */
    public static String getAppDetail(Context context) {
        // The package info is looked up here and once more inside getAppInfo; versionCode=,
        // targetSdk= and minSdk= are appended to getAppInfo's text.
        PackageInfo info = packageInfo(context);
        return getAppInfo(context) + " versionCode=" + info.versionCode + " targetSdk=" + info.applicationInfo.targetSdkVersion
                + " minSdk=" + info.applicationInfo.minSdkVersion;
    }
}
