/*
 * Handles a tap on the emoji rating bar. It logs a base CSAT rating event and an NPS/CSAT widget
 * event, both tagged with the order's delivery type code. It then asks the widget to open the CSAT
 * screen with the chosen rating and the order id.
 */
package com.garrinor.widgets

import android.app.Activity
import com.core.data.models.nps_cast.NpsCsatWidgetResponse
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.mapOrderTypeEnumName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpNpsCsatEventsHelper
import com.brirolor.EmojiRatingBar

class RatingClickHandler(private val activity: Activity, private val response: NpsCsatWidgetResponse, private val widget: FeedbackWidget) : EmojiRatingBar.OnRateClickListener {
    override fun onRatingClicked(rating: Int) {
        val orderType = response.order?.deliveryOrderType?.deliveryTypeCode
        // Only the base event is guarded, so a failure there is printed and the widget event and
        // launch still run; an exception from trackWidgetRating is not caught here.
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context = activity, eventName = "CSAT_Widget_Rating", userAction = "click", sectionName = "CSAT home widget",
                screenName = NordaNoDataInitializer.screenName,
                previousScreenName = NordaNoDataInitializer.source,
                rating = rating.toString(), ratingType = "Overall Order ", orderType = mapOrderTypeEnumName(orderType)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AmpNpsCsatEventsHelper.trackWidgetRating(activity, response.order?.deliveryOrderType?.deliveryTypeCode)
        widget.launchCsat(rating, response.order?.id)
    }
}
