/*
 * Reports goals through the VWO object held in VWO.l. initialize creates that object once under
 * the VWO.m lock and starts an Initializer on it. trackConversion reads VWO.l under the same lock.
 * While VWO.l is null it only logs "SDK not initialized completely".
 */
package com.module.vwo

import com.garrinor.MyApplication
import com.vwo.mobile.Initializer
import com.vwo.mobile.VWO
import com.vwo.mobile.utils.VWOLog

import org.json.JSONException
import org.json.JSONObject

class VwoImplementation {

    companion object {
        private var instance: VwoImplementation? = null
        /**
         * Creates the VwoImplementation on the first call and returns that same object afterwards.
         */
        fun getInstance(): VwoImplementation {
            if (instance == null) {
                synchronized(this) {
                    instance = VwoImplementation()
                }
            }
            return instance as VwoImplementation
        }

        /**
         * Set by the first initialize, so every later initialize returns at once.
         */
        private var initializer: Initializer? = null

        /**
         * Initializes VWO for the given application.
         *
         * @param application Instance of your Application.
         */
        fun initialize(application: MyApplication?) {
            if (initializer != null) return

            // Checks VWO.l both outside and inside the lock, so concurrent callers build one VWO.
            if (VWO.l == null) {
                synchronized(VWO.m) {
                    if (VWO.l == null) {
                        val builder = VWO.Builder(application)
                        VWO.l = VWO(builder.a)
                    }
                }
            }
            initializer = Initializer(VWO.l)
            initializer!!.a()
        }

        /**
         * Tracks the goal identified by [identifier].
         *
         * @param identifier Unique name of the goal.
         */
        fun trackConversion(identifier: String?) {
            synchronized(VWO.m) {
                val vwo = VWO.l
                if (vwo != null) {
                    val state = vwo.i
                    // States of 3 or more send the goal, 1 and -1 only log, and values such as 0
                    // or 2 do nothing.
                    if (state >= 3) {
                        if (vwo.b) {
                            val socket = vwo.e
                            val json = JSONObject()
                            try {
                                // A JSONException is logged and the event is still sent. A null
                                // identifier removes the "goal" key from the JSON.
                                json.put("goal", identifier)
                            } catch (e: JSONException) {
                                VWOLog.a("socket", "Unable to build json object", e, true)
                            }
                            socket.a.a("goal_triggered", json)
                        } else {
                            vwo.f.c(identifier)
                        }
                    } else if (state == 1) {
                        VWOLog.b(
                            "data",
                            "Conversion not tracked. User opted out.",
                            false
                        )
                    } else if (state == -1) {
                        VWOLog.b(
                            "data",
                            "Conversion not tracked. SDK Failed to Initialize",
                            false
                        )
                    }
                } else {
                    VWOLog.b(
                        "network",
                        "SDK not initialized completely",
                        false
                    )
                }
            }
        }
    }
}
