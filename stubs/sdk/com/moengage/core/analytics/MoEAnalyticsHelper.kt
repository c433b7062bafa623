/*
 * Stand-in for the MoEngage SDK (no registry serves it): events and user attributes go to the SDK
 * instance, which keeps them. See com.moengage.core.MoEngage.
 */
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.internal.SdkInstanceManager

object MoEAnalyticsHelper {

    /** Sets the user attribute name to value on the default instance. */
    fun b(context: Context, value: Any?, name: String) {
        SdkInstanceManager.c?.setUserAttribute(name, value)
    }

    /** Tracks an event on the instance of appId (the default instance when it is null). */
    fun trackEvent(context: Context, eventName: String, properties: Properties, appId: String?) {
        (SdkInstanceManager.getInstance(appId) ?: return).trackEvent(eventName, properties)
    }
}
