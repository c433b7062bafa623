package com.nordano.amplitude.helper.nextgen

import android.content.Context
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.mapOrderTypeEnumName

/**
 * The CSAT feedback widget on the home screen.
 */
object AmpNpsCsatEventsHelper {

    /** The widget tapped, for an order of the given delivery type. */
    fun trackFeedbackClicked(context: Context, deliveryTypeCode: String?) {
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context, "CSAT_Widget_Click", "click", "CSAT home widget",
                screenName = NordaNoDataInitializer.defaultSource,
                previousScreenName = NordaNoDataInitializer.source,
                orderType = mapOrderTypeEnumName(deliveryTypeCode)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackWidgetRating(context: Context, deliveryTypeCode: String?) = trackFeedbackClicked(context, deliveryTypeCode)
}
