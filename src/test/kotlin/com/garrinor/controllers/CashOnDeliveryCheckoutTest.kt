package com.garrinor.controllers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.core.data.models.orders.TrackOrderResponse
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.order.openDeliveryCart
import com.garrinor.activity.order.placeCashOrder
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.activity.orderstatus.UnConfirmedOrderActivity
import com.garrinor.activity.payment.OrderConfirmationActivity
import com.garrinor.fragment.CodBottomSheet
import com.singular.sdk.Singular
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.await
import testsupport.settle
import java.time.Duration

/**
 * Checkout with cash on delivery: the cart's Place order, the cash confirmation countdown, the order submitted,
 * the confirmation poll (WAIT, then SUCCESS), and the order status screen following the order to a
 * later stage as the stand-in's clock moves it on.
 */
@RunWith(RobolectricTestRunner::class)
class CashOnDeliveryCheckoutTest : AppTest() {
    private val main get() = shadowOf(Looper.getMainLooper())

    @After
    fun stageClock() { System.clearProperty("backend.stageSeconds"); System.clearProperty("backend.waitPolls") }

    @Test
    fun cashOrderIsConfirmedAndTrackedToALaterStage() {
        System.setProperty("backend.stageSeconds", "8")
        val cart = openDeliveryCart("9811122233")
        val payment = cart.findViewById<TextView>(R.id.tv_new_payment_option)!!
        assertEquals("Cash on delivery", payment.text.toString())

        cart.findViewById<View>(R.id.tv_new_place_order)!!.performClick()
        val confirmation = await("the order confirmation screen") {
            main.idleFor(Duration.ofMillis(200))
            shadowOf(cart).nextStartedActivity?.takeIf { it.component?.className == OrderConfirmationActivity::class.java.name }
        }
        val placedBy = System.currentTimeMillis()
        val txn = confirmation.getStringExtra("ordertransactionid")!!
        assertTrue(backendLog().any { it.contains("placed (CASH") })

        // The confirmation screen polls the status: WAIT first, SUCCESS 3 s later.
        val screen = Robolectric.buildActivity(OrderConfirmationActivity::class.java, confirmation).setup().get()
        val statusIntent = await("the order status screen") {
            main.idleFor(Duration.ofMillis(500))
            shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == OrderStatusActivity::class.java.name }
        }
        assertTrue(backendLog().count { it.contains("/orders/confirmation/$txn") } >= 2)
        assertEquals(screen.getString(R.string.text_order_confirmed), screen.binding.title.text.toString())
        assertTrue(PrefUtil.getString(screen, "pref_last_order_id", "")!!.isNotEmpty())
        // the order's attribution event lists one quantity for each item
        val sale = Singular.b.events.last { it.revenue != null && "content_id" in it.attributes }.attributes
        assertEquals((sale["content_id"] as List<*>).size, (sale["quantity"] as List<*>).size)

        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, statusIntent).setup().get()
        val message = status.findViewById<TextView>(R.id.tv_eta_message)!!
        assertEquals("Your order is confirmed", message.text.toString())
        assertEquals("80 Feet Road", (statusIntent.getSerializableExtra("order_status_response") as TrackOrderResponse).orderSummary.deliveryAddress.street_name)

        // The stand-in moves the order on every 8 s of its clock; the screen asks again every 30 s of its own.
        Thread.sleep(maxOf(0L, placedBy + 8500 - System.currentTimeMillis()))
        await("a later stage") {
            main.idleFor(Duration.ofSeconds(30))
            message.text.toString().takeIf { it != "Your order is confirmed" }
        }
        assertEquals("Your order is being prepared", message.text.toString())
        // the cash sheet submits the order once, however long its countdown runs on
        assertEquals(1, backendLog().count { it.contains("/orders/submit") })
    }

    @Test
    fun cancelledCashConfirmationSubmitsNothing() {
        val cart = openDeliveryCart("9811122244")
        cart.findViewById<View>(R.id.tv_new_place_order)!!.performClick()
        val sheet = await("the cash confirmation") {
            main.idleFor(Duration.ofMillis(100))
            cart.supportFragmentManager.findFragmentByTag("CodBottomSheet") as CodBottomSheet?
        }
        sheet.requireView().findViewById<View>(R.id.tv_cancel_progress)!!.performClick()
        main.idleFor(Duration.ofSeconds(10))
        val started = generateSequence { shadowOf(cart).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(OrderConfirmationActivity::class.java.name))
        assertFalse(backendLog().any { it.contains("/orders/submit") })
    }

    @Test
    fun orderStillWaitingWhenTheTimerEndsIsUnconfirmed() {
        System.setProperty("backend.waitPolls", "1000")
        val txn = placeCashOrder("9811122255", 1).orderTransactionId
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity::class.java).putExtra("ordertransactionid", txn)
        val screen = Robolectric.buildActivity(OrderConfirmationActivity::class.java, intent).setup().get()
        // A WAIT every 3 s; the first one after the screen's 80 s timer opens the unconfirmed-order screen.
        val next = settle("the unconfirmed-order screen", Duration.ofSeconds(1)) {
            shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == UnConfirmedOrderActivity::class.java.name }
        }
        assertTrue(screen.isFinishing)
        assertTrue(backendLog().count { it.contains("/orders/confirmation/$txn") } >= 20)
        assertEquals("WAIT", (next.getSerializableExtra("order_status_response") as TrackOrderResponse).status)
        val unconfirmed = Robolectric.buildActivity(UnConfirmedOrderActivity::class.java, next).setup().get()
        assertEquals(unconfirmed.getString(R.string.text_order_unconfirmed_message), unconfirmed.binding.messageText.text.toString())
    }

    /** The stand-in's log lines written since this test began (the log file is shared by every test). */
    private fun backendLog() = java.io.File("target/backend.log").readLines().drop(logMark)
    private val logMark = java.io.File("target/backend.log").let { if (it.exists()) it.readLines().size else 0 }
}
