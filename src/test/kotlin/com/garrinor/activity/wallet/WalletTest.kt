/*
 * Covers the wallet balance screen, the wallet history screen and wallet use in the cart. All of
 * them read rows through `rows`, which lays a RecyclerView out and pairs a label with an amount
 * for each row. The balance and history tests expect the backend's two credits for 9999999999, so
 * the balance is 150 + 40 = 190. The cart test opens a new user's delivery cart, which holds a ₹50
 * welcome credit, and turns the wallet on. It then follows the bill's last row and the cash sheet,
 * and ends with the placed order's line in the backend log.
 */
package com.garrinor.activity.wallet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.order.openDeliveryCart
import com.garrinor.fragment.CodBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.await
import testsupport.logIn
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * The wallet balance and its statements, from the stand-in's credits for the user (9999999999: 150
 * promotional, 40 cashback); the wallet used in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {
    /**
     * A getter, so the current test's application is read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The rows a user sees, laid out as on a phone screen: (label, amount), by default (credit label, amount added). */
    private fun RecyclerView.rows(label: Int = R.id.tv_money_type, amount: Int = R.id.tv_amount_added): List<Pair<String, String>> {
        // The RecyclerView creates rows only after a measure and layout, so it is given a
        // phone-sized 1080×4000 px area first.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { i ->
            val row = getChildAt(i)
            row.findViewById<TextView>(label)!!.text.toString() to row.findViewById<TextView>(amount)!!.text.toString()
        }
    }

    @Test
    fun walletShowsTheBalanceAndEveryCredit() {
        logIn("9999999999")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup().get()
        val ledger = wallet.findViewById<RecyclerView>(R.id.rv_ledger)!!
        // The ledger fills asynchronously. `takeIf` keeps `await` polling until the adapter holds
        // both statements.
        await("both statements") { ledger.adapter!!.itemCount.takeIf { it == 2 } }
        // 150 promotional plus 40 cashback gives the 190 that is passed to the `s_points` format
        // string.
        assertEquals(String.format(app.getString(R.string.s_points), "190"), wallet.findViewById<TextView>(R.id.tv_points)!!.text.toString())
        assertEquals(190.0, PrefUtil.getDouble(app, "wallet_balance"), 0.001)
        // The rows are compared as a set, so the ledger's order is not part of the check. The
        // amounts carry the adapter's "+" and two spaces.
        assertEquals(setOf("Promotional credits" to "+  150", "Cashback" to "+  40"), ledger.rows().toSet())
    }

    @Test
    fun walletToggledOnInTheCartPaysPartOfTheCashOrder() {
        val cart = openDeliveryCart("9822233388") // every user's welcome credit: ₹50
        val net = cart.cart.netPrice.toDouble()
        // The amount left after the ₹50 credit, with two decimals. For example, a net of 400.0
        // gives "350.00". `Locale.US` keeps the decimal point a dot on any default locale.
        val left = String.format(Locale.US, "%.2f", net - 50)
        cart.mGarrinorMoneyCheckBox.performClick()
        val bill = cart.findViewById<RecyclerView>(R.id.rv_cart_prices)!!
        val rows = await("the bill after the wallet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The bill is recomputed after the toggle. The wait ends when its last row shows the
            // amount left.
            bill.rows(R.id.tv_label, R.id.tv_amount).takeIf { it.last().second == "₹$left" }
        }
        assertTrue(rows.contains("Garrinor Wallet" to "-₹50"))
        assertEquals("₹$left", cart.tvNewPaymentAmount.text.toString())

        // The log's line count before Place order, so that only later lines are searched.
        val seen = File("target/backend.log").readLines().size
        cart.findViewById<View>(R.id.tv_new_place_order)!!.performClick()
        val sheet = await("the cash sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            cart.supportFragmentManager.findFragmentByTag("CodBottomSheet") as CodBottomSheet?
        }
        // The sheet shows the amount left rounded to a whole rupee. For example, 349.50 goes
        // through `Math.round` to 350.
        assertEquals(app.getString(R.string.amount_to_be_paid_single_line, "₹", Math.round(net - 50).toString()), sheet.requireView().findViewById<TextView>(R.id.order_total_confirm)!!.text.toString())
        await("the order placed") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The backend logs the payment type with the two-decimal amount charged, so the line
            // must carry the amount left, not the full net price.
            File("target/backend.log").readLines().drop(seen).firstOrNull { it.contains("placed (CASH, ₹$left)") }
        }
    }

    @Test
    fun historyFromTheBottomBarListsTheStatements() {
        logIn("9999999999")
        val history = Robolectric.buildActivity(WalletHistoryActivity::class.java, Intent(app, WalletHistoryActivity::class.java)).setup().get()
        val ledger = history.findViewById<RecyclerView>(R.id.rv_ledger)!!
        // The history screen must show the same two statements as the wallet screen.
        await("both statements") { ledger.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals(setOf("Promotional credits" to "+  150", "Cashback" to "+  40"), ledger.rows().toSet())
    }
}
