/*
 * Reports coupon and offer application results. trackCouponApply and trackOfferApply send success
 * or failure events through AmpBaseEventsHelper.trackBaseEvent. trackOfferApplication derives the
 * action, category, subcategory and the saved-payment and saved-address flags, then delegates to
 * trackOfferScreenEvent. trackOfferScreenEvent builds a raw attribute map and logs it straight to
 * AmplitudeEventBuilder. The cart id, subtotal and store id are read from PrefUtil at call time
 * with "" as the default, and each method prints and swallows exceptions.
 */
package com.nordano.amplitude.helper

import android.content.Context

import com.core.data.models.payment.PaymentOptions
import com.core.preferances.PrefUtil
import com.nordano.amplitude.AmplitudeEventBuilder

/**
 * Specialized helper for Coupon & Offer-related analytics events.
 */
object AmpOfferEventsHelper {

    /**
     * Track coupon apply success/failure.
     */
    @JvmStatic
    fun trackCouponApply(
        context: Context,
        status: String?,
        screenName: String?,
        previousScreenName: String?,
        couponSuccessValue: String?,
        couponFailureValue: String?,
        isSuccess: Boolean
    ) {
        // isSuccess also decides which optional value is sent. A success fills couponAmount from
        // couponSuccessValue, a failure fills failureReason from couponFailureValue, and the other
        // field stays null.
        val eventName = if (isSuccess) "Coupon_Apply_Success" else "Coupon_Apply_Failure"
        
        try {
            // The cart id and subtotal come from preferences at the moment of the call, so they
            // reflect whatever cart state was last stored.
            AmpBaseEventsHelper.trackBaseEvent(
                context = context,
                eventName = eventName,
                userAction = "click",
                sectionName = "coupon input bar",
                category = "coupon and offers",
                screenName = screenName,
                previousScreenName = previousScreenName,
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                subtotal = PrefUtil.getString(context, "cart_total", ""),
                couponName = status,
                couponAmount = if (isSuccess) couponSuccessValue else null,
                failureReason = if (!isSuccess) couponFailureValue else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track Offer screen related events (apply/display).
     */
    @JvmStatic
    fun trackOfferScreenEvent(
        context: Context?,
        action: String?,
        category: String?,
        subcategory: String?,
        failureReason: String?,
        cartId: String?,
        couponOrOfferName: String?,
        couponAmount: String?,
        deliveryCharge: String?,
        subtotal: String?,
        paymentMethodSaved: String?,
        paymentMethod: String?,
        addressSaved: String?,
        address: String?,
        screenName: String?,
        previousScreenName: String?,
        potentialDiscount: Float?
    ) {
        // A null context fails at the context!! call below with a NullPointerException, which the
        // catch prints, so no event is logged.
        try {
            // The map keys are the literal attribute names sent to Amplitude. Null arguments stay
            // in the map as null values. potentialDiscount is converted with toString, so 12.5f
            // becomes "12.5".
            val eventAttributes = hashMapOf<String, Any?>(
                "Event Name" to "Offer_Screen",
                "Event Action" to action,
                "category" to category,
                "subcategory" to subcategory,
                "failure_reason" to failureReason,
                "Cart Id" to cartId,
                "Coupon/Offer Name" to couponOrOfferName,
                "Coupon Amount" to couponAmount,
                "Delivery charge" to deliveryCharge,
                "Subtotal" to subtotal,
                "Payment Method Saved" to paymentMethodSaved,
                "Payment Method" to paymentMethod,
                "Address Saved" to addressSaved,
                "Address" to address,
                "screenname" to screenName,
                "previous_screenname" to previousScreenName,
                "potential discount amount" to potentialDiscount?.toString()
            )
            // Unlike the other events in this helper, this one is logged from the map above rather
            // than through AmpBaseEventsHelper.trackBaseEvent.
            AmplitudeEventBuilder.getInstance().logEvent(context!!, eventAttributes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Aggregated Coupon application tracker.
     */
    @JvmStatic
    fun trackOfferApplication(
        context: Context,
        couponName: String?,
        isCoupon: Boolean,
        couponInput: String?,
        success: Boolean?,
        screenName: String?,
        previousScreenName: String?,
        couponAmount: String?,
        failureReason: String?,
        options: PaymentOptions?,
        deliveryCharge: String?,
        potentialDiscount: Float?
    ) {
        // For coupons, a non-null couponInput gives "coupon input attempted" and a null one gives
        // "coupon applied". For offers, couponInput is ignored and the action is always "offer
        // applied".
        val action = if (isCoupon) {
            if (couponInput != null) "coupon input attempted" else "coupon applied"
        } else {
            "offer applied"
        }

        // success works as three states. true and false pick the success or failure label, and
        // null, for example a plain input attempt, leaves the subcategory null.
        val subCategory = if (isCoupon) {
            when (success) {
                true -> "coupon application success"
                false -> "coupon application failure"
                else -> null
            }
        } else {
            when (success) {
                true -> "offer application success"
                false -> "offer application failure"
                else -> null
            }
        }

        // A non-null paymentId sets "Payment Method Saved" to "yes" and is sent as the payment
        // method. No options, or a null id, gives "no".
        val paymentId = options?.paymentId
        // An empty store id, which is the preference default, makes "Address Saved" "no", and the
        // store id itself is sent as "Address".
        val storeId = PrefUtil.getString(context, "store_id", "") 
        val category = if (isCoupon) "coupon application" else "offer application"

        try {
            trackOfferScreenEvent(
                context = context,
                action = action,
                category = category,
                subcategory = subCategory,
                failureReason = failureReason,
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                couponOrOfferName = couponName,
                couponAmount = if (success == true) couponAmount else null,
                deliveryCharge = deliveryCharge,
                subtotal = PrefUtil.getString(context, "cart_total", ""),
                paymentMethodSaved = if (paymentId != null) "yes" else "no",
                paymentMethod = paymentId,
                addressSaved = if (storeId!!.isEmpty()) "no" else "yes",
                address = storeId,
                screenName = screenName,
                previousScreenName = previousScreenName,
                potentialDiscount = potentialDiscount
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track Offer apply success/failure.
     */
    @JvmStatic
    fun trackOfferApply(
        context: Context,
        offerName: String?,
        screenName: String?,
        previousScreenName: String?,
        offerSuccessValue: String?,
        offerFailureValue: String?,
        isSuccess: Boolean
    ) {
        // Follows the same pattern as trackCouponApply, but uses offer event names and passes
        // offerName as the coupon name.
        val eventName = if (isSuccess) "Offer_Apply_Success" else "Offer_Apply_Failure"

        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context = context,
                eventName = eventName,
                userAction = "click",
                sectionName = "coupon input bar",
                category = "coupon and offers",
                screenName = screenName,
                previousScreenName = previousScreenName,
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                subtotal = PrefUtil.getString(context, "cart_total", ""),
                couponAmount = if (isSuccess) offerSuccessValue else null,
                failureReason = if (!isSuccess) offerFailureValue else null,
                couponName = offerName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
