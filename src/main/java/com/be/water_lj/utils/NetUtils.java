/*
 * Answers whether the device has a usable network by asking the ConnectivityManager for its active
 * network and then checking either availability or connection. isOnline runs the connected check
 * against the application context.
 */
package com.be.water_lj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.be.water_lj.MyApp;

/**
 * Network state from the ConnectivityManager's active network.
 */
public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // When there is no active network the result is false instead of a null dereference.
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return isNetworkConnected(MyApp.getContext());
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
