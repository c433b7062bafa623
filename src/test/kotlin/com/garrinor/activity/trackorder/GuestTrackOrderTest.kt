package com.garrinor.activity.trackorder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.core.data.models.SubmitOrderModel
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.orders.TrackOrderResponse
import com.core.network.Status
import com.core.preferances.PrefUtil
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.controllers.GenericApiController
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.repository.CartRepository
import com.garrinor.viewmodels.TrackOrderViewModel
import com.google.gson.JsonParser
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
import testsupport.logIn
import java.time.Duration

/**
 * Track order without logging in: the mobile number and the order number lead to the order's status
 * screen; an order number that is not that mobile's is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class GuestTrackOrderTest : AppTest() {
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun guestTracksAnOrderByMobileAndOrderNumber() {
        val mobile = "9833344455"
        val orderNumber = placeCashOrder(mobile)
        val app = RuntimeEnvironment.getApplication()
        // Another device: an anonymous session, nobody logged in.
        val loggedInToken = PrefUtil.getString(app, "auth_token", "")
        GenericApiController.getInstance().fetchAnonymousAuth()
        await("the anonymous session") { PrefUtil.getString(app, "auth_token", "")!!.takeIf { it != loggedInToken } }
        assertFalse(PrefUtil.getBoolean(app, "is_login", true))

        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(TrackOrderActivity::class.java, Intent(app, TrackOrderActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.et_number)!!.setText(mobile)
        screen.findViewById<EditText>(R.id.et_orderid)!!.setText("99999")
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        val refused = await("the refusal") {
            main.idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString()
        }
        assertEquals("No order 99999 for this mobile number", refused)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()

        screen.findViewById<EditText>(R.id.et_orderid)!!.setText(orderNumber)
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        val statusIntent = await("the order status screen") {
            main.idleFor(Duration.ofMillis(100))
            shadowOf(screen).nextStartedActivity
        }
        assertEquals(OrderStatusActivity::class.java.name, statusIntent.component?.className)
        assertEquals("from_track_order", statusIntent.getStringExtra("from"))
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, statusIntent).setup().get()
        assertEquals(orderNumber, status.trackOrderResponse!!.orderSummary.orderId)
        assertEquals("Your order is confirmed", status.findViewById<TextView>(R.id.tv_eta_time)!!.text.toString())
    }

    /**
     * Logged in at a takeaway store, a cart of one pizza is submitted with cash, as checkout submits
     * it; the order number is the one its status shows.
     */
    private fun placeCashOrder(mobile: String): String {
        logIn(mobile)
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "store_id", "S101")
        PrefUtil.putString(app, "order_type", "P")
        PrefUtil.putBoolean(app, "pref_is_delivery", false)
        val cartId = PrefUtil.getString(app, "pref_cart_id", "")!!
        val items = JsonParser.parseString("""{"items":[{"quantity":1,"productId":"10101","categoryName":"Veg Pizza"}]}""").asJsonObject
        val filled = CartRepository.hitCartItems(HashMap(), items, 1, Constants.CART_DETAILS_URL.replace("xxx", cartId) + "/items")
        assertEquals("SUCCESS", await("the cart") { filled.value as ServerCartItem? }.status)
        val body = JsonParser.parseString(
            """{"cartId":"$cartId","storeId":"S101","deliveryType":"P","primaryPaymentId":"CASH","userDetail":{"mobile":"$mobile"}}"""
        ).asJsonObject
        val submitted = CartRepository.submitOrder(body, HashMap(), SelectedPaymentController.SUBMIT_ORDER_URL)
        val payment = await("the order") { submitted.value as SubmitOrderModel? }.initiateOrderPaymentResponse
        assertEquals("THANKYOU", payment.action)
        val track = TrackOrderViewModel()
        track.requestTrackOrderStatus(payment.orderId)
        val resource = await("the order's status") { track.trackOrderStatus.value }
        assertEquals(Status.SUCCESS, resource.status)
        return (resource.data as TrackOrderResponse).orderSummary.orderId
    }
}
