/*
 * Builds analytics events shared by several screens. Each method fills a fresh map of attribute
 * names to values, sets the "Event" key to the event's name and passes the map, with a context, to
 * MoengageEventBuilder.trackEvent. Some values come from the arguments; others are read at call
 * time from PrefUtil or CoreModuleInitializer.getAppInfo, so the event reflects whatever those
 * stores hold when the method runs. The methods keep no state and need no call order. Most wrap
 * their work in a try block that prints and swallows any exception, so a failure drops that one
 * event instead of reaching the caller.
 */
package com.nordano.moengage.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.core.CoreModuleInitializer
import com.core.data.AppInfo
import com.core.data.models.orders.OrderResponse
import com.core.data.models.payment.PaymentOptions
import com.core.preferances.PrefUtil
import com.nordano.moengage.MoengageEventBuilder
import com.garrinor.activity.BaseActivity

/**
 * Contains common events which are used in multiple classes in an app.
 */
object MoEBaseEventsHelper {

    /**
     * Trace event when order type changes from home screen.
     * @param orderType is the new order type.
     */
    fun trackOrderType(context: Context, orderType: String?, takeawaySubType: String?) {
        try {
            // A new map is made on each call, so no attributes carry over between events. Null
            // arguments are stored as null values, not skipped.
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Type Of Order"
            attributes["Screen Name"] = "Home Screen"
            attributes["Order Type"] = orderType
            attributes["Takeaway Sub Type"] = takeawaySubType
            // Passes true as the third argument, as trackPaymentFailed does; the other methods in
            // this object pass false.
            MoengageEventBuilder.trackEvent(context, attributes, true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks the wallet balance when it is positive.
     */
    @JvmStatic
    fun trackWalletBalance(context: BaseActivity, screenName: String?) {
        // Only a balance above zero is reported; a stored balance of 0 or less sends nothing.
        // There is no try block here, so an exception from PrefUtil or the tracker reaches the
        // caller.
        if (PrefUtil.getDouble(context, "wallet_balance") > 0) {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Wallet"
            attributes["Screen Name"] = screenName
            // The balance is read a second time and sent as text, so a stored 150.0 is sent as
            // "150.0".
            attributes["Cashback Points Balance"] =
                PrefUtil.getDouble(context, "wallet_balance").toString()
            MoengageEventBuilder.trackEvent(context, attributes, false)
        }
    }

    /**
     * Track event when payment is failed during paying the bill.
     */
    @JvmStatic
    fun trackPaymentFailed(
        context: AppCompatActivity,
        paymentOptions: PaymentOptions,
        price: String
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Payment Failed"
            attributes["Mode of Payment"] = paymentOptions.paymentMode
            // The amount is forwarded as the given text; it is not parsed.
            attributes["Payable Amount"] = price
            attributes["Source"] = "APP"
            attributes["Screen Name"] = "Cart Screen"
            MoengageEventBuilder.trackEvent(context, attributes, true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks an error which occurs when the user enters a coupon code.
     */
    fun trackCouponError(
        context: Context,
        couponCode: String?,
        error: String?,
        screenName: String?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Coupon Error"
            attributes["Coupon Code"] = couponCode
            attributes["Error"] = error
            // The cart id is read from preferences at call time. When none is stored, the
            // empty-string default is sent.
            attributes["Cart ID"] = PrefUtil.getString(context, "pref_cart_id", "")
            attributes["Screen Name"] = screenName
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks a coupon being applied or removed.
     */
    fun trackCouponApplied(
        context: Context,
        couponCode: String?,
        screenName: String?,
        isApplied: Boolean
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            // One method serves both directions: isApplied picks the event name, and the other
            // attributes are the same for both.
            attributes["Event"] = if (isApplied) "Coupon Applied" else "Coupon Removed"
            attributes["Coupon Code"] = couponCode
            attributes["Cart ID"] = PrefUtil.getString(context, "pref_cart_id", "")
            attributes["Screen Name"] = screenName
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks the option selected on the terms of use.
     */
    @JvmStatic
    fun trackTermsOfUse(
        context: Context,
        sourceOfEntry: String?,
        optionSelected: String?
    ) {
        // Like trackWalletBalance, this method has no try block, so failures from trackEvent reach
        // the caller.
        val attributes = HashMap<String, Any?>()
        attributes["Event"] = "Terms Of Use"
        attributes["Source of Entry"] = sourceOfEntry
        attributes["Option selected"] = optionSelected
        MoengageEventBuilder.trackEvent(context, attributes, false)
    }

    /**
     * Tracks a failed OTP verification.
     */
    @JvmStatic
    fun trackOtpFailed(
        context: FragmentActivity,
        failureReason: String?,
        screenName: String?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "OTP Verification"
            attributes["Status"] = "Failed"
            // When app info is absent, the appVersion key is left out of the map entirely rather
            // than set to null.
            val appInfo: AppInfo? = CoreModuleInitializer.getAppInfo()
            if (appInfo != null) {
                attributes["appVersion"] = appInfo.versionCode.toString()
            }
            // Null and empty reasons both become an empty string, so this key is never null.
            attributes["Failure Reason"] = if (failureReason.isNullOrEmpty()) "" else failureReason
            attributes["os"] = "Android"
            attributes["Screen Name"] = screenName
            // A fixed literal, also used by trackOtpSuccess and the location events; it is not
            // read from anything at run time.
            attributes["sdkVersion"] = "13.03.00"
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Trace event when user is successfully logged in or sign up.
     */
    @JvmStatic
    fun trackOtpSuccess(context: Context, screenName: String?) {
        try {
            val attributes = HashMap<String, Any?>()
            // Shares its event name with trackOtpFailed. Only the Status value and the missing
            // Failure Reason key tell the two apart.
            attributes["Event"] = "OTP Verification"
            attributes["Status"] = "Success"
            val appInfo: AppInfo? = CoreModuleInitializer.getAppInfo()
            if (appInfo != null) {
                attributes["appVersion"] = appInfo.versionCode.toString()
            }
            attributes["os"] = "Android"
            attributes["Screen Name"] = screenName
            attributes["sdkVersion"] = "13.03.00"
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track event when item is re-ordered by customer.
     *
     * @param order Product order.
     */
    fun trackReorder(context: Context, order: OrderResponse, screenName: String?) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Reorder"
            attributes["Screen Name"] = screenName
            attributes["Order ID"] = order.orderId
            // Store details come from the order's own store, not from the store currently saved in
            // preferences.
            attributes["Store ID"] = order.store.id
            attributes["City"] = order.store.city
            attributes["Region"] = order.store.city_region
            attributes["Store Name"] = order.store.name
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
