/*
 * Sends payment flow events: the OTP steps, the confirm-order countdown and the payment option
 * clicks. Every method takes a nullable Context and unwraps it with !! inside its try, so a null
 * context raises an exception that the catch prints; no event is sent. @JvmStatic exposes the
 * methods as static calls for Java callers. Cart-scoped events read pref_cart_id from preferences
 * when they are sent.
 */
package com.nordano.amplitude.helper

import android.content.Context
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer

/**
 * Payment flow events: the OTP steps of card and wallet linking, the confirm-order countdown and
 * the payment option picked.
 */
object AmpPaymentEventsHelper {

    /**
     * An OTP step shown: the OTP input once an OTP went out, else the mobile number input.
     */
    @JvmStatic
    fun trackOtpScreen(context: Context?, screenName: String?, previousScreenName: String?, isOtpSent: Boolean) {
        try {
            // isOtpSent only chooses the category label: "enter otp" once an OTP has gone out,
            // "enter mobile number" before that.
            AmpBaseEventsHelper.trackBaseEvent(
                context!!, "Impression", "impression", "otp", null, null,
                if (isOtpSent) "enter otp" else "enter mobile number", null, screenName,
                previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Alias that sends trackOtpScreen's impression unchanged.
     */
    @JvmStatic
    fun trackOtpStage(context: Context?, screenName: String?, previousScreenName: String?, isOtpSent: Boolean) =
        trackOtpScreen(context, screenName, previousScreenName, isOtpSent)

    /**
     * An OTP sent (isVerify false) or verified, with the verify result.
     */
    @JvmStatic
    fun trackOtpEvent(
        context: Context?,
        screenName: String?,
        previousScreenName: String?,
        isVerify: Boolean,
        isSuccess: Boolean
    ) {
        try {
            // Example: isVerify false sends "send otp" with a null subcategory and null response,
            // whatever isSuccess is. isVerify true with isSuccess false sends "verify otp",
            // "failure" and response "false".
            AmpBaseEventsHelper.trackBaseEvent(
                context!!, "Click", "click", "otp", null, null,
                if (isVerify) "verify otp" else "send otp",
                if (isVerify) (if (isSuccess) "success" else "failure") else null,
                screenName, previousScreenName,
                response = if (isVerify) isSuccess.toString() else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackOtpAction(
        context: Context?, screenName: String?, previousScreenName: String?, isVerify: Boolean,
        isSuccess: Boolean
    ) = trackOtpEvent(context, screenName, previousScreenName, isVerify, isSuccess)

    /**
     * The confirm-order countdown shown, or its cancel option clicked.
     */
    @JvmStatic
    fun trackConfirmOrderEvent(context: Context?, previousScreenName: String?, isCancel: Boolean) {
        try {
            // isCancel switches the event name, the action and the category together:
            // Click/click/"cancel order" against Impression/impression/"order confirmation".
            AmpBaseEventsHelper.trackBaseEvent(
                context!!,
                if (isCancel) "Click" else "Impression",
                if (isCancel) "click" else "impression",
                "confirm order",
                null,
                null,
                if (isCancel) "cancel order" else "order confirmation",
                null,
                "Confirm Order Screen",
                previousScreenName,
                cartId = PrefUtil.getString(context, "pref_cart_id", "")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A payment option picked, or a saved card linked again, on the screen on show.
     */
    @JvmStatic
    fun logPaymentOptionSelected(context: Context?, paymentMethod: String?, previousScreenName: String?) {
        sendPaymentClick(context, "payment option selected", paymentMethod, previousScreenName)
    }

    @JvmStatic
    fun logLinkCardAgain(context: Context?, paymentId: String?, previousScreenName: String?) {
        // The payment id travels in sendPaymentClick's paymentMethod parameter, so it is sent as
        // both the subcategory and paymentMethod.
        sendPaymentClick(context, "link card again", paymentId, previousScreenName)
    }

    private fun sendPaymentClick(context: Context?, category: String, paymentMethod: String?, previousScreenName: String?) {
        try {
            // The screen slot comes from NordaNoDataInitializer.defaultSource, read when the event
            // is sent, not from the caller.
            AmpBaseEventsHelper.trackBaseEvent(
                context!!, "Click", "click", "payment options", null, null, category,
                paymentMethod, NordaNoDataInitializer.defaultSource, previousScreenName,
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                paymentMethod = paymentMethod
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
