/*
 * Stand-in for the MoEngage SDK's push module (no registry serves the SDK); see
 * com.moengage.core.MoEngage. Pushes of the platform carry the key "moengage" in their data. A push
 * handed to it is kept in the SDK instance and shown as a notification in the look the app
 * configured (NotificationConfig): gcm_title and gcm_alert are its title and text; a tap opens
 * gcm_webUrl in MoEActivity when there is one, otherwise the screen named by gcm_activityName (the
 * launcher when none) with the push's key-value pairs as extras.
 */
package com.moengage.pushbase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.core.internal.SdkInstanceManager

class MoEPushHelper private constructor() {

    fun isFromMoEngagePlatform(pushPayload: Map<String, String>) = pushPayload.containsKey("moengage")

    fun handlePushPayload(context: Context, pushPayload: Map<String, String>) {
        val instance = SdkInstanceManager.c ?: return
        instance.pushPayloads.add(HashMap(pushPayload))
        val look = instance.initialisationConfig.d.b ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "General", NotificationManager.IMPORTANCE_DEFAULT))
        val webUrl = pushPayload["gcm_webUrl"]
        val tap = if (!webUrl.isNullOrEmpty()) {
            Intent(context, MoEActivity::class.java).putExtra("gcm_webUrl", webUrl)
        } else {
            val screen = pushPayload["gcm_activityName"]
            val intent = if (screen.isNullOrEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: return else Intent().setClassName(context, screen)
            pushPayload.forEach { (key, value) -> intent.putExtra(key, value) }
            intent
        }
        tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With several notifications allowed in the drawer each push gets its own id; otherwise the
        // latest replaces the one before.
        val id = if (look.isMultipleNotificationInDrawerEnabled) instance.pushPayloads.size else 1
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(look.smallIcon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, look.largeIcon))
            .setColor(ContextCompat.getColor(context, look.notificationColor))
            .setContentTitle(pushPayload["gcm_title"])
            .setContentText(pushPayload["gcm_alert"])
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL = "moe_default_channel"
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
