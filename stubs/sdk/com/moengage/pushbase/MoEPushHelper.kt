/*
 * Stand-in for the MoEngage SDK's push module (no registry serves the SDK); see
 * com.moengage.core.MoEngage. Pushes of the platform carry the key "moengage" in their data.
 */
package com.moengage.pushbase

class MoEPushHelper private constructor() {

    fun isFromMoEngagePlatform(pushPayload: Map<String, String>) = pushPayload.containsKey("moengage")

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
