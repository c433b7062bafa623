/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.storage.KeyValueStore
import com.moengage.core.internal.storage.database.DbAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * The initialised SDK instances by app id. c is the name some callers use for defaultInstance,
 * b and getInstanceForAppId for getInstance.
 */
object SdkInstanceManager {
    val instances: MutableMap<String, SdkInstance> = ConcurrentHashMap()

    @Volatile
    var defaultInstance: SdkInstance? = null
        private set

    val c get() = defaultInstance

    fun addInstance(instance: SdkInstance, isDefault: Boolean) {
        instances[instance.instanceMeta.instanceId] = instance
        if (isDefault) defaultInstance = instance
    }

    /** A null app id gives the default instance. */
    fun getInstance(appId: String?): SdkInstance? = if (appId == null) defaultInstance else instances[appId]

    fun getInstanceForAppId(appId: String?) = getInstance(appId)

    fun b(appId: String?) = getInstance(appId)
}

/** Per-instance objects of the core: its controller and its authorization handler. */
object CoreInstanceProvider {
    private val controllers = ConcurrentHashMap<String, CoreController>()
    private val authorizationHandlers = ConcurrentHashMap<String, AuthorizationHandler>()

    fun e(sdkInstance: SdkInstance): CoreController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { CoreController(sdkInstance) }

    fun getAuthorizationHandlerInstance(context: Context, sdkInstance: SdkInstance): AuthorizationHandler =
        authorizationHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) {
            AuthorizationHandler(context, sdkInstance)
        }
}

/** b: the app was opened (a session starts); g: a user attribute was set. */
class CoreController(private val sdkInstance: SdkInstance) {
    fun b(context: Context) = sdkInstance.onAppOpen()

    fun g(context: Context, attribute: Attribute) = sdkInstance.setUserAttribute(attribute.name, attribute.value)
}

/** The core's helpers for the modules: their storage, and whether they have work to do. */
object CoreInternalHelper {
    private val accessors = ConcurrentHashMap<String, DataAccessor>()

    /** The storage of the instance: its key-value store and its database. */
    fun a(context: Context, sdkInstance: SdkInstance): DataAccessor =
        accessors.getOrPut(sdkInstance.instanceMeta.instanceId) {
            DataAccessor(KeyValueStore(context, sdkInstance), DbAdapter(context, sdkInstance))
        }

    /** a: whether the modules may sync and read their data now: while the instance is enabled. */
    fun b(context: Context, sdkInstance: SdkInstance) = UpdateCheck(c(context, sdkInstance))

    /** Whether the instance is enabled: it is the initialised one for its app id (nothing disables it). */
    fun c(context: Context, sdkInstance: SdkInstance): Boolean =
        SdkInstanceManager.getInstance(sdkInstance.instanceMeta.instanceId) === sdkInstance

    class UpdateCheck(@JvmField val a: Boolean)
}
