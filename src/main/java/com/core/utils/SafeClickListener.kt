/*
 * Stores the elapsedRealtime timestamp of each click in lastClickTime, and then onClick ends by
 * throwing NullPointerException.
 */
package com.core.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener : View.OnClickListener {
    /**
     * Zero until the first click. After that it holds milliseconds since boot.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 0) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // No click action is attached to this listener.
        throw NullPointerException()
    }
}
