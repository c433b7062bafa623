package com.garrinor.activity.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.preferances.PrefUtil
import com.garrinor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppTest
import testsupport.await
import testsupport.logIn

/** The wallet balance and its statements, from the stand-in's credits for the user (9999999999: 150 promotional, 40 cashback). */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The rows a user sees, laid out as on a phone screen: (credit label, amount added). */
    private fun RecyclerView.rows(): List<Pair<String, String>> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { i ->
            val row = getChildAt(i)
            row.findViewById<TextView>(R.id.tv_money_type)!!.text.toString() to row.findViewById<TextView>(R.id.tv_amount_added)!!.text.toString()
        }
    }

    @Test
    fun walletShowsTheBalanceAndEveryCredit() {
        logIn("9999999999")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup().get()
        val ledger = wallet.findViewById<RecyclerView>(R.id.rv_ledger)!!
        await("both statements") { ledger.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals(String.format(app.getString(R.string.s_points), "190"), wallet.findViewById<TextView>(R.id.tv_points)!!.text.toString())
        assertEquals(190.0, PrefUtil.getDouble(app, "wallet_balance"), 0.001)
        assertEquals(setOf("Promotional credits" to "+  150", "Cashback" to "+  40"), ledger.rows().toSet())
    }

    @Test
    fun historyFromTheBottomBarListsTheStatements() {
        logIn("9999999999")
        val history = Robolectric.buildActivity(WalletHistoryActivity::class.java, Intent(app, WalletHistoryActivity::class.java)).setup().get()
        val ledger = history.findViewById<RecyclerView>(R.id.rv_ledger)!!
        await("both statements") { ledger.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals(setOf("Promotional credits" to "+  150", "Cashback" to "+  40"), ledger.rows().toSet())
    }
}
