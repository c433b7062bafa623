package com.garrinor.activity.order

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.payment.PaymentWebResponse
import com.core.data.models.SubmitOrderModel
import com.core.data.models.cart.ServerCartItem
import com.core.database.CartORM
import com.core.preferances.PrefUtil
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.activity.cart.CartActivity
import com.garrinor.controllers.GenericApiController
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.repository.CartRepository
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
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
import testsupport.logIn
import java.time.Duration

/** My orders: the placed order listed, its details opened, and Reorder filling the cart with its items. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryReorderTest : AppTest() {
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun pastOrderOpensItsDetailsAndReorderFillsTheCart() {
        placeCashOrder("9822233344", 2)
        val app = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true)
        val history = Robolectric.buildActivity(OrderHistoryActivity::class.java, Intent(app, OrderHistoryActivity::class.java)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_order_history)!!
        val row = await("the order in the list") {
            main.idleFor(Duration.ofMillis(100))
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(row.findViewById<TextView>(R.id.tv_items)!!.text.contains("Classic Margherita"))

        row.performClick()
        val detailsIntent = shadowOf(history).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, detailsIntent.component?.className)
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, detailsIntent).setup().get()
        assertEquals("Classic Margherita", details.orderResponse.items[0].product.name)
        assertTrue(details.findViewById<TextView>(R.id.tv_order_num)!!.text.contains(details.orderResponse.store.orderId))

        details.findViewById<View>(R.id.btn_re_order)!!.performClick()
        val cartIntent = shadowOf(details).nextStartedActivity
        assertEquals(CartActivity::class.java.name, cartIntent.component?.className)
        assertEquals(details.orderResponse.id, cartIntent.getStringExtra("reorderid"))
        val cart = Robolectric.buildActivity(CartActivity::class.java, cartIntent).setup().get()
        val lines = await("the reordered cart") {
            main.idleFor(Duration.ofMillis(100))
            CartORM.getCartItems().takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("101" to 2), lines.map { it.productId to it.qty })
        assertTrue(cart.cart.validItems.any { it.product.name == "Classic Margherita" && it.quantity == "2" })
    }
}

/**
 * Logged in at a takeaway store, a cart of [quantity] pizzas is submitted with cash, as checkout
 * submits it; the answer is the order's payment response.
 */
internal fun placeCashOrder(mobile: String, quantity: Int): PaymentWebResponse {
    logIn(mobile)
    val app = RuntimeEnvironment.getApplication()
    GenericApiController.getInstance().fetchConfig()
    await("the config") { PrefUtil.getString(app, "pref_config_response", "")!!.ifEmpty { null } }
    PrefUtil.putString(app, "store_id", "S101")
    PrefUtil.putString(app, "order_type", "P")
    PrefUtil.putBoolean(app, "pref_is_delivery", false)
    val cartId = PrefUtil.getString(app, "pref_cart_id", "")!!
    val items = JsonParser.parseString("""{"items":[{"quantity":$quantity,"productId":"10101","categoryName":"Veg Pizza"}]}""").asJsonObject
    val filled = CartRepository.hitCartItems(HashMap(), items, 1, Constants.CART_DETAILS_URL.replace("xxx", cartId) + "/items")
    assertEquals("SUCCESS", await("the cart") { filled.value as ServerCartItem? }.status)
    val body = JsonParser.parseString(
        """{"cartId":"$cartId","storeId":"S101","deliveryType":"P","primaryPaymentId":"CASH","userDetail":{"mobile":"$mobile"}}"""
    ).asJsonObject
    val submitted = CartRepository.submitOrder(body, HashMap(), SelectedPaymentController.SUBMIT_ORDER_URL)
    val payment = await("the order") { submitted.value as SubmitOrderModel? }.initiateOrderPaymentResponse
    assertEquals("THANKYOU", payment.action)
    return payment
}
