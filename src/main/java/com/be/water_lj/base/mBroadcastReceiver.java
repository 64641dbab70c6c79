/*
 * Broadcast receiver that shows a toast with the text form of the incoming intent's extras.
 */
package com.be.water_lj.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.be.water_lj.utils.ToastUtil;

public class mBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a missing extras Bundle into "null" instead of throwing.
        String extras = String.valueOf(intent.getExtras());
        ToastUtil.showText("收到广播： " + extras);
    }
}
