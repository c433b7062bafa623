/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.global

import android.os.Handler
import android.os.Looper

/** The main-thread handler, under the names its callers use. */
object GlobalResources {
    val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val b get() = mainThreadHandler
    val mainThread get() = mainThreadHandler
}
