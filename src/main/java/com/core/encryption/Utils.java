package com.core.encryption;

import android.os.Build;

/**
 Utilities for Crypto operations
 */

final class Utils {

    /** The operating system version */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

}
