package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.orders.OrderHistoryResponse
import com.core.data.models.orders.TrackOrderResponse
import com.core.network.ApiBuilder
import com.core.network.constants.ApiNameConstants
import com.garrinor.Constants
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel
import java.util.regex.Pattern

class TrackOrderViewModel : NetworkingBaseViewModel() {

    val orderHistory = MutableLiveData<Any?>()
    val recentOrders = MutableLiveData<OrderHistoryResponse?>()
    val trackOrder = MutableLiveData<TrackOrderResponse?>()
    val trackOrderStatus = MutableLiveData<TrackOrderResponse?>()

    /**
     * Exactly ten digits with no leading zero: "9876543210" matches, while "0123456789" and nine-
     * or eleven-digit strings do not.
     */
    val orderNumberPattern =
        Pattern.compile("^((?!(0))[0-9]{10})\$")


    fun requestRecentOrders() {
        doApiCall(
            recentOrders,
            ApiNameConstants.API_RECENT_ORDERS,
            true,
            false
        ) {
            // The query string asks for one day of orders that are confirmed but undelivered.
            val url = Constants.REQUEST_ORDER_HISTORY_URL +
                "?days=1&confirmedundelivered=true"
            ApiBuilder.provideOrderService().getRecentOrders(Util.buildRequestHeaders(HashMap(), false), url)
        }
    }

    fun requestTrackOrder(number: String, orderId: String) {
        doApiCall(
            trackOrder,
            ApiNameConstants.API_TRACK_ORDER,
            true,
            true
        ) {
            // The placeholders here are the literal words "number" and "orderId", not "xxx".
            // replace() swaps every occurrence, and "number" is filled first.
            val url = Constants.REQUEST_TRACK_ORDERS_URL.replace("number", number).replace("orderId", orderId)
            ApiBuilder.provideOrderService().trackOrder(Util.buildRequestHeaders(HashMap(), false), url)
        }
    }

    fun requestTrackOrderStatus(orderId: String){
        // Unlike getTrackOrderStatus in OrderStatusViewModel, this call is hourly cachable (fourth
        // argument true).
        doApiCall(trackOrderStatus, ApiNameConstants.API_TRACK_ORDER_STATUS,true,true){
            val url = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace("xxx",orderId)
            ApiBuilder.provideOrderService().getTrackOrderStatus(Util.buildRequestHeaders(HashMap(),false),url)
        }
    }

}
