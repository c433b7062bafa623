/*
 * Keeps the latest track-order response from a resource update on the activity, then rebinds the
 * order details; updates without data change nothing.
 */
package com.garrinor.activity.orderstatus

import com.core.data.models.orders.TrackOrderResponse
import com.core.network.Resource

internal class OrderStatusDataObserver(private val activity: OrderStatusActivity) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Resource<*>?)?.data as TrackOrderResponse?)?.let { data ->
            activity.trackOrderResponse = data
            activity.bindOrderDetails()
        }
    }
}
