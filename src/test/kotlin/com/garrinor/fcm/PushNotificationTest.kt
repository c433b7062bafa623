/*
 * Drives a campaign push from arrival to the screen it opens. The test first runs the launch and
 * saves a takeaway store, then waits for the push SDK before handing a data-only message to the
 * app's messaging service. It checks that exactly one notification was posted, with the message's
 * title, text and icon. It then follows the notification's tap intent into Home and checks that
 * Home forwards to the menu at the category named in the message's deep link.
 */
package com.garrinor.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.garrinor.activity.home.HomeActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.nextgen.activities.splash.chooseTakeawayStore
import com.garrinor.nextgen.activities.splash.nextScreen
import com.garrinor.nextgen.activities.splash.startSplash
import com.google.firebase.messaging.RemoteMessage
import com.moengage.core.internal.SdkInstanceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await

/** A campaign push handed to the app's messaging service, as Firebase hands it, shown and tapped. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : AppTest() {
    @Test
    fun pushBecomesANotificationThatOpensItsLink() {
        // Paused before any screen starts, so endlessly animating frame callbacks do not keep the
        // main looper busy while the helpers idle it.
        ShadowChoreographer.setPaused(true)
        nextScreen(startSplash())
        chooseTakeawayStore()
        // The message is handed over only after this block yields a non-null value; until then the
        // service is not even created.
        await("the push SDK started") { SdkInstanceManager.c }
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The message's activity name is what the tap intent must target, and its cat_id of 4 is
        // what the menu's "categoryId" extra must carry.
        service.onMessageReceived(
            RemoteMessage.Builder("123456789@fcm.googleapis.com").setData(
                mapOf(
                    "moengage" to "true",
                    "gcm_title" to "Sides for the weekend",
                    "gcm_alert" to "Garlic bread at half price",
                    "gcm_activityName" to HomeActivity::class.java.name,
                    "deep_link_url" to "garrinor://menu?cat_id=4"
                )
            ).build()
        )
        val app = RuntimeEnvironment.getApplication()
        // single() fails on zero notifications as well as on more than one.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Sides for the weekend", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Garlic bread at half price", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(com.nordano.R.drawable.ic_push_notification, posted.smallIcon.resId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        // Building Home from the tapped intent is what makes it start the menu screen that is read
        // next.
        val home = Robolectric.buildActivity(HomeActivity::class.java, tap).setup().get()
        val menu = shadowOf(home).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, menu.component!!.className)
        assertEquals("4", menu.getStringExtra("categoryId"))
    }
}
