/* Stand-in for Firebase Remote Config (not served by the registry); see RemoteConfigComponent. */
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

/** A set of config values (configs), as one JSON object. */
class ConfigContainer(val configs: JSONObject) {

    /** a: the values; a(): the container. */
    class Builder {
        @JvmField
        var a = JSONObject()

        fun a() = ConfigContainer(a)
    }

    companion object {
        @JvmStatic
        fun c() = Builder()
    }
}

/** Keeps a namespace's defaults: e puts a container and answers it back. */
class ConfigCacheClient {
    @Volatile
    var container: ConfigContainer? = null
        private set

    fun e(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }
}
