// Stand-in for the session-recording SDK (no registry serves it): it keeps what it is handed.
package com.tordaza.data.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The network a session started on: "wifi", "cellular", "other" or "none". */
public final class ConnectionInfo {
    public final String type;

    public ConnectionInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null || manager.getActiveNetwork() == null
                ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            type = "none";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            type = "wifi";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            type = "cellular";
        } else {
            type = "other";
        }
    }
}
