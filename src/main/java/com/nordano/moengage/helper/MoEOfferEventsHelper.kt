/*
 * Reports a click on an offer in the deals and offers list, sending its coupon code, its position
 * and whether it belongs to the payment offers group.
 */
package com.nordano.moengage.helper

import android.content.Context
import com.nordano.moengage.MoengageEventBuilder

object MoEOfferEventsHelper {

    /**
     * Track offer clicks on Deals and Offers screen.
     *
     */
    fun trackOfferClicked(
        context: Context,
        couponCode: String?, offerIndex: Int, isPaymentOffer: Boolean
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Deals and Offers"
            attributes["Coupon Code"] = couponCode
            // The flag picks one of two fixed category labels.
            attributes["Offer Category"] = if (isPaymentOffer) "PAYMENT OFFERS" else "ALL OFFERS"
            attributes["Offer Index"] = offerIndex
            MoengageEventBuilder.trackEvent(context, attributes, true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
