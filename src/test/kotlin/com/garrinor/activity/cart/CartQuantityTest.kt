/*
 * Opens a cart of two menu items, taps plus on the first row and minus on the second, and after
 * each tap waits for the toolbar total. It then checks the cart lines and counts, in the backend
 * log, one PATCH of the server cart per tap.
 */
package com.garrinor.activity.cart

import com.core.preferances.PrefUtil
import com.garrinor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppTest
import testsupport.settle
import java.io.File
import java.time.Duration

/** The + and - of a cart line change the server cart and the totals shown. */
@RunWith(RobolectricTestRunner::class)
class CartQuantityTest : AppTest() {
    private val rupees get() = RuntimeEnvironment.getApplication().getString(R.string.rupees)

    @Test
    fun plusAndMinusChangeTheServerCartAndTheTotals() {
        val screen = openCartFromMenu("9000000102", listOf("Classic Margherita", "Garden Fresh Veggie"))
        // The log's length before the taps is recorded, so the count below sees only requests
        // these taps caused.
        val seen = File("target/backend.log").readLines().size

        screen.rvCartItems.clickRow(0, R.id.plus_qty_btn)
        // 2 x 109 + 209 = 427: free delivery from 400; GST 21.35.
        settle("three items", Duration.ofMillis(100)) { screen.mPriceAtToolBar.text.toString().takeIf { it == "3 Items | ${rupees}448.35" } }
        assertEquals(listOf("2", "1"), screen.cartProducts.map { it.quantity })

        // Garden Fresh Veggie is at quantity 1, so one minus takes it to 0 and removes the line
        // rather than leaving a zero row.
        screen.rvCartItems.clickRow(1, R.id.minus_qty_btn)
        // The Garden Fresh line is gone: 218 + 30 delivery + GST 12.40.
        settle("two items", Duration.ofMillis(100)) { screen.mPriceAtToolBar.text.toString().takeIf { it == "2 Items | ${rupees}260.40" } }
        assertEquals(listOf("Classic Margherita x2"), screen.cartProducts.map { it.product.name + " x" + it.quantity })

        val cartId = PrefUtil.getString(screen, "pref_cart_id", "")
        // The server cart id comes from the saved preference. Two taps give two PATCH lines, each
        // answered with 200.
        assertEquals(2, File("target/backend.log").readLines().drop(seen).count { it == "PATCH /cart/$cartId/items -> 200" })
    }
}
