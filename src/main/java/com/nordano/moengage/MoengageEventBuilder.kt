/*
 * Sends analytics events to the MoEngage SDK from a map of event data. trackEvent can send two
 * events. When "Screen Name" is present, it first sends a "Click" event carrying the screen name
 * and an activity name taken from "Event". It then sends the event named by "Event", carrying
 * every non-blank map entry and, if requested, store and user details from preferences. Each send
 * is wrapped in a Job and given to the SDK instance from SdkInstanceManager, and nothing is sent
 * when that instance is null.
 */
package com.nordano.moengage

import android.content.Context
import com.core.preferances.PrefUtil
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance

class MoengageEventBuilder {
     
    companion object {
        /**
         * Factory method that returns an instance of the event builder
         *
         * @return a new event builder
         */
        @Synchronized
        fun create() = MoengageEventBuilder()
         
        /**
         * Keys that are empty, and values that are null, empty or blank, are dropped from the main
         * event's properties.
         */
        fun trackEvent(context: Context, eventData: HashMap<String, Any?>,
                       isStoreDataEnabled: Boolean) {
            if (eventData["Screen Name"] != null &&
                eventData["Screen Name"].toString().isNotEmpty()) {
                val screenNameKey = "Screen Name"
                val screenNameKeyValue = eventData[screenNameKey]
                val activityNameKey = "Activity Name"
                // the activity name is taken from the event value
                val activityNameKeyValue = eventData["Event"]
                val properties = Properties()
                val prop = HashMap<String, Any>()
                // When "Screen Name" is set, an "Event" entry is also required; the !! throws
                // otherwise.
                properties.a(screenNameKeyValue!!, screenNameKey)
                prop[screenNameKey] = screenNameKeyValue
                properties.a(activityNameKeyValue!!, activityNameKey)
                prop[activityNameKey] = activityNameKeyValue
                var mInstance : SdkInstance? = SdkInstanceManager.c
                if (mInstance != null) {
                    // The lambda captures the context, the properties and the instance, so the
                    // tracking call happens when the job runs, not at this line.
                    val job = Job("TRACK_EVENT", false) {
                        MoEAnalyticsHelper.trackEvent(context, "Click", properties, mInstance.instanceMeta.instanceId)
                    }
                    mInstance.e.d(job)
                }
            }
             
            // user related params
            val properties = Properties()
            val prop = HashMap<String, Any>()
            // "Store ID" and "Mobile Number" are added only when their stored values are
            // non-empty. City, address (under "Store Name") and state are always added, even when
            // they are "" or " ".
            if (isStoreDataEnabled) {
                if (PrefUtil.getString(context, "store_id", "")?.isNotEmpty() ?: false) {
                    val storeKey = "Store ID"
                    val storeKeyValue = PrefUtil.getString(context, "store_id", "")
                    properties.a(storeKeyValue, storeKey)
                }
                 
                PrefUtil.getString(context, "store_id", "")
                if (PrefUtil.getString(context, "pref_user_mobile", "")?.isNotEmpty() ?: false) {
                    val mobileKey = "Mobile Number"
                    val mobileKeyValue = PrefUtil.getString(context, "pref_user_mobile", "")
                    properties.a(mobileKeyValue, mobileKey)
                     
                }
                 
                properties.a(getCity(context), "Store City")
                 
                properties.a(
                    getAddress(context),
                    "Store Name"
                )
                 
                properties.a(getStateFromAddress(context), "Store State")
                 
            }
             
            // Every entry is copied, including "Event" and "Screen Name" themselves.
            for (key in eventData.keys) {
                if (key.isNotEmpty()) {
                    val value = eventData[key]
                    if ((value != null && value.toString().isNotEmpty()) && !value
                            .toString().isBlank()
                    ) {
                        properties.a(value, key)
                        prop[key] = value
                    }
                }
                 
            }
             
            // If "Event" is missing, toString on null gives the text "null", which is then used as
            // the event name.
            val event = eventData["Event"].toString()
            var mInstance : SdkInstance? = SdkInstanceManager.c
            if (mInstance != null) {
                val job = Job("TRACK_EVENT", false) {
                    MoEAnalyticsHelper.trackEvent(context, event, properties, mInstance.instanceMeta.instanceId)
                }
                mInstance.e.d(job)
            }
             
        }
         
    }
}
