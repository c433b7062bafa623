/*
 * Sends analytics events for the home screen and the left menu: menu option clicks, banner and
 * widget clicks, and order tracking. Each method builds a fresh attribute map and adds the store
 * id or mobile number from PrefUtil where needed. It then passes the map to
 * MoengageEventBuilder.trackEvent inside a try block that prints and swallows failures. Banner and
 * widget clicks use the same event name and keys, so both appear under "Widget Clicked".
 */
package com.nordano.moengage.helper

import android.app.Activity
import android.content.Context
import com.core.data.models.WidgetModel
import com.core.preferances.PrefUtil
import com.nordano.moengage.MoengageEventBuilder

object MoEHomeEventsHelper {

    /**
     * Tracks clicks on the hamburger menu options.
     */
    @JvmStatic
    fun trackHamburgerMenu(
        actionIndex: Int,
        context: Context,
        actionValue: String?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Hamburger Menu"
            attributes["Action Index"] = actionIndex
            attributes["Action Value"] = actionValue
            attributes["Screen Name"] = "Left Menu Screen"
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks home screen banner click.
     * Banner name should be passed.
     */
    fun trackBannerClicked(
        context: Activity,
        bannerName: String?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Widget Clicked"
            attributes["Name Of Banner"] = bannerName
            // The currently saved store id, or an empty string when none is saved.
            attributes["Store ID"] = PrefUtil.getString(context, "store_id", "")
            attributes["Screen Name"] = "Home Screen"
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks order tracking with the current order status.
     */
    fun trackOrderTracking(
        context: Context,
        orderId: String?, orderStatus: String?
    ) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Track Order"
            attributes["Order ID"] = orderId
            attributes["Order Status"] = orderStatus
            // The mobile number comes from preferences, not from the order.
            attributes["Mobile Number"] = PrefUtil.getString(context, "pref_user_mobile", "")
            MoengageEventBuilder.trackEvent(context, attributes, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Track event for clicking the banner/thumbnail from earned points, etc.
     */
    @JvmStatic
    fun trackWidgetClicked(context: Context, widgetResponseHashMap: WidgetModel) {
        try {
            val attributes = HashMap<String, Any?>()
            attributes["Event"] = "Widget Clicked"
            // Falls back to the widget type when the label is null or empty. For example, a widget
            // with label "" and type "points" reports "points".
            attributes["Name Of Banner"] =
                if (widgetResponseHashMap.label.isNullOrEmpty()) widgetResponseHashMap.type else widgetResponseHashMap.label
            attributes["Store ID"] = PrefUtil.getString(context, "store_id", "")
            attributes["Screen Name"] = "Home Screen"
            // Passes true here, where trackBannerClicked passes false, even though both send
            // "Widget Clicked".
            MoengageEventBuilder.trackEvent(context, attributes, true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
