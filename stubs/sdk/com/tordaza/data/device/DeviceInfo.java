// Stand-in for the session-recording SDK (no registry serves it): it keeps what it is handed.
package com.tordaza.data.device;

import android.os.Build;

/** The device a session was recorded on. */
public final class DeviceInfo {
    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final int sdkInt = Build.VERSION.SDK_INT;
}
