package com.garrinor.activity.cart

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.BaseResponseModel
import com.core.preferances.PrefUtil
import com.core.preferances.saveDeliveryStore
import com.google.gson.JsonObject
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.adapters.MenuListAdapter
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import com.garrinor.repository.CartRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await
import testsupport.settle
import testsupport.logIn
import java.time.Duration

internal fun RecyclerView.clickRow(position: Int, id: Int? = null) {
    scrollToPosition(position)
    settle("row $position", Duration.ofMillis(100)) { findViewHolderForAdapterPosition(position) }.itemView.let { row ->
        (if (id == null) row else row.findViewById<View>(id)!!).performClick()
    }
}

internal fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * A logged-in user with the delivery store of Indiranagar (S101) chosen as the location screens
 * choose it, the given Veg Pizza items added on the menu screen, and the cart opened from the
 * menu's cart bar, loaded from the server cart.
 */
internal fun openCartFromMenu(mobile: String, items: List<String>): CartActivity {
    logIn(mobile)
    val app = RuntimeEnvironment.getApplication()
    val location = NextGenSetLocationViewModel()
    location.requestGetNearByStore("12.9719", "77.6412", "D")
    saveDeliveryStore(await("the delivery store") { location.nearByStores.value }.data, 12.9719, 77.6412, "Manual")

    ShadowChoreographer.setPaused(true) // the menu's shimmer and the cart's loader animate for ever
    val menu = Robolectric.buildActivity(MenuActivity::class.java,
        Intent(app, MenuActivity::class.java).putExtra("categoryId", "2")).setup().get()
    val list = settle("the Veg Pizza list", Duration.ofMillis(100)) {
        (menu.mAdapter.getItem(menu.binding.tabs.selectedTabPosition) as MenuListFragmentkt).menuListBinding?.menuList
            ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }
    for (name in items) {
        list.clickRow((list.adapter as MenuListAdapter).items!!.indexOfFirst { it.name == name }, R.id.quick_add)
    }
    menu.includebottomCartBar.cartButton.performClick()
    val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    settle("the priced cart", Duration.ofMillis(100)) { cart.cartProducts.size.takeIf { it == items.size } }
    return cart
}

/** A cart filled on the menu, priced by the stand-in from its menu data, and validated for the order. */
@RunWith(RobolectricTestRunner::class)
class CartTest : AppTest() {
    private val rupees get() = RuntimeEnvironment.getApplication().getString(R.string.rupees)

    private fun validate(screen: CartActivity, price: String): BaseResponseModel {
        // The body SelectedPaymentController.submitOrder sends for a delivery order.
        val body = JsonObject()
        body.addProperty("cartId", PrefUtil.getString(screen, "pref_cart_id", ""))
        body.addProperty("price", price)
        body.addProperty("deliveryType", "D")
        var answer: BaseResponseModel? = null
        CartRepository.hitValidateOrder(HashMap(), body).observeForever { answer = it as BaseResponseModel? }
        return await("the validation") { answer }
    }

    @Test
    fun twoItemsArePricedFromTheMenuAndValidated() {
        val screen = openCartFromMenu("9000000101", listOf("Classic Margherita", "Garden Fresh Veggie"))

        // Regular sizes 109 + 209 = 318; delivery 30 below the store's 400; GST 5% of 348 = 17.40.
        assertEquals(listOf("Classic Margherita x1", "Garden Fresh Veggie x1"),
            screen.cartProducts.map { it.product.name + " x" + it.quantity })
        assertEquals("2 Items | ${rupees}365.40", screen.mPriceAtToolBar.text.toString())
        assertEquals("${rupees}365.40", screen.tvNewPaymentAmount.text.toString())
        val bill = settle("the bill", Duration.ofMillis(100)) { screen.rvCartPrices.texts().takeIf { it.contains("Grand Total") } }
        for (line in listOf("Item Total", "318", "Delivery Charges", "30", "Taxes", "17.40", "Grand Total", "365.40")) {
            assertTrue("$line in $bill", bill.any { it.endsWith(line) })
        }

        val valid = validate(screen, screen.cart.displayNetPrice)
        assertEquals("SUCCESS", valid.status)
        assertNull(valid.errors)

        // A price the cart no longer shows is refused with the total the server holds.
        val stale = validate(screen, "318")
        assertEquals("error", stale.status.lowercase())
        assertEquals("Your cart total is now ₹365.40. Please review your cart", stale.displayMsg)
    }
}
