/*
 * Fetches an order's status and its tracking status, each into a separate LiveData through
 * doApiCall. Both use the order service from ApiBuilder, but they pass the order id differently:
 * getOrderStatus gives it to the service as an argument, and getTrackOrderStatus puts it into the
 * tracking URL template.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.orders.TrackOrderResponse
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.constants.ApiNameConstants
import com.garrinor.Constants
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel

class OrderConfirmationViewModel : NetworkingBaseViewModel() {
    val trackOrderStatusData = MutableLiveData<Resource<Any?>>()
    val orderStatusData = MutableLiveData<Resource<Any?>>()

    fun getOrderStatus(orderId: String) =
        doApiCall(
            orderStatusData,
            ApiNameConstants.API_ORDER_STATUS
        ) {

            val response = ApiBuilder.provideOrderService().getOrderStatus(
                Util.buildRequestHeaders(null, false),
                orderId
            )

            response!!
        }

    fun getTrackOrderStatus(orderId: String) {
        doApiCall(
            trackOrderStatusData,
            ApiNameConstants.REQUEST_ORDER_STATUS
        ) {

            // Every "xxx" in the tracking URL template is replaced by the order id.
            val buildUri = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace(
                "xxx",
                orderId
            )

            val response =
                ApiBuilder.provideOrderService().getTrackOrderStatus(
                    Util.buildRequestHeaders(
                        hashMapOf(),
                        false
                    ), buildUri
                )
            response!!
        }
    }
}
