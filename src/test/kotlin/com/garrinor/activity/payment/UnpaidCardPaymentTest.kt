package com.garrinor.activity.payment

import android.app.Activity
import android.os.Looper
import android.text.Html
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.fragment.SavedCardBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.await
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Cards chosen in the cart's payment sheet go to the card gateway's web page, which the gateway
 * stand-in leaves unpaid: a saved card first asks for its CVV; leaving the page by its return link
 * ends it with the failure, and the order is never confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class UnpaidCardPaymentTest : AppTest() {
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun savedCardAsksForItsCvvBeforeTheGateway() {
        val cart = openPickupCart("9999999999") // the stand-in's user with two saved cards
        val page = openPaymentOptions(cart)
        val cards = paymentRow(page, "the saved cards") { row ->
            row.findViewById<RecyclerView>(R.id.rv_saved_cards)?.takeIf { it.isShown && it.childCount == 2 }
        }
        cards.getChildAt(0).performClick()
        page.findViewById<View>(R.id.btn_submit)!!.performClick()

        val sheet = await("the CVV sheet") {
            main.idleFor(Duration.ofMillis(100))
            (cart.supportFragmentManager.findFragmentByTag("SavedCardBottomSheetFragment") as SavedCardBottomSheetFragment?)?.view
        }
        assertEquals("Demo Bank CC", sheet.findViewById<TextView>(R.id.tv_bank_name)!!.text.toString())
        val cvv = sheet.findViewById<EditText>(R.id.et_cvv)!!
        val pay = sheet.findViewById<View>(R.id.btn_submit)!!
        assertFalse(pay.isEnabled)
        cvv.setText("12")
        assertFalse(pay.isEnabled)
        cvv.setText("123")
        assertTrue(pay.isEnabled)
        pay.performClick()

        gatewayPage(cart)
        assertTrue(backendLog().any { it.contains("POST /orders/submit") })
        assertFalse(backendLog().any { it.contains("placed (") })
    }

    @Test
    fun leavingTheGatewayUnpaidEndsItsPageWithTheFailure() {
        val gateway = gatewayPage(payWith("9844455577", "Credit card"))

        // The WebView fetches nothing under Robolectric: the page is read as it would load it, and
        // its return link is handed to the page's client as a tap on it would be.
        val web = gateway.findViewById<WebView>(R.id.payment_web_view)!!
        val html = URL(shadowOf(web).lastLoadedUrl).readText()
        val back = Html.fromHtml(html, 0).let { it.getSpans(0, it.length, URLSpan::class.java).single().url }
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back))
        main.idle()
        assertTrue(gateway.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).resultCode)
        assertEquals("The payment was not completed", shadowOf(gateway).resultIntent.getStringExtra("errorMessage"))
        assertEquals(null, shadowOf(gateway).nextStartedActivity)
        assertFalse(backendLog().any { it.contains("placed (") })
    }

    /** The card gateway's page, opened by the cart for the submitted order. */
    private fun gatewayPage(cart: CartActivity): PaymentWebViewActivity {
        val intent = await("the gateway page") {
            main.idleFor(Duration.ofMillis(200))
            shadowOf(cart).nextStartedActivity?.takeIf { it.component?.className == PaymentWebViewActivity::class.java.name }
        }
        val screen = Robolectric.buildActivity(PaymentWebViewActivity::class.java, intent).setup().get()
        val txn = intent.getStringExtra("ordertransactionid")!!
        assertTrue(shadowOf(screen.findViewById<WebView>(R.id.payment_web_view)).lastLoadedUrl.endsWith("/payments/page/$txn"))
        return screen
    }

    /** The stand-in's log lines written since this test began (the log file is shared by every test). */
    private fun backendLog() = File("target/backend.log").readLines().drop(logMark)
    private val logMark = File("target/backend.log").let { if (it.exists()) it.readLines().size else 0 }
}
