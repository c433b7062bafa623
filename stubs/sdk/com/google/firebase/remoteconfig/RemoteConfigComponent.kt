/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served by the
 * registry). Without the Remote Config backend it answers from the defaults the app hands it (the
 * app loads them from R.xml.remote_config_defaults) and keeps the settings it is given. Only the
 * members the project's files call are declared, under the names they call (shortened names
 * included); getString answers from the defaults.
 */
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The Remote Config instances of an app, one per namespace (c gives it). */
class RemoteConfigComponent(private val context: Context) {
    private val instances = ConcurrentHashMap<String, FirebaseRemoteConfig>()

    fun c(namespace: String): FirebaseRemoteConfig =
        instances.getOrPut(namespace) { FirebaseRemoteConfig(context, Executors.newSingleThreadExecutor()) }
}

/**
 * One namespace's config: a is the app context, c the executor of its work, f the store of its
 * defaults.
 */
class FirebaseRemoteConfig(@JvmField val a: Context, @JvmField val c: Executor) {
    @JvmField
    val f = ConfigCacheClient()

    @Volatile
    var settings: FirebaseRemoteConfigSettings? = null

    /** The value of key in the defaults, or "" when there is none. */
    fun getString(key: String): String = f.container?.configs?.optString(key, "") ?: ""
}

class FirebaseRemoteConfigSettings(builder: Builder) {
    val minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds

    class Builder {
        var minimumFetchIntervalInSeconds = 0L
            private set

        /** The minimum fetch interval, in seconds. */
        fun a(seconds: Long): Builder {
            minimumFetchIntervalInSeconds = seconds
            return this
        }
    }
}

/**
 * Registers RemoteConfigComponent with FirebaseApp (FirebaseApp.get(RemoteConfigComponent::class.java)):
 * the manifest's ComponentDiscoveryService names it.
 */
class RemoteConfigRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(RemoteConfigComponent::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { RemoteConfigComponent(it.get(Context::class.java)) }
            .build()
    )
}
