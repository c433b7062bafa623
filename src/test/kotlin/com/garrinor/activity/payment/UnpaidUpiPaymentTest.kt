package com.garrinor.activity.payment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.order.openCartWithTwoPizzas
import com.garrinor.fragment.PaymentOptionBottomSheet
import com.garrinor.fragment.PaymentOptionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn
import java.io.File
import java.time.Duration

/**
 * UPI chosen in the cart's payment sheet: the order is submitted, the UPI screen hands the payment
 * page to a UPI app and polls the payment, which the gateway stand-in leaves unpaid (in progress,
 * then failed). The failure is shown and the order is never confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class UnpaidUpiPaymentTest : AppTest() {
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun upiPaymentLeftUnpaidIsNeverConfirmed() {
        val cart = payWith("9844455566", "UPI")

        val upiIntent = await("the UPI screen") {
            main.idleFor(Duration.ofMillis(200))
            shadowOf(cart).nextStartedActivity?.takeIf { it.component?.className == UPIPaymentActivity::class.java.name }
        }
        val txn = upiIntent.getStringExtra("ordertransactionid")!!
        val screen = Robolectric.buildActivity(UPIPaymentActivity::class.java, upiIntent).setup().get()
        val upiApp = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, upiApp.action)
        assertTrue(upiApp.dataString!!.endsWith("/payments/page/$txn"))

        // The status is asked for at once and every 5 s: in progress twice, then failed.
        val failure = await("the payment failure") {
            main.idleFor(Duration.ofMillis(500))
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString()
        }
        assertEquals("The payment was not completed", failure)
        assertEquals(3, backendLog().count { it.contains("/payments/status/") })
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertFalse(backendLog().any { it.contains("placed (") })
    }

    /** The stand-in's log lines written since this test began (the log file is shared by every test). */
    private fun backendLog() = File("target/backend.log").readLines().drop(logMark)
    private val logMark = File("target/backend.log").let { if (it.exists()) it.readLines().size else 0 }
}

/** A logged-in user with a takeaway store chosen opens the cart with two pizzas the menu put in it. */
internal fun openPickupCart(mobile: String): CartActivity {
    logIn(mobile)
    val app = RuntimeEnvironment.getApplication()
    fetchConfig()
    PrefUtil.putString(app, "store_id", "S101")
    PrefUtil.putString(app, "order_type", "P")
    PrefUtil.putBoolean(app, "pref_is_delivery", false)
    return openCartWithTwoPizzas()
}

/** A logged-in user's takeaway cart paid with the payment page's row named [label]: the order is submitted. */
internal fun payWith(mobile: String, label: String): CartActivity {
    val cart = openPickupCart(mobile)
    val page = openPaymentOptions(cart)
    paymentRow(page, label).findViewById<View>(R.id.rl_payment)!!.performClick()
    page.findViewById<View>(R.id.btn_submit)!!.performClick()
    return cart
}

/** The cart's payment sheet, opened from its Change link: the page of options. */
internal fun openPaymentOptions(cart: CartActivity): View {
    await("the last payment option") {
        cart.findViewById<TextView>(R.id.tv_new_payment_option)!!.takeIf { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
    }
    cart.findViewById<View>(R.id.tv_change_new_payment)!!.performClick()
    return await("the payment options") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        cart.supportFragmentManager.fragments.filterIsInstance<PaymentOptionBottomSheet>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PaymentOptionFragment>()?.firstOrNull()?.view
    }
}

/** The row of the payment page that [show] finds, once the page is laid out. */
internal fun <T> paymentRow(page: View, what: String, show: (View) -> T?): T {
    val options = page.findViewById<RecyclerView>(R.id.rv_payment_options)!!
    return await(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 3000)
        (0 until options.childCount).firstNotNullOfOrNull { show(options.getChildAt(it)) }
    }
}

/** The payment page's row named [label]. */
internal fun paymentRow(page: View, label: String): View =
    paymentRow(page, "the $label row") { it.takeIf { row -> row.findViewById<TextView>(R.id.tv_payment_name)?.text?.toString() == label } }
