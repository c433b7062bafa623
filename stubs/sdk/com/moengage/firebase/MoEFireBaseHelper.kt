/*
 * Stand-in for the MoEngage SDK's Firebase module (no registry serves the SDK); see
 * com.moengage.core.MoEngage. Tokens go to the default SDK instance, which keeps them; push payloads
 * go to the push module, which keeps and shows them.
 */
package com.moengage.firebase

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.pushbase.MoEPushHelper

class MoEFireBaseHelper private constructor() {

    /** A new FCM token for the app. */
    fun b(context: Context, token: String) {
        SdkInstanceManager.c?.pushToken = token
    }

    fun passPushPayload(context: Context, pushPayload: Map<String, String>) {
        MoEPushHelper.getInstance().handlePushPayload(context, pushPayload)
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
