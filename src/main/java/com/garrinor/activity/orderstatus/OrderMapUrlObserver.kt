/*
 * Stores the map response from a resource update on the activity, then refreshes the status UI
 * with the fixed arguments "4" and "D"; null data is ignored.
 */
package com.garrinor.activity.orderstatus

import com.core.data.models.TrackOrderMapResponse
import com.core.network.Resource

internal class OrderMapUrlObserver(private val activity: OrderStatusActivity) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Resource<*>?)?.data as TrackOrderMapResponse?)?.let { data ->

            activity.trackOrderMapResponse = data
            activity.updateStatusUi("4", "D")
        }
    }
}
