package com.nordano.amplitude.helper.nextgen

import android.content.Context
import com.nordano.amplitude.helper.AmpBaseEventsHelper

/**
 * ICC combo products (tagged "ICC" on the menu).
 */
object AmpICCEventsHelper {

    /** An ICC product opened from a menu or search screen. */
    fun trackIccEvent(context: Context, previousScreenName: String?, screenName: String?, productName: String?) {
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Click", "click", "ICC combo card", null, null, "ICC product", productName,
                screenName, previousScreenName,
                iccComboFlag = "1",
                productName = productName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackIccProductClick(context: Context, previousScreenName: String?, screenName: String?, productName: String?) =
        trackIccEvent(context, previousScreenName, screenName, productName)
}
