/*
 * Receives Firebase messages and token refreshes and hands them to MoEngage; a new token is also
 * set as a Singular global property.
 */
package com.garrinor.fcm

import com.core.utils.AppUtils
import com.nordano.moengage.MoengageNotificationHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.garrinor.utils.events.singular.SingularPropertiesHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val pushPayload = message.data
        val context = applicationContext
        try {
            // The payload goes to MoEngage only when non-MoEngage analytics is off and MoEngage
            // recognizes the payload as its own. Every other message is dropped, and exceptions
            // are only printed.
            if (!AppUtils.isNonMoengageAnalyticsEnabled() && pushPayload != null && MoEPushHelper.getInstance().isFromMoEngagePlatform(pushPayload)) {
                MoEFireBaseHelper.getInstance().passPushPayload(context, pushPayload)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(refreshedToken: String) {
        MoengageNotificationHandler.handleFirebaseMessage(
            applicationContext,
            refreshedToken
        )
        SingularPropertiesHelper.setGlobalProperty(refreshedToken)
    }
}
