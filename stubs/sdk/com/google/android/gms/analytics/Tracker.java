/*
 * Stand-in for the Google Analytics tracker (play-services-analytics-impl is not served by the
 * registry). Its one member the app calls, c(), answers the client id of the install: made once
 * and kept in the preferences "ga_tracker" (key "client_id").
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Tracker {
    private final SharedPreferences prefs;

    public Tracker(Context context) {
        prefs = context.getSharedPreferences("ga_tracker", Context.MODE_PRIVATE);
    }

    /** The client id of this install. */
    public String c() {
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }
}
