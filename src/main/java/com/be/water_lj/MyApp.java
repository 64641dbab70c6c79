package com.be.water_lj;

import android.app.Application;
import android.content.Context;

/**
 * Application of the app: holds the application context for the utilities and toasts.
 */
public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
