/*
 * Pushes the activity's stored overall rating into the overall-order view holder found by view
 * type 0 in rvCsatItems. It sets the emoji bar, shows the rating and notifies the holder's
 * callbacks. Ratings of 0 or less are skipped, and any exception is silently swallowed.
 */
package com.garrinor.npscsat.ui

import com.brirolor.EmojiRatingBar
import com.core.extensions.findViewHolderByType
import com.garrinor.npscsat.ui.viewholders.NpsCsatOverAllOrderViewHolder

internal class NpsCsatRatingUpdater(
    private val activity: NpsCsatActivity,
) : Runnable {

    override fun run() {
        activity.apply {
            try {
                val holder = (findViewHolderByType(0, binding.rvCsatItems) as NpsCsatOverAllOrderViewHolder?)
                val r = rating
                if (r > 0) {
                    holder?.binding?.emojiRatingBar?.apply {
                        setSelectedRate(EmojiRatingBar.ratingFromValue(r))
                        holder.showRating(r)
                        holder.callbacks?.onRatingChanged(r)
                    }
                }

            } catch (e: Exception) {
            }
        }
    }
}
