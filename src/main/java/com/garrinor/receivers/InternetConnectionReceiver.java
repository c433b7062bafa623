/*
 * Forwards every broadcast it receives to a single static listener without reading the intent.
 * Until some code assigns that listener, broadcasts are ignored, and assigning a new one replaces
 * the old.
 */
package com.garrinor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InternetConnectionReceiver extends BroadcastReceiver {
    public static ConnectionReceiverListener connectionListener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (connectionListener != null)
            connectionListener.onConnectionChanged();
    }

    public interface ConnectionReceiverListener {
        void onConnectionChanged();
    }
}
