/*
 * Validates guest order-lookup input and requests recent orders, order tracking and order status.
 * validateOrder works only on local input and posts BaseValidationModel values to orderHistory.
 * Each request method routes one order-service call through doApiCall into its own Resource
 * LiveData.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.data.models.orders.OrderHistoryResponse
import com.core.data.models.orders.TrackOrderResponse
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.constants.ApiNameConstants
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel
import java.util.regex.Pattern

class TrackOrderViewModel : NetworkingBaseViewModel() {

    val orderHistory = MutableLiveData<BaseValidationModel>()
    val recentOrders = MutableLiveData<Resource<Any?>>()
    val trackOrder = MutableLiveData<Resource<Any?>>()
    val trackOrderStatus = MutableLiveData<Resource<Any?>>()

    /**
     * Matches exactly ten digits whose first digit is not 0. "9876543210" passes, "0123456789"
     * fails on the lookahead and "987654321" fails on length.
     */
    val orderNumberPattern =
        Pattern.compile("^((?!(0))[0-9]{10})\$")


    /**
     * Checks the mobile number and the order id before a guest lookup. Each failing field posts
     * its own error to orderHistory; when both pass, one validated result is posted.
     */
    fun validateOrder(number: String, orderId: String) {
        var isValid = true
        if (!orderNumberPattern.matcher(number).matches()) {
            isValid = false
            // The message is picked by the order of these checks, so any other mismatch, including
            // letters as in "98765abcde", gets the length message.
            val messageId = when {
                number.isEmpty() -> R.string.error_empty_number
                number.startsWith("0") -> R.string.error_number_starts_with_zero
                else -> R.string.error_mobile_number_length
            }
            // Assigning value is a main-thread LiveData write, so validateOrder must run on the
            // main thread. With both fields wrong, observers see the mobile error first and then
            // the order-id error.
            orderHistory.value = BaseValidationModel(ValidationError.MOBILE_ERROR, messageId, false)
        }
        // isBlank also rejects an order id made only of spaces.
        if (orderId.isBlank()) {
            isValid = false
            orderHistory.value = BaseValidationModel(ValidationError.ORDER_ID_ERROR, R.string.error_empty_order_id, false)
        }
        if (isValid) {
            // The message id is 0 here; only NO_ERROR and the true flag mark success.
            orderHistory.value = BaseValidationModel(ValidationError.NO_ERROR, 0, true)
        }
    }

    fun requestRecentOrders() {
        doApiCall(
            recentOrders,
            ApiNameConstants.API_RECENT_ORDERS,
            true,
            false
        ) {
            val url = Constants.REQUEST_ORDER_HISTORY_URL +
                "?days=1&confirmedundelivered=true"
            ApiBuilder.provideOrderService().getRecentOrders(Util.buildRequestHeaders(HashMap(), false), url)!!
        }
    }

    fun requestTrackOrder(number: String, orderId: String) {
        doApiCall(
            trackOrder,
            ApiNameConstants.API_TRACK_ORDER,
            true,
            true
        ) {
            // The literal "number" is replaced before "orderId", so the second replace also scans
            // the inserted number. A digits-only number cannot contain "orderId".
            val url = Constants.REQUEST_TRACK_ORDERS_URL.replace("number", number).replace("orderId", orderId)
            ApiBuilder.provideOrderService().trackOrder(Util.buildRequestHeaders(HashMap(), false), url)!!
        }
    }

    fun requestTrackOrderStatus(orderId: String){
        doApiCall(trackOrderStatus, ApiNameConstants.API_TRACK_ORDER_STATUS,true,true){
            val url = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace("xxx",orderId)
            ApiBuilder.provideOrderService().getTrackOrderStatus(Util.buildRequestHeaders(HashMap(),false),url)!!
        }
    }

}
