/*
 * Sends order status screen events. The cancel, help, directions and rating entry points all go
 * through sendOrderStatusClick and differ only in the category label and, for rating, the rating
 * value. Order id, store id and delivery type are read from the OrderResponse at send time. The
 * screen name is fixed rather than taken from the caller.
 */
package com.nordano.amplitude.helper

import android.content.Context
import com.core.data.models.orders.OrderResponse

/**
 * Order status screen events. Each carries the order id, its order type and the payment mode.
 */
object AmpOrderStatusEventsHelper {

    /**
     * A null order still sends the click, with order id, store id and order type all null.
     */
    fun trackOrderCancelled(context: Context, previousScreenName: String?, paymentMode: String?, order: OrderResponse?) =
        sendOrderStatusClick(context, "cancel order", previousScreenName, paymentMode, order, null)

    fun trackHelpClicked(context: Context, previousScreenName: String?, paymentMode: String?, order: OrderResponse?) =
        sendOrderStatusClick(context, "help", previousScreenName, paymentMode, order, null)

    fun trackDirectionsClicked(context: Context, previousScreenName: String?, paymentMode: String?, order: OrderResponse?) =
        sendOrderStatusClick(context, "directions", previousScreenName, paymentMode, order, null)

    /** The order rated from the status screen. */
    fun logRatingEvent(
        context: Context,
        previousScreenName: String?,
        paymentMode: String?,
        order: OrderResponse?,
        rating: String?
    ) = sendOrderStatusClick(context, "rating", previousScreenName, paymentMode, order, rating)

    private fun sendOrderStatusClick(
        context: Context,
        category: String,
        previousScreenName: String?,
        paymentMode: String?,
        order: OrderResponse?,
        rating: String?
    ) {
        try {
            // The order id is the subcategory, and the screen slot is always "Order Status
            // Screen". rating is non-null only when logRatingEvent passes it in.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Click", "click", "order status", null, null, category, order?.orderId,
                "Order Status Screen", previousScreenName,
                storeID = order?.store?.id,
                rating = rating,
                orderType = order?.deliveryType,
                paymentMethod = paymentMode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The screen shown while an order's outcome is unknown. */
    fun logUnconfirmedOrderEvent(context: Context, previousScreenName: String?) {
        try {
            // Has no order data: only the fixed labels and the previous screen are sent.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Impression", "impression", "order status", null, null, "order unknown",
                null, "Order Unknown Screen", previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
