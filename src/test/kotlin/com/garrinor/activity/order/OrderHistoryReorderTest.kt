/*
 * Drives the order history list, order details, one-click reorder countdown and the home screen's
 * reorder shortcut in Robolectric, each test first putting a real order on the backend through the
 * helpers at the end of the file. placeDeliveryOrder builds on openDeliveryCart, which builds on
 * openCartWithTwoPizzas, so a delivery order goes through the cart's UI. placeCashOrder skips the
 * UI and calls CartRepository directly. The main looper does not run on its own here, so every
 * wait advances it with idleFor inside an await loop. The helpers write store_id, order_type and
 * the delivery flag to prefs before opening screens that read them.
 */
package com.garrinor.activity.order

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.AddressModel
import com.core.data.models.UserDetail
import com.core.data.models.payment.PaymentWebResponse
import com.core.data.models.SubmitOrderModel
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.MenuSize
import com.core.database.CartORM
import com.core.database.SavedAddressORM
import com.core.helper.MenuHelper
import com.core.preferances.PrefUtil
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.home.HomeActivity
import com.garrinor.activity.payment.OrderConfirmationActivity
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.npscsat.ui.NpsCsatActivity
import com.garrinor.npscsat.ui.deliveredOrder
import com.garrinor.nextgen.viewmodels.NextGenAddressViewModel
import com.garrinor.repository.CartRepository
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.device.AndroidKeyStoreProvider
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn
import java.time.Duration

/**
 * My orders: the placed order listed, its details opened, and Reorder filling the cart with its items;
 * the one-click reorder countdown; the home screen's reorder shortcut.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryReorderTest : AppTest() {
    /**
     * Advancing this looper's clock runs the posted network callbacks and timers. Nothing else
     * moves them.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun pastDeliveryOrderOpensItsDetailsAndReorderFillsTheCart() {
        placeDeliveryOrder("9822233344")
        val app = RuntimeEnvironment.getApplication()
        val history = Robolectric.buildActivity(OrderHistoryActivity::class.java, Intent(app, OrderHistoryActivity::class.java)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_order_history)!!
        // await repeats the block until it returns non-null. Each pass lets 100 ms of callbacks
        // run, then measures and lays out the list by hand because no window does. Until a row is
        // bound, findViewHolderForAdapterPosition returns null.
        val row = await("the order in the list") {
            main.idleFor(Duration.ofMillis(100))
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(row.findViewById<TextView>(R.id.tv_items)!!.text.contains("Classic Margherita"))

        row.performClick()
        // Robolectric only records the started intent, so the details screen is built from it by
        // hand.
        val detailsIntent = shadowOf(history).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, detailsIntent.component?.className)
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, detailsIntent).setup().get()
        assertEquals("Classic Margherita", details.orderResponse.items[0].product.name)
        assertTrue(details.findViewById<TextView>(R.id.tv_order_num)!!.text.contains(details.orderResponse.store.orderId))

        // Reorder hands the order's id to the cart as "reorderid", checked below.
        details.findViewById<View>(R.id.btn_re_order)!!.performClick()
        val cartIntent = shadowOf(details).nextStartedActivity
        assertEquals(CartActivity::class.java.name, cartIntent.component?.className)
        assertEquals(details.orderResponse.id, cartIntent.getStringExtra("reorderid"))
        // the order's submit deleted the saved address the cart was delivering to
        val cart = Robolectric.buildActivity(CartActivity::class.java, cartIntent).setup().get()
        // The cart loads the reordered items asynchronously, and cartProducts stays empty until
        // they arrive.
        val products = await("the reordered cart") {
            main.idleFor(Duration.ofMillis(100))
            cart.cartProducts.takeIf { it.isNotEmpty() }
        }
        // The screen keeps quantity as a string and the local table as an int. Both reflect the
        // two Margheritas (product 101) that openCartWithTwoPizzas added.
        assertEquals(listOf("Classic Margherita" to "2"), products.map { it.product.name to it.quantity })
        assertEquals(listOf("101" to 2), CartORM.getCartItems().map { it.productId to it.qty })
    }

    @Test
    fun ratingAnOrderAfterTheNextPageListsTheFirstPageOnce() {
        logIn("9822233377")
        fetchConfig()
        // Six delivered orders are one more than the first page holds, so the sixth appears only
        // after paging.
        repeat(6) { deliveredOrder() } // the stand-in's page of five, and one more, open for rating
        try {
            val app = RuntimeEnvironment.getApplication()
            val history = Robolectric.buildActivity(OrderHistoryActivity::class.java, Intent(app, OrderHistoryActivity::class.java)).setup().get()
            val list = history.findViewById<RecyclerView>(R.id.rv_order_history)!!
            // The 600-pixel height lays out only the first rows. The helper returns the item count
            // once it satisfies the predicate.
            fun listed(what: String, count: (Int) -> Boolean) = await(what) {
                main.idleFor(Duration.ofMillis(100))
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 600)
                list.adapter!!.itemCount.takeIf(count)
            }
            listed("the first page") { it == 5 }
            // Scrolling far past the end brings in the next page, taking the count from 5 to 6.
            list.scrollBy(0, 100_000)
            listed("the next page") { it == 6 }

            list.getChildAt(0).findViewById<View>(R.id.lin_rate_order)!!.performClick()
            val rating = shadowOf(history).nextStartedActivityForResult
            assertEquals(NpsCsatActivity::class.java.name, rating.intent.component?.className)
            // A RESULT_OK from the rating screen makes the history reload from page one. The count
            // must settle at 5, not 11, so the first page is not appended to the six already
            // listed.
            shadowOf(history).receiveResult(rating.intent, Activity.RESULT_OK, Intent())
            assertEquals(5, listed("the reloaded list") { it != 6 })
        } finally {
            // Clearing the property keeps backend.stageSeconds from carrying into later tests in
            // the same JVM.
            System.clearProperty("backend.stageSeconds")
        }
    }

    @Test
    fun oneClickReorderCountdownCancelledSubmitsNothingAndRunOutPlacesTheOrderByCash() {
        val txn = placeDeliveryOrder("9822233355")
        val app = RuntimeEnvironment.getApplication()
        // These extras open the cart as a one-click reorder of txn, with its countdown shown.
        fun oneClick() = Robolectric.buildActivity(CartActivity::class.java, Intent(app, CartActivity::class.java)
            .putExtra("isReorder", true).putExtra("showTimer", true).putExtra("reorderid", txn)).setup().get()
        // The backend appends a line per request to this log. The checks look only at lines
        // written after seen.
        val log = java.io.File("target/backend.log")
        val cancelled = oneClick()
        await("the countdown") { main.idleFor(Duration.ofMillis(100)); cancelled.flTimer.takeIf { it.visibility == View.VISIBLE } }
        // seen is taken once the countdown shows, so later lines come from the cancel and the
        // second screen.
        val seen = log.readLines().size
        cancelled.findViewById<View>(R.id.tv_cancel_timer_order)!!.performClick()
        // Fifteen seconds is long enough for an uncancelled countdown to run out and submit. No
        // /orders/submit line may appear.
        main.idleFor(Duration.ofSeconds(15))
        assertEquals(View.GONE, cancelled.flTimer.visibility)
        assertFalse(log.readLines().drop(seen).any { it.contains("/orders/submit") })

        // This screen's countdown is left alone. When it runs out, the order is placed and the
        // confirmation screen starts.
        val timed = oneClick()
        await("the order confirmation screen") {
            main.idleFor(Duration.ofMillis(500))
            shadowOf(timed).nextStartedActivity?.takeIf { it.component?.className == OrderConfirmationActivity::class.java.name }
        }
        assertTrue(log.readLines().drop(seen).any { it.contains("placed (CASH") })
    }

    @Test
    fun homeReorderShortcutReordersTheLatestOrder() {
        placeCashOrder("9822233366", 3)
        val app = RuntimeEnvironment.getApplication()
        // The loader animates for ever, so frames stay paused to keep idling from spinning.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        // single() fails unless the home screen registered exactly one dynamic shortcut, whose
        // intent opens the cart.
        val shortcut = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.single()
        val cart = Robolectric.buildActivity(CartActivity::class.java, shortcut.intent).setup().get()
        val products = await("the reordered cart") {
            main.idleFor(Duration.ofMillis(100))
            cart.cartProducts.takeIf { it.isNotEmpty() }
        }
        // Three pizzas, as placeCashOrder submitted them.
        assertEquals(listOf("Classic Margherita" to "3"), products.map { it.product.name to it.quantity })
    }
}

/**
 * A logged-in user who added a delivery address (saved on the server and on the device, as the
 * add-address sheet saves it), with its store chosen, opens the cart with two pizzas the menu put in it.
 */
internal fun openDeliveryCart(mobile: String): CartActivity {
    // Saved addresses are encrypted with the device's key store, so the key store must be in place
    // before the address is saved below.
    AndroidKeyStoreProvider.install() // the device's key store, which encrypts saved addresses
    logIn(mobile)
    val app = RuntimeEnvironment.getApplication()
    fetchConfig()
    // requestAddAddress saves the address on the server. addAddressResult is null until the answer
    // comes back with the server's address_id.
    val addresses = NextGenAddressViewModel()
    addresses.requestAddAddress(AddressModel().apply {
        customer_address_name = "Home"; building_number = "12"; street_name = "80 Feet Road"; city = "Bengaluru"
        formatted_address = "80 Feet Road, Indiranagar, Bengaluru"
        latitude = "12.9716"; longitude = "77.6410"; userDetail = UserDetail().apply { this.mobile = mobile }
    })
    val home = await("the saved address") { addresses.addAddressResult.value }
    // The server's answer is stored on the device under its id, as the add-address sheet does.
    SavedAddressORM.saveDeliveryAddress(app, home.address_id, Gson().toJson(home), false)
    // These prefs make the cart deliver to this address from store S101.
    PrefUtil.putString(app, "address_id", home.address_id)
    PrefUtil.putString(app, "store_id", "S101")
    PrefUtil.putString(app, "order_type", "DELIVERY")
    PrefUtil.putBoolean(app, "pref_is_delivery", true)
    val cart = openCartWithTwoPizzas()
    // The last payment option shows once the cart has finished loading, so Place order can be
    // clicked.
    await("the last payment option") {
        cart.findViewById<TextView>(R.id.tv_new_payment_option)!!.takeIf { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
    }
    return cart
}

/** The cart screen opened with two pizzas the menu put in it. */
internal fun openCartWithTwoPizzas(): CartActivity {
    val app = RuntimeEnvironment.getApplication()
    val pizza = MenuProducts().apply {
        productId = "101"; name = "Classic Margherita"; productType = "PIZZA"; categoryName = "Veg Pizza"
        sizes = arrayListOf(MenuSize().apply { sizeId = 10101; sizeCode = "R"; name = "Regular"; price = "109" })
        defaultSizeId = 10101
    }
    // The cart tables outlive a test, so they are emptied first and the cart ends up with only
    // these two pizzas.
    CartORM.clearCart(app) // the tables outlive a test
    // The quantity is passed as the string "2". The key comes from MenuHelper for this product and
    // its default size.
    CartORM.addToCart(app, null, Gson().toJson(pizza), pizza.productId, MenuHelper.buildProductKey(pizza), "2")
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(CartActivity::class.java, Intent(app, CartActivity::class.java)).setup().get()
}

/** The cart's Place order with cash on delivery, through the cash sheet's countdown; the answer is the order's transaction id. */
internal fun placeDeliveryOrder(mobile: String): String {
    val cart = openDeliveryCart(mobile)
    // Place order uses cash on delivery. The cash sheet's countdown then leads to the confirmation
    // screen.
    cart.findViewById<View>(R.id.tv_new_place_order)!!.performClick()
    val confirmation = await("the order confirmation screen") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(cart).nextStartedActivity?.takeIf { it.component?.className == OrderConfirmationActivity::class.java.name }
    }
    // the cash sheet's countdown runs out
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    // The !! fails the test if the confirmation intent lacks the transaction id.
    return confirmation.getStringExtra("ordertransactionid")!!
}

/**
 * Logged in at a takeaway store, a cart of [quantity] pizzas is submitted with cash, as checkout
 * submits it; the answer is the order's payment response.
 */
internal fun placeCashOrder(mobile: String, quantity: Int): PaymentWebResponse {
    logIn(mobile)
    val app = RuntimeEnvironment.getApplication()
    fetchConfig()
    PrefUtil.putString(app, "store_id", "S101")
    PrefUtil.putString(app, "order_type", "P")
    PrefUtil.putBoolean(app, "pref_is_delivery", false)
    // The items URL is CART_DETAILS_URL with "xxx" replaced by this cart id and "/items" appended.
    val cartId = PrefUtil.getString(app, "pref_cart_id", "")!!
    // productId here is 10101, the Regular size id from openCartWithTwoPizzas, not the product id
    // 101.
    val items = JsonParser.parseString("""{"items":[{"quantity":$quantity,"productId":"10101","categoryName":"Veg Pizza"}]}""").asJsonObject
    val filled = CartRepository.hitCartItems(HashMap(), items, 1, Constants.CART_DETAILS_URL.replace("xxx", cartId) + "/items")
    // await polls the LiveData until the server cart arrives. A status other than SUCCESS fails
    // here.
    assertEquals("SUCCESS", await("the cart") { filled.value as ServerCartItem? }.status)
    val body = JsonParser.parseString(
        """{"cartId":"$cartId","storeId":"S101","deliveryType":"P","primaryPaymentId":"CASH","userDetail":{"mobile":"$mobile"}}"""
    ).asJsonObject
    // Delivery type "P" and primary payment CASH submit a takeaway cash order. The THANKYOU action
    // is checked before the response is returned.
    val submitted = CartRepository.submitOrder(body, HashMap(), SelectedPaymentController.SUBMIT_ORDER_URL)
    val payment = await("the order") { submitted.value as SubmitOrderModel? }.initiateOrderPaymentResponse
    assertEquals("THANKYOU", payment.action)
    return payment
}
