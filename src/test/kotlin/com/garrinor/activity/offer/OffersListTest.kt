package com.garrinor.activity.offer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.controllers.GenericApiController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await

/** The drawer's offers screen lists the offers of the chosen store (the stand-in's offer rules) and its payment offers. */
@RunWith(RobolectricTestRunner::class)
class OffersListTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun RecyclerView.texts(id: Int): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }

    private fun offersOf(store: String): OffersActivity {
        ShadowChoreographer.setPaused(true) // the loader animates for ever
        GenericApiController.getInstance().fetchAnonymousAuth() // the guest session the splash takes
        await("the guest session") { PrefUtil.getString(app, "auth_token", "").takeIf { it.isNotEmpty() } }
        PrefUtil.putString(app, "store_id", store)
        // As the drawer's "offers" link opens it (Util.handleDeepLink).
        val intent = Intent(app, OffersActivity::class.java).putExtra("is_from_cart", false).putExtra("from", 3)
        return Robolectric.buildActivity(OffersActivity::class.java, intent).setup().get()
    }

    @Test
    fun storeOffersAndPaymentOffersAreListed() {
        val screen = offersOf("S101")
        val offers = screen.findViewById<RecyclerView>(R.id.rv_all_offers)!!
        val payment = screen.findViewById<RecyclerView>(R.id.rv_payment_offers)!!
        await("the offers") { offers.adapter!!.itemCount.takeIf { it > 0 && payment.adapter!!.itemCount > 0 } }
        assertEquals(View.VISIBLE, offers.visibility)
        // Every offer open to all stores; the Jayanagar-only one is left out at Indiranagar.
        assertEquals(listOf("SAVE20", "FLAT100", "VEGFEAST", "FREELAVA", "TAKEAWAY10", "PARTY50", "WELCOME25"), offers.texts(R.id.tv_coupon_code))
        assertEquals("Garrinor Indiranagar", screen.findViewById<TextView>(R.id.tv_all_offer_title_sub_title)!!.text.toString())
        assertEquals(View.VISIBLE, payment.visibility)
        assertEquals(2, payment.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_coupon)!!.visibility) // coupons are typed only from the cart
    }
}
