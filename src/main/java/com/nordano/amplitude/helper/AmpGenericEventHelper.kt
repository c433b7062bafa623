/*
 * Sends two fixed-shape impression events, store offline and popup, by filling a small map and
 * passing it straight to the AmplitudeEventBuilder instance without going through
 * AmpBaseEventsHelper. Only these six keys are sent; none of the other base keys appear.
 */
package com.nordano.amplitude.helper

import android.content.Context
import com.nordano.R
import com.nordano.amplitude.AmplitudeEventBuilder
import java.util.HashMap

object AmpGenericEventHelper  {

    @JvmStatic
    fun trackStoreOffline(
        context: Context,
        category: String?,
        screenName: String?,
        previousScreenName: String?
    ) {
        try {
            val map = HashMap<String, String?>()
            map["Event Name"]= "StoreOffline"
            map["user_action"] = "impression"
            map["section_name"] = "store offline"
            map["category"] = category
            map["screenname"] = screenName
            map["previous_screenname"] = previousScreenName
            AmplitudeEventBuilder.getInstance().logEvent(context, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackPopupImpression(
        context: Context,
        category: String?,
        previousScreenName: String?,
        mCurrentScreenName: String
    ) {
        try {
            val map = HashMap<String, String?>()
            map["Event Name"]= "Popup"
            map["user_action"] =
                "impression"
            map["section_name"] =
                "Popup dialog"
            // A null or empty category is replaced by the text of
            // R.string.text_something_went_wrong.
            map["category"] =
                 if (category == null || category.length == 0) context.resources.getString(
                    R.string.text_something_went_wrong
                ) else category
            map["previous_screenname"] = previousScreenName
            map["screenname"] = mCurrentScreenName
            AmplitudeEventBuilder.getInstance().logEvent(context, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
