/*
 * Wraps one shared AmplitudeClient. The first getInstance call initializes it with the API key
 * from resources, foreground tracking and an event limit of 1000. logEvent2 and setUserProperties
 * both use the companion's lateinit client, so getInstance must run first or they throw.
 */
package com.nordano.amplitude

import android.app.Application
import android.content.Context
import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Utils
import com.nordano.R
import org.json.JSONObject

class AmplitudeSdk {

    fun logEvent2(eventName: String?, properties: JSONObject?) {
        val client = amplitudeClient
        val timestamp = System.currentTimeMillis()
        // A null or empty name logs an error and drops the event. Otherwise the event is logged
        // with the current time.
        if (Utils.isEmptyString(eventName)) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()")
            return
        }
        client.logEvent(eventName, properties, null, timestamp, false)
    }

    /**
     * Sends nothing for empty input. The properties go out as one "$identify" event that sets each
     * key.
     */
    fun setUserProperties(userProperties: JSONObject) {
        amplitudeClient.setUserProperties(userProperties)
    }

    companion object {

        private var instance : AmplitudeSdk?=null
        lateinit var amplitudeClient: AmplitudeClient


        @Synchronized
        fun getInstance(context: Context): AmplitudeSdk {
            if (instance == null) {
                synchronized(this) {
                    instance = AmplitudeSdk()
                }
            }


            // Only the first call initializes the client. Later calls with another context reuse
            // it.
            if (!::amplitudeClient.isInitialized) {
                val client = Amplitude.getInstance(null)
                    .initialize(context, context.getString(R.string.amplitude_api_key))
                // On the first call the context must be an Application, or this cast throws
                // ClassCastException.
                client.enableForegroundTracking(context as Application)
                client.setEventMaxCount(1000)
                amplitudeClient = client
            }
            return instance!!
        }
    }
}
