/*
 * Turns a tap on a banner into a deep link built from the banner's call-to-action links. The
 * banner's widget model is read at click time rather than when the listener is created.
 */
package com.garrinor.widgets

import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.utils.Util
import java.util.Locale

/**
 * The action code is fixed for each listener, and any value other than 0 takes the branch that
 * only deep-links.
 */
class BannerClickListener(val banner: BannerWidget, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // action 0 also reports the click to analytics
            0 -> {
                // Nothing happens when the model, its cta or its link list is null or empty, so a
                // banner without links ignores taps.
                banner.widgetModel?.cta?.let {
                    if (it.links != null && it.links.isNotEmpty()) {
                        Util.handleDeepLink(
                            banner.activity,
                            banner.widgetModel!!.label,
                            null,
                            banner.widgetModel!!.cta.links
                        )
                        // Tracking runs after the deep link is handed off, and its failures are
                        // only printed, so an analytics error cannot stop the navigation.
                        try {
                            var LOCATION_SOURCE = NordaNoDataInitializer.source
                            // The label is lowercased with Locale.ROOT, so the reported value does
                            // not change with the device language; a null label is passed on as
                            // null.
                            AmpBaseEventsHelper.trackBaseEvent(
                                banner.activity,
                                "Click",
                                "click",
                                banner.widgetModel!!.label?.lowercase(Locale.ROOT),
                                null,
                                null,
                                "view all link",
                                null,
                                "Home Screen",
                                LOCATION_SOURCE
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                banner.widgetModel?.cta?.let {
                    if (it.links != null && it.links.isNotEmpty()) {
                        Util.handleDeepLink(
                            banner.activity,
                            banner.widgetModel!!.label,
                            null,
                            banner.widgetModel!!.cta.links
                        )
                    }
                }
            }
        }

    }
}
