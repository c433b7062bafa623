/*
 * Sends order history and order detail events through AmpBaseEventsHelper.trackBaseEvent. The
 * caller's placement fills the previous-screen slot, and any exception is printed and dropped, so
 * the calling screen goes on.
 */
package com.nordano.amplitude.helper

import android.content.Context

/**
 * Order history and order detail events.
 */
object AmpOrderDetailsHistoryHelper {

    /** The order history shown; orderIndex is null for the list itself. */
    fun trackOrderHistoryView(context: Context, screenName: String?, placement: String?, orderIndex: String?) {
        try {
            // orderIndex fills the section-position slot exactly as given, so passing null for the
            // list leaves that slot empty.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "ScreenView", "impression", "order history", orderIndex, null,
                "order history", null, screenName, placement
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Reorder clicked on the order at orderIndex (1-based). */
    fun trackReorderClicked(context: Context, screenName: String?, placement: String?, orderIndex: String?) {
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Click", "click", "reorder", orderIndex, null, "reorder clicked", null,
                screenName, placement
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Alias that sends trackReorderClicked's event unchanged.
     */
    fun sendReorderEvent(context: Context, screenName: String?, placement: String?, orderIndex: String?) =
        trackReorderClicked(context, screenName, placement, orderIndex)

    /** The details of one order shown. */
    fun trackOrderDetails(context: Context, screenName: String?, placement: String?, orderNumber: String?) {
        try {
            // The order number is sent as the subcategory; the section position stays null.
            AmpBaseEventsHelper.trackBaseEvent(
                context, "ScreenView", "impression", "order details", null, null,
                "order details", orderNumber, screenName, placement
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
