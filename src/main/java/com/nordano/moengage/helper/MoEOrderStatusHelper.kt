/*
 * Builds MoEngage event maps of order details and sends each with MoengageEventBuilder.create()
 * followed by trackEvent. The confirmation event turns each ordered item into entries in parallel
 * JSON arrays. The status event is sent only when the stage has changed, and the order id is then
 * forwarded to MoEHomeEventsHelper. Any exception is caught and printed, so a failure drops the
 * event instead of reaching the caller.
 */
package com.nordano.moengage.helper

import android.content.Context
import com.core.data.models.orders.TrackOrderResponse
import com.core.preferances.PrefUtil
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.getOrderTypeLabel
import org.json.JSONArray
import java.util.HashMap

object MoEOrderStatusHelper {

     fun trackOrderConfirmation(context: Context,trackOrderResponse: TrackOrderResponse, status:String?,
                                orderId:String?, moveJust : Boolean) {
        try {
            val map: HashMap<String, Any?> = HashMap()
            map["Event"] =
                "Order Confirmation Status"
            map["Order ID"] = orderId
            map["Status"] = status
            // A null order summary makes this read throw, which the catch turns into no event at
            // all.
            map["Total Amount"] = trackOrderResponse.orderSummary.netPrice
            val productName = JSONArray()
            // The name, id, size, MRP and category arrays all walk the same item list, so index i
            // in each refers to the same item.
            trackOrderResponse.orderSummary?.items?.forEach { item ->
                productName.put(item.product.name)
            }
            map["Product Name"] = productName
            map["DeliveryType"] = getOrderTypeLabel(context)
            map["Discount Amount"] = trackOrderResponse.orderSummary.discount
            var paymentMode = ""
            // Payment keys such as "UPI" and "Wallet" become "UPI & Wallet"; a missing response
            // gives "".
            trackOrderResponse.orderSummary?.let {
                paymentMode = it.paymentResponse?.keys?.joinToString(" & ") ?: ""
            }
            map["Payment Mode"] = paymentMode

            val productID = JSONArray()
            trackOrderResponse.orderSummary?.items?.forEach { item ->
                productID.put(item.product.id)
            }
            map["Item ID"] = productID

            val sizePieces = JSONArray()
            trackOrderResponse.orderSummary?.items?.forEach { item ->
                sizePieces.put(item.product.sizeName ?: "NA")
            }
            map["Size (Pieces)"] = sizePieces

            val mrpProduct = JSONArray()
            trackOrderResponse.orderSummary?.items?.forEach { item ->
                mrpProduct.put(item.pricePerQty)
            }
            map["MRP"] = mrpProduct

            val productCategory = JSONArray()
            trackOrderResponse.orderSummary?.items?.forEach { item ->
                productCategory.put(item.productType)
            }
            map["Product Category"] = productCategory
            map["Coupon Code"] = PrefUtil.getString(context, "pref_selected_deal_id", "")
            // Reads the same preference as the coupon code, so an empty deal id reports false.
            map["Coupon Applied"] =
                !PrefUtil.getString(context, "pref_selected_deal_id", "").isNullOrEmpty()
            map["Screen Name"] = "Order Status Screen"

            if (moveJust) {
                // Only added when moveJust is true.
                map["Store Order Number"] = trackOrderResponse.orderSummary.store.orderId
            }
            // create is called before every trackEvent in both methods.
            MoengageEventBuilder.create()
            MoengageEventBuilder.trackEvent(context, map,false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackOrderStatus(context: Context,
                         status: String?,
                         previousStage: String?,
                         currentStage: String,
                         orderId: String?,
    ) {
        try {
            val map: HashMap<String, Any?> = HashMap()
            // Case is ignored, so "Packed" after "packed" sends nothing; a null previousStage
            // never matches, so the event is sent.
            if (!currentStage.equals(previousStage, ignoreCase = true)) {
                map["Event"] = "Order Status"
                map["Status"] = status
                map["Screen Name"] = "Track Order Screen"
                MoengageEventBuilder.create()
                MoengageEventBuilder.trackEvent(context, map,false)

            }
            // The order id is forwarded only when it is non-null and non-empty, whether or not
            // the status event was sent.
            orderId?.let {
                if (orderId.isNotEmpty())
                MoEHomeEventsHelper.trackOrderTracking(context, it,status)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
