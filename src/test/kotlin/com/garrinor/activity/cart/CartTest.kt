package com.garrinor.activity.cart

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.AddressModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.UserDetail
import com.core.preferances.PrefUtil
import com.core.preferances.saveDeliveryStore
import com.google.gson.JsonObject
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.adapters.MenuListAdapter
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.nextgen.activities.location_and_address.NextGenSelectTakeAwayOrDineInStoreActivity
import com.garrinor.nextgen.activities.splash.chooseTakeawayStore
import com.garrinor.nextgen.bottomsheet.NextGenSelectAddressBottomSheet
import com.garrinor.nextgen.viewmodels.NextGenAddressViewModel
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
 * choose it (or the [takeaway] store), the given Veg Pizza items added on the menu screen, and the
 * cart opened from the menu's cart bar, loaded from the server cart.
 */
internal fun openCartFromMenu(mobile: String, items: List<String>, takeaway: String? = null): CartActivity {
    logIn(mobile)
    val app = RuntimeEnvironment.getApplication()
    if (takeaway != null) chooseTakeawayStore(takeaway) else {
        val location = NextGenSetLocationViewModel()
        location.requestGetNearByStore("12.9719", "77.6412", "D")
        saveDeliveryStore(await("the delivery store") { location.nearByStores.value }.data, 12.9719, 77.6412, "Manual")
    }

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

private val rupees get() = RuntimeEnvironment.getApplication().getString(R.string.rupees)

/** A cart filled on the menu, priced by the stand-in from its menu data, and validated for the order. */
@RunWith(RobolectricTestRunner::class)
class CartTest : AppTest() {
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

/** Change on a delivery cart, another saved address picked on the address sheet: its store prices the cart. */
@RunWith(RobolectricTestRunner::class)
class CartAddressChangeTest : AppTest() {
    @Test
    fun anotherSavedAddressChosenOnTheCartIsShownAndPricesIt() {
        val mobile = "9000000103"
        val screen = openCartFromMenu(mobile, listOf("Classic Margherita"))
        // An address in Jayanagar, saved on the stand-in as the add-address form saves it.
        val addresses = NextGenAddressViewModel()
        addresses.requestAddAddress(AddressModel().apply {
            building_number = "5"; street_name = "11th Main Road"; latitude = "12.9300"; longitude = "77.5840"
            userDetail = UserDetail().apply { this.mobile = mobile }
        })
        await("the saved address") { addresses.addAddressResult.value }

        screen.findViewById<View>(R.id.tv_change_new_address)!!.performClick()
        val sheet = settle("the address sheet") {
            screen.supportFragmentManager.fragments.filterIsInstance<NextGenSelectAddressBottomSheet>().firstOrNull()?.view
        }
        sheet.findViewById<RecyclerView>(R.id.rv_address_list)!!.clickRow(0)
        // 109 at Jayanagar's prices (5% lower) = 103.55, its delivery charge 25, GST 5% of 128.55.
        settle("the cart priced at Jayanagar", Duration.ofMillis(100)) { screen.tvNewPaymentAmount.text.toString().takeIf { it == "${rupees}134.98" } }
        assertEquals("S103", PrefUtil.getString(screen, "store_id", ""))
        assertEquals("5, 11th Main Road", screen.tvNewHouseNo.text.toString())
        assertEquals("Jayanagar,Bengaluru", screen.tvNewAddress.text.toString())
    }
}

/** Change on a takeaway cart, another store picked on the store screen: the cart names it and is priced there. */
@RunWith(RobolectricTestRunner::class)
class CartTakeawayStoreChangeTest : AppTest() {
    @Test
    fun anotherTakeawayStoreChosenOnTheCartIsNamedAndPricesIt() {
        val screen = openCartFromMenu("9000000102", listOf("Classic Margherita"), takeaway = "S103")
        chooseNearestStore(screen)

        assertEquals("Garrinor Koramangala", screen.tvNewStoreName.text.toString())
        assertEquals("80 Feet Road, 4th Block, Koramangala", screen.tvNewStoreAddress.text.toString())
        // 109 at Koramangala's prices (Jayanagar's are 5% lower), GST 5%.
        settle("the cart priced at Koramangala", Duration.ofMillis(100)) { screen.tvNewPaymentAmount.text.toString().takeIf { it == "${rupees}114.45" } }
    }
}

/** Change on a takeaway cart, another store picked: the order times offered are the new store's. */
@RunWith(RobolectricTestRunner::class)
class CartStoreChangeOrderTimesTest : AppTest() {
    @Test
    fun anotherTakeawayStoreChosenOnTheCartOffersItsOwnOrderTimes() {
        // Whitefield opens at 11:00, Koramangala at midnight.
        val screen = openCartFromMenu("9000000104", listOf("Classic Margherita"), takeaway = "S104")
        val whitefieldToday = settle("Whitefield's order times", Duration.ofMillis(100)) { screen.dateOptions.firstOrNull()?.startTime }
        chooseNearestStore(screen)
        settle("Koramangala's order times", Duration.ofMillis(100)) {
            screen.dateOptions.firstOrNull()?.takeIf { it.startTime == whitefieldToday - 11 * 3600 }
        }
    }
}

/** Change, then the store screen's first store, the nearest to the cart's point (Koramangala). */
private fun chooseNearestStore(screen: CartActivity) {
    screen.findViewById<View>(R.id.tv_change_new_pickup)!!.performClick()
    val toStores = shadowOf(screen).nextStartedActivityForResult
    val stores = Robolectric.buildActivity(NextGenSelectTakeAwayOrDineInStoreActivity::class.java, toStores.intent).setup().get()
    val navHost = stores.supportFragmentManager.findFragmentById(R.id.nav_host_near_by_stores) as NavHostFragment
    val list = await("the store list") { navHost.childFragmentManager.fragments.firstOrNull() }.requireView().findViewById<RecyclerView>(R.id.rv_stores)!!
    list.clickRow(0, R.id.btn_select)
    await("the store stored") { stores.isFinishing.takeIf { it } }
    shadowOf(screen).receiveResult(toStores.intent, shadowOf(stores).resultCode, shadowOf(stores).resultIntent)
}
