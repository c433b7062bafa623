/*
 * Stand-in for the MoEngage SDK's configuration classes (no registry serves the SDK). They keep
 * the values the app sets; see com.moengage.core.MoEngage.
 */
package com.moengage.core.config

class FcmConfig(val isRegistrationEnabled: Boolean)

class InAppConfig(val optedOutActivities: Set<Class<*>>)

class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)

class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean
)

/** b: the notification look, c: the FCM settings. */
class PushConfig {
    @JvmField
    var b: NotificationConfig? = null

    @JvmField
    var c: FcmConfig? = null
}
