/*
 * Places a cash order while logged in, then switches to an anonymous session and drives
 * `TrackOrderActivity` with the same mobile number. An order number that is not that mobile's must
 * produce the server's refusal in a dialog and start no screen. The real number must open
 * `OrderStatusActivity`, tagged as coming from track order and carrying that order's summary.
 * `placedOrderNumber` reads the order id back through `TrackOrderViewModel`, so the number typed
 * is the one tracking knows.
 */
package com.garrinor.activity.trackorder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.core.data.models.orders.TrackOrderResponse
import com.core.network.Status
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.order.placeCashOrder
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.controllers.GenericApiController
import com.garrinor.viewmodels.TrackOrderViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import java.time.Duration

/**
 * Track order without logging in: the mobile number and the order number lead to the order's status
 * screen; an order number that is not that mobile's is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class GuestTrackOrderTest : AppTest() {
    /**
     * Each `idleFor` on this shadow runs the main-thread work queued within that span.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun guestTracksAnOrderByMobileAndOrderNumber() {
        val mobile = "9833344455"
        val orderNumber = placedOrderNumber(mobile)
        val app = RuntimeEnvironment.getApplication()
        // Another device: an anonymous session, nobody logged in.
        val loggedInToken = PrefUtil.getString(app, "auth_token", "")
        GenericApiController.getInstance().fetchAnonymousAuth()
        await("the anonymous session") { PrefUtil.getString(app, "auth_token", "")!!.takeIf { it != loggedInToken } }
        // The default passed is true, so reading false means the stored flag is false, not merely
        // absent.
        assertFalse(PrefUtil.getBoolean(app, "is_login", true))

        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(TrackOrderActivity::class.java, Intent(app, TrackOrderActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.et_number)!!.setText(mobile)
        // This number is not an order of the mobile, and the backend answers with a message that
        // names it.
        screen.findViewById<EditText>(R.id.et_orderid)!!.setText("99999")
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        val refused = await("the refusal") {
            main.idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString()
        }
        assertEquals("No order 99999 for this mobile number", refused)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // The refusal dialog is dismissed before the second submit, as a user would dismiss it.
        ShadowDialog.getLatestDialog().dismiss()

        screen.findViewById<EditText>(R.id.et_orderid)!!.setText(orderNumber)
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        // `nextStartedActivity` is null until the screen starts one, so each poll first runs 100
        // ms of main-thread work.
        val statusIntent = await("the order status screen") {
            main.idleFor(Duration.ofMillis(100))
            shadowOf(screen).nextStartedActivity
        }
        assertEquals(OrderStatusActivity::class.java.name, statusIntent.component?.className)
        assertEquals("from_track_order", statusIntent.getStringExtra("from"))
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, statusIntent).setup().get()
        // The status screen must hold the response for the same order number that was typed.
        assertEquals(orderNumber, status.trackOrderResponse!!.orderSummary.orderId)
        assertEquals("Your order is confirmed", status.findViewById<TextView>(R.id.tv_eta_time)!!.text.toString())
    }

    /** A cash order of one pizza placed while logged in; the order number is the one its status shows. */
    private fun placedOrderNumber(mobile: String): String {
        // A cash order of one pizza, placed while logged in with this mobile.
        val payment = placeCashOrder(mobile, 1)
        val track = TrackOrderViewModel()
        track.requestTrackOrderStatus(payment.orderId)
        // The LiveData value stays null until the response arrives, which is the condition `await`
        // polls on.
        val resource = await("the order's status") { track.trackOrderStatus.value }
        assertEquals(Status.SUCCESS, resource.status)
        // `data` is not typed as `TrackOrderResponse`, so it is cast here.
        return (resource.data as TrackOrderResponse).orderSummary.orderId
    }
}
