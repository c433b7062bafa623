/*
 * Stand-in for the MoEngage Android SDK (core), which no package registry serves: the app and its
 * MoEngage-shaped modules (com/moengage/..) are compiled against these classes. It keeps what the
 * app hands it (events with their attributes, user attributes, push tokens and payloads) in the
 * SDK instance, in memory, and answers from it; nothing is sent anywhere. Only the members the
 * project's files call are declared, under the names they call (shortened names included).
 */
package com.moengage.core

import android.app.Application
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.initialisation.InitialisationHandler

/** The MoEngage data centre an app is registered in. */
enum class DataCenter {
    DATA_CENTER_3
}

/** Levels of the SDK's log. */
enum class LogLevel(val value: Int) {
    ERROR(1),
    INFO(3)
}

/**
 * Attributes of one event. a/add take the value first and the key second, addAttribute the key
 * first.
 */
class Properties {
    val attributes = LinkedHashMap<String, Any?>()
    var isInteractive = true
        private set

    fun a(value: Any?, key: String): Properties {
        attributes[key] = value
        return this
    }

    fun add(value: Any?, key: String) = a(value, key)

    fun addAttribute(key: String, value: Any?) = a(value, key)

    /** The event does not count as user activity. */
    fun setNonInteractive(): Properties {
        isInteractive = false
        return this
    }
}

/** The SDK set up for one app: builder.c is its configuration. */
class MoEngage(val builder: Builder) {

    class Builder(val application: Application, val dataCenter: DataCenter) {
        /** The app id is the application's package name. */
        @JvmField
        val c = InitConfig(application.packageName)
    }

    companion object {
        /** Creates the SDK instance of an initialised MoEngage. */
        @JvmField
        val b = InitialisationHandler()
    }
}
