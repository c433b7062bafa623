package com.module.inappreview

import android.app.Activity
import android.content.ContextWrapper

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import review.ReviewCompleteListener

/**
 * Kept as one shared instance, so reviewManager and reviewInfo persist across calls.
 */
class InAppReview {
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    /**
     * With reviewInfo already set, launches the flow with it when openReview asks, and requests
     * nothing. Otherwise the result goes to ReviewCompleteListener with this, openReview and activity.
     */
    fun requestReview(activity: ContextWrapper, openReview: Boolean) {
        reviewInfo?.let {
            if (openReview) reviewManager?.launchReviewFlow(activity as Activity, it)
            return
        }

        if (reviewManager == null) {
            // Prefers the application context, so the cached manager does not hold on to the
            // activity.
            reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
        }

        reviewManager?.requestReviewFlow()
            ?.addOnCompleteListener(ReviewCompleteListener(this, openReview, activity))
    }

    companion object {
        private var instance: InAppReview? = null

        fun getInstance(): InAppReview {
            if (instance == null) {
                instance = InAppReview()
            }
            return instance!!
        }
    }
}
