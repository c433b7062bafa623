/*
 * Passes Firebase push messages to the MoEngage helper and starts push setup.
 * handleFirebaseMessage returns early when AppUtils.isNonMoengageAnalyticsEnabled() is true. It
 * catches and prints any exception, including those thrown by the !! checks on a null context or
 * message.
 */
package com.nordano.moengage

import android.content.Context
import com.core.utils.AppUtils
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.moengage.pushbase.internal.PushHelper

object MoengageNotificationHandler {

    fun handleFirebaseMessage(applicationContext: Context?, message: String?) {
        try {
            if(AppUtils.isNonMoengageAnalyticsEnabled())
                return

            val moEHelper = MoEFireBaseHelper.getInstance()
            moEHelper.b(applicationContext!!, message!!)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs with no enabled check or exception handling, passing a fixed flag and the map {"flow":
     * "self"}.
     */
    fun initPushNotifications(applicationContext: Context)
    {
        MoEPushHelper.getInstance()
        PushHelper.getInstance().i(
            applicationContext,
            true,
            mapOf("flow" to "self"))
    }

}
