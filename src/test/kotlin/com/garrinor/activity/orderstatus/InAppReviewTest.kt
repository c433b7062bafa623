package com.garrinor.activity.orderstatus

import android.app.Activity
import android.content.Intent
import com.core.data.models.orders.TrackOrderResponse
import com.garrinor.activity.order.placeCashOrder
import com.garrinor.viewmodels.TrackOrderViewModel
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.module.inappreview.InAppReview
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppTest
import testsupport.await

/** Five stars given on the order status screen launch Play's in-app review with the review info asked for at start-up. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest : AppTest() {
    @Test
    fun fiveStarsLaunchTheReviewFlow() {
        val app = RuntimeEnvironment.getApplication()
        // Play's review service is the host's part: the library's fake answers in its place, asked as the start-up asks it.
        var launched: ReviewInfo? = null
        val review = InAppReview.getInstance()
        review.reviewManager = object : FakeReviewManager(app) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = super.launchReviewFlow(activity, info).also { launched = info }
        }
        review.requestReview(app, false)
        val held = await("the review info") { review.reviewInfo }

        val track = TrackOrderViewModel()
        track.requestTrackOrderStatus(placeCashOrder("9844455566", 1).orderId)
        val order = await("the order's status") { track.trackOrderStatus.value }.data as TrackOrderResponse
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java,
            Intent(app, OrderStatusActivity::class.java).putExtra("order_status_response", order)).setup().get()
        status.binding.rbRatings.rating = 5f
        assertSame(held, launched)
    }
}
