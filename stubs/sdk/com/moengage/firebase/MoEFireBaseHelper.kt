/*
 * Stand-in for the MoEngage SDK's Firebase module (no registry serves the SDK); see
 * com.moengage.core.MoEngage. Tokens and push payloads go to the default SDK instance, which keeps
 * them.
 */
package com.moengage.firebase

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager

class MoEFireBaseHelper private constructor() {

    /** A new FCM token for the app. */
    fun b(context: Context, token: String) {
        SdkInstanceManager.c?.pushToken = token
    }

    fun passPushPayload(context: Context, pushPayload: Map<String, String>) {
        SdkInstanceManager.c?.pushPayloads?.add(HashMap(pushPayload))
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
