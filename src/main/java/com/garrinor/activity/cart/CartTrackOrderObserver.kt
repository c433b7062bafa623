/*
 * Sets Cart Screen as the current data source when a track-order response carries both an order
 * summary and a tracker. Otherwise it does nothing.
 */
package com.garrinor.activity.cart

import androidx.lifecycle.Observer
import com.core.data.models.orders.TrackOrderResponse
import com.nordano.NordaNoDataInitializer

internal class CartTrackOrderObserver : Observer<TrackOrderResponse> {
    override fun onChanged(trackOrderResponse: TrackOrderResponse) {
        if (null != trackOrderResponse.orderSummary && null != trackOrderResponse.tracker) {
            NordaNoDataInitializer.setSource("Cart Screen")
        }
    }
}
