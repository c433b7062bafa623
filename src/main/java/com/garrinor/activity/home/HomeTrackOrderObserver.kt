/*
 * Processes each order-tracking response. An error-free response is saved on the activity and
 * shown as the order status, and when its tracker allows map tracking, a map request is started
 * whose result HomeTrackOrderMapObserver turns into a stored ETA. A response whose error model has
 * errors removes the saved tracked order id instead. Exceptions are caught and printed at two
 * levels, so a failure in the map step does not undo the status update.
 */
package com.garrinor.activity.home

import androidx.lifecycle.Observer
import com.core.data.models.orders.TrackOrderResponse
import com.core.preferances.PrefUtil
import com.garrinor.repository.HomeRepository
import com.garrinor.utils.Util

class HomeTrackOrderObserver(val activity: HomeActivity) : Observer<TrackOrderResponse?> {

    override fun onChanged(trackOrderResponse: TrackOrderResponse?) {

        try {
            if (trackOrderResponse != null) {
                val errorResponseModel = trackOrderResponse.errorResponseModel
                if (errorResponseModel == null) {
                    activity.trackOrderResponse = trackOrderResponse

                    activity.updateTrackOrderStatus(trackOrderResponse)

                    try {
                        val orderSummary = trackOrderResponse.orderSummary
                        // Map tracking is skipped when the summary is missing or its boolean order
                        // flag is true.
                        if (orderSummary != null && !orderSummary.irctcOrder) {
                            val orderTracker = trackOrderResponse.tracker
                            if (orderTracker.trackOnMap) {
                                val orderDetail = orderSummary.store
                                val orderId = orderDetail.orderId
                                val storeCode = orderDetail.id
                                val orderTime = orderTracker.orderTime

                                // Without a network the map request is not made, and the saved ETA
                                // stays as it was.
                                if (Util.isNetworkAvailable(activity)) {
                                    val trackMood = HomeRepository.trackOrderOnMap(orderTime, orderId, storeCode)

                                    trackMood.observe(activity, HomeTrackOrderMapObserver(activity))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = e.message
                    }

                } else if (errorResponseModel.errors != null) {
                    PrefUtil.remove(activity, "pref_track_order_id")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = e.message
        }

    }
}
