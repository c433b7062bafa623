/*
 * Stand-in for Google Tag Manager's install-referrer receiver (play-services-tagmanager is not
 * served by the registry). It keeps the "referrer" extra of an INSTALL_REFERRER intent in its
 * preferences ("gtm_install_referrer", key "referrer").
 */
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("gtm_install_referrer", Context.MODE_PRIVATE)
                    .edit().putString("referrer", referrer).apply();
        }
    }
}
