/*
 * Sends one Menu_Scroll analytics event when the menu scrolls. The event carries the category name
 * that MenuTabListener saved under "item_category" and the screen sources held in
 * NordaNoDataInitializer. The application-wide isLoggedIn flag is the gate: the event fires only
 * while the flag is false, and the first event sets it to true.
 */
package com.garrinor.activity.menu

import android.view.View
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.MyApplication

class MenuScrollListener(private val activity: MenuActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!MyApplication.getInstance().isLoggedIn!!) {
            val screenName = NordaNoDataInitializer.defaultSource
            val eventAction = NordaNoDataInitializer.source
            val menuCategory =
                PrefUtil.getString(
                    activity,
                    "item_category",
                    ""
                )
            // A failed tracking call is only printed, and the flag below is still set.
            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    activity, eventName = "Menu_Scroll", sectionName = menuCategory, category = "Category Drawer",
                    screenName = screenName, previousScreenName = eventAction, userAction = "Scroll"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // After this, scrolling sends nothing for as long as the flag stays true.
            MyApplication.getInstance().isLoggedIn = true
        }
    }
}
