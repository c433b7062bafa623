package com.nordano.amplitude

import android.app.Application
import android.content.Context
import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Utils
import org.json.JSONException
import org.json.JSONObject

class AmplitudeSdk {

    /**
     * The timestamp is taken at call time. A null or blank name is logged as an error and the
     * event is dropped.
     */
    fun logEvent2(eventName: String?, properties: JSONObject?) {
        val client = amplitudeClient
        val timestamp = System.currentTimeMillis()
        if (Utils.c(eventName)) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()")
            return
        }
        if (!client.a("logEvent()")) {
            return
        }
        client.i(eventName, properties, null, timestamp)
    }

    fun setUserProperties(userProperties: JSONObject) {
        val client = amplitudeClient
        // Sends nothing for empty input, or when AmplitudeClient.q returns an empty object.
        if (userProperties.length() == 0) {
            return
        }
        if (!client.a("setUserProperties")) {
            return
        }
        val cleanedUserProperties: JSONObject = AmplitudeClient.q(userProperties)
        if (cleanedUserProperties.length() == 0) {
            return
        }
        val identify = Identify()
        // A key whose value fails to read is logged and skipped, and the remaining keys still go
        // out.
        for (key in cleanedUserProperties.keys()) {
            try {
                identify.a(cleanedUserProperties.get(key), key)
            } catch (e: JSONException) {
                Log.e("com.amplitude.api.AmplitudeClient", e.toString())
            }
        }
        // The collected user properties are sent as an "$identify" event
        val userPropertiesOperations = identify.a
        if (userPropertiesOperations.length() != 0 && client.a("identify()")) {
            client.i("\$identify", null, userPropertiesOperations, System.currentTimeMillis())
        }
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


            // The client is created only once. context must be an Application, or the cast throws
            // ClassCastException.
            if (!::amplitudeClient.isInitialized) {
                val client = Amplitude.a(null).e(context)
                client.b(context as Application)
                client.x = 1000
                amplitudeClient = client
            }
            return instance!!
        }
    }
}
