/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.model

import com.moengage.core.Properties
import com.moengage.core.internal.executor.TaskHandler
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One initialised SDK (one app id). It keeps what the app hands it: the tracked events, the user
 * attributes, the push token, the push payloads and the app opens. a, b, d and e are the names
 * some callers use for instanceMeta, initialisationConfig, logger and taskHandler.
 */
class SdkInstance(val instanceMeta: InstanceMeta, val initialisationConfig: InitConfig) {
    val logger = Logger("MoE_" + instanceMeta.instanceId)
    val taskHandler = TaskHandler()
    val remoteConfig = SdkRemoteConfig()

    val events: MutableList<Event> = CopyOnWriteArrayList()
    val userAttributes: MutableMap<String, Any?> = ConcurrentHashMap()
    val pushPayloads: MutableList<Map<String, String>> = CopyOnWriteArrayList()
    @Volatile
    var pushToken: String? = null
    @Volatile
    var appOpens = 0
        private set

    val meta get() = instanceMeta
    val executor get() = taskHandler
    val a get() = instanceMeta
    val b get() = initialisationConfig
    val d get() = logger
    val e get() = taskHandler

    fun trackEvent(name: String, properties: Properties) {
        events.add(Event(name, LinkedHashMap(properties.attributes), properties.isInteractive))
    }

    fun setUserAttribute(name: String, value: Any?) {
        userAttributes[name] = value
    }

    fun onAppOpen() {
        appOpens++
    }
}

/** The app id an instance was initialised for (meta.appId, instanceMeta.instanceId, a.a). */
class InstanceMeta(val instanceId: String) {
    val appId get() = instanceId
    val a get() = instanceId
}

/** Settings the MoEngage dashboard would send; without a server they keep their defaults. */
class SdkRemoteConfig {
    var isStatTracked = true
    val moduleConfig = ModuleConfig()
}

class ModuleConfig {
    var isCardModuleEnabled = true
}

/** An event as tracked: its name, attributes and whether it counts as user activity. */
class Event(val name: String, val attributes: Map<String, Any?>, val isInteractive: Boolean)

class Attribute(val name: String, val value: Any, val attributeType: AttributeType)

enum class AttributeType {
    GENERAL,
    TIMESTAMP
}

class ModuleInfo(val moduleName: String, val version: String)

class ResultSuccess<T>(val data: T)

class ResultFailure<T>(val data: T? = null)

class ViewDimension(var width: Int, var height: Int) {
    override fun toString() = "ViewDimension(width=$width, height=$height)"
}
