/* Stand-in for the VWO mobile SDK (no registry serves it); see com.vwo.mobile.VWO. Writes to logcat. */
package com.vwo.mobile.utils;

import android.util.Log;

public class VWOLog {
    /** An error of the given area, with its exception. */
    public static void a(String area, String message, Throwable throwable, boolean report) {
        Log.e("VWO/" + area, message, throwable);
    }

    /** A warning of the given area. */
    public static void b(String area, String message, boolean report) {
        Log.w("VWO/" + area, message);
    }
}
