package com.garrinor.activity.offer

import android.app.Activity
import android.view.View
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.cart.openCartFromMenu
import com.garrinor.activity.cart.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.settle
import java.time.Duration

/** Coupons typed on the offers screen opened from the cart, checked by the stand-in against the cart. */
@RunWith(RobolectricTestRunner::class)
class CouponTest : AppTest() {
    @Test
    fun aCouponIsRefusedWithItsReasonAndAnotherApplied() {
        // Two veg pizzas, item total 318.
        val cart = openCartFromMenu("9000000201", listOf("Classic Margherita", "Garden Fresh Veggie"))
        cart.findViewById<View>(R.id.ll_apply_offer)!!.performClick()
        val opened = shadowOf(cart).nextStartedActivityForResult
        assertTrue(opened.intent.getBooleanExtra("is_from_cart", false))
        val offers = Robolectric.buildActivity(OffersActivity::class.java, opened.intent).setup().get()

        // SAVE20 needs an item total of 499.
        offers.binding.etCouponCode.setText("SAVE20")
        offers.binding.tvApply.performClick()
        val reason = settle("the refusal", Duration.ofMillis(100)) { offers.binding.tvError.takeIf { it.visibility == View.VISIBLE && it.text.isNotEmpty() } }
        assertEquals("Add items worth ₹181 more to use this offer", reason.text.toString())
        assertTrue(!offers.isFinishing)

        // VEGFEAST: 15% off two or more veg pizzas.
        offers.binding.etCouponCode.setText("vegfeast")
        offers.binding.tvApply.performClick()
        settle("the applied coupon", Duration.ofMillis(100)) { offers.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(offers).resultCode)
        assertEquals("VEGFEAST", PrefUtil.getString(offers, "pref_selected_deal_id", ""))

        // Back on the cart, which reads the server cart again: the discount is in the bill.
        shadowOf(cart).receiveResult(opened.intent, Activity.RESULT_OK, null)
        val bill = settle("the discounted bill", Duration.ofMillis(100)) { cart.rvCartPrices.texts().takeIf { it.contains("Discount (VEGFEAST)") } }
        assertTrue("-₹47.70 in $bill", bill.contains("-₹47.70"))
        assertEquals("VEGFEAST", cart.mAppliedOfferText.text.toString())
        assertEquals(cart.getString(R.string.text_offer_applied_two), cart.tvAppliedOfferCode.text.toString())
    }
}
