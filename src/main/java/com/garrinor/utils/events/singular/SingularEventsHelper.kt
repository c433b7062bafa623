/*
 * Turns order and cart data into string-keyed maps and sends them to the Singular SDK as named
 * events. Every map goes through sendEvent, which serializes it with Gson into a JSONObject before
 * the SDK call, so every value must be Gson-serializable and lists become JSON arrays. sendEvent
 * and sendCartUpdateEvent catch any exception and only print its stack trace, so a failed send
 * never reaches the caller.
 */
package com.garrinor.utils.events.singular

import com.core.data.models.orders.OrderResponse
import com.google.gson.Gson
import com.singular.sdk.Singular
import org.json.JSONObject

public object SingularEventsHelper  {

    fun sendEvent(eventName: String, values: HashMap<String, Any?>) {
        try {
            var jsonData = JSONObject(Gson().toJson(values))
            Singular.c(eventName, jsonData)
            jsonData.toString()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun buildOrderEventMap(response: OrderResponse): HashMap<String, Any?> {

        // content_id, content_type, content and quantity each hold one entry per order item, in
        // item order.
        val contentType = ArrayList<String>()
        val contentId = ArrayList<String>()
        val productType = ArrayList<String?>()
        val quantity = ArrayList<String>()

        response.items.forEach { cartItem ->
            contentId.add(cartItem.product.id)
            // A null product or a null veg flag counts as "Non-Veg"; only an explicit true gives
            // "Veg".
            contentType.add(if ((cartItem.product?.veg) == true) "Veg" else "Non-Veg")
            productType.add(cartItem.productType)
            quantity.add(cartItem.quantity.toString())
        }
        var paymentLabel = ""
        if (response.paymentResponse != null) {
            // put payment_mode details.
            val paymentLabelArray = ArrayList<String>()
            // Labels from each payment entry with a non-null label are joined in the map's
            // iteration order, e.g. "Card" and "Wallet" give "Card & Wallet".
            for (curEntry in response.paymentResponse.values) {
                if (curEntry.paymentLabel != null) {
                    paymentLabelArray.add(curEntry.paymentLabel)
                }
            }
            paymentLabel = paymentLabelArray.joinToString(" & ")
        }
        val map = hashMapOf<String, Any?>()
        map["af_currency"] = "INR"
        // af_revenue and discount are always set, even when null, while order_id, storeorderid,
        // deliveryType and payment_mode are added only when present.
        map["af_revenue"] = response.netPrice
        map["content_type"] = contentType
        map["content_id"] = contentId
        map["content"] = productType
        map["quantity"] = quantity
        if (response.orderId != null) map["order_id"] = response.orderId ?: ""
        if (response.store?.orderId != null) {
            map["storeorderid"] = response.store?.orderId ?: ""
        }
        if (response.deliveryType != null) {
            map["deliveryType"] = response.deliveryType
        }
        map["discount"] = response.discount
        if (paymentLabel.isNotEmpty()) {
            map["payment_mode"] = paymentLabel
        }

        return map
    }

    fun sendCartUpdateEvent(addToCart: Boolean, isNonVeg: Boolean, productId: String?, productType: String?, quantity: Int?, netPrice: String) {
        try {
            // Send add to cart or remove from cart event
            val eventName: String = if (addToCart) {
                SingularConstants.ADD_TO_CART
            } else {
                SingularConstants.REMOVE_FROM_CART
            }
            val map = hashMapOf<String, Any?>()
            // The flag is inverted here: true yields "Non-Veg", the opposite sense of the veg flag
            // read in buildOrderEventMap.
            map["content_type"] = if (isNonVeg) "Non-Veg" else "Veg"
            map["content_id"] = productId
            map["content"] = productType
            map["quantity"] = quantity
            map["price"] = netPrice
            sendEvent(eventName, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
