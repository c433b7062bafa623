package com.garrinor.activity.cart

import android.os.Looper
import android.view.View
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.fragment.PaymentOptionBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppTest
import testsupport.settle

/** A tap on a view of the cart, whose click listeners take one click and wait before the next. */
private fun CartActivity.tap(id: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    findViewById<View>(id)!!.performClick()
}

/** The order time and the delivery instructions chosen on the cart, held for the order. */
@RunWith(RobolectricTestRunner::class)
class CartOrderOptionsTest : AppTest() {
    @Test
    fun aLaterSlotAndADeliveryInstructionAreHeldForTheOrder() {
        val screen = openCartFromMenu("9000000301", listOf("Classic Margherita", "Garden Fresh Veggie"))
        settle("the store's order times", Duration.ofMillis(100)) { screen.cvAdvanceTime.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(screen.getString(R.string.text_asap), screen.tvSelectedDateTime.text.toString())

        // Schedule later: tomorrow (the stand-in's second window), the fifth 15-minute slot.
        screen.tap(R.id.advance_root_layout)
        screen.tap(R.id.rl_advance_time)
        screen.rvDate.clickRow(1)
        screen.tap(R.id.rl_time)
        screen.rvTime.clickRow(4)
        val slot = screen.timeOptions[4]
        assertEquals(screen.dateOptions[1].startTime + 4 * 900, slot.conVertedTime)
        assertTrue(screen.tvSelectedDateTime.text.toString().endsWith(" " + slot.day))
        assertEquals(slot.conVertedTime.toString(), screen.getAdvanceOrderTimeString())

        // Delivery instructions from the config: "Leave at the door" ticked.
        val instructions = settle("the instructions", Duration.ofMillis(100)) { screen.rvDeliveryInstructions.takeIf { (it.adapter?.itemCount ?: 0) == 3 } }
        instructions.clickRow(1)
        assertEquals(listOf<Any>("Leave at the door"), MyApplication.getInstance().activeList)

        // The payment step opened from the cart is handed the chosen time.
        screen.tap(R.id.tv_new_select_payment_mode)
        val sheet = settle("the payment options", Duration.ofMillis(100)) {
            screen.supportFragmentManager.fragments.filterIsInstance<PaymentOptionBottomSheet>().firstOrNull()
        }
        assertEquals(slot.conVertedTime.toString(), sheet.requireArguments().getString("advance_time"))
    }
}
