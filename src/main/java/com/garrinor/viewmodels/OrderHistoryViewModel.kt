/*
 * Loads a customer's order history page by page into the orders LiveData. Each call sends an
 * optional page number as a query parameter.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.orders.OrderHistoryResponse
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.constants.ApiNameConstants
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel

class OrderHistoryViewModel : NetworkingBaseViewModel() {
    val orders = MutableLiveData<Resource<Any?>>()

    fun loadOrders(customerId: String, isRefresh: Boolean, pageNo: Int?) {

        val queryMap: MutableMap<String, String> = mutableMapOf<String, String>()
        queryMap.let {
            // A null pageNo leaves the query map empty. A pageNo of 2 gives {"pageNo": "2"}.
            pageNo?.let { pageNo -> it["pageNo"] = pageNo.toString() }
        }

        // A refresh passes false as the fourth argument, and a normal load passes true.
        doApiCall(
            orders,
            ApiNameConstants.API_ORDERS,
            true,
            !isRefresh
        ) {

                ApiBuilder.provideOrderService().getOrdersNew(
                    Util.buildRequestHeaders(hashMapOf(), false),
                    customerId,queryMap
                )!!

        }
    }

}
