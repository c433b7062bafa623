/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.initialisation

import com.moengage.core.MoEngage
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance

/** What an app configures: c, the cards settings; d, push; e, logging; h, in-app. */
class InitConfig(val appId: String) {
    @JvmField
    var c = CardConfig()

    @JvmField
    var d = PushConfig()

    @JvmField
    var e: LogConfig? = null

    @JvmField
    var h: InAppConfig? = null
}

/** c: the date pattern of the card inbox. */
class CardConfig {
    @JvmField
    var c = "MMM dd, hh:mm a"
}

class InitialisationHandler {

    /** Creates the SDK instance for the app id and makes it the default one. */
    fun initialiseDefaultInstance(moEngage: MoEngage): SdkInstance {
        val config = moEngage.builder.c
        val instance = SdkInstance(InstanceMeta(config.appId), config)
        SdkInstanceManager.addInstance(instance, true)
        return instance
    }

    companion object {
        @JvmStatic
        fun b(handler: InitialisationHandler, moEngage: MoEngage) = handler.initialiseDefaultInstance(moEngage)
    }
}
