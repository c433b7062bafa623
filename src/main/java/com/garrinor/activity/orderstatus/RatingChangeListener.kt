/*
 * Reacts to a rating on the order status screen. It logs an analytics event while the activity's
 * isEtaShown flag is false, then sets the flag. It saves ratings in the background when the order
 * has an id. It then opens the thank-you page or an in-app review, records a conversion, and hides
 * the rating bar and its caption.
 */
package com.garrinor.activity.orderstatus

import android.view.View
import android.widget.RatingBar
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpOrderStatusEventsHelper
import com.module.inappreview.InAppReview
import com.module.vwo.VwoImplementation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatingChangeListener(private val activity: OrderStatusActivity) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromuser: Boolean) {

        if (!activity.isEtaShown) {
            activity.isEtaShown = true
            try {
                AmpOrderStatusEventsHelper.logRatingEvent(
                    activity,
                    NordaNoDataInitializer.source,
                    activity.paymentMode,
                    activity.trackOrderResponse?.orderSummary,
                    rating.toString()
                )
            } catch (e: Exception) {
            }
        }

        val orderId = activity.trackOrderResponse?.orderSummary?.orderId
        if (!orderId.isNullOrEmpty()) {
            // Saving runs on a new IO coroutine scope, off the main thread and not bound to the
            // activity.
            CoroutineScope(Dispatchers.IO).launch {
                activity.saveRatingsInPreference()

            }
        }

        // Ratings up to 4 open the thank-you page; only higher ratings show the in-app review.
        if (rating <= 4) {
            activity.openThankYouPage()
        } else {
            InAppReview.getInstance().requestReview(activity, true)

        }

        // toInt() truncates, so a rating of 4.5 is tracked as "<5 rating" even though it took the
        // in-app review branch above.
        if (rating.toInt() == 5) VwoImplementation.trackConversion("5 rating")
        else VwoImplementation.trackConversion("<5 rating")

        activity.binding.rbRatings.visibility=View.GONE
        activity.binding.tvCaptionRating.visibility=View.GONE
    }

}
