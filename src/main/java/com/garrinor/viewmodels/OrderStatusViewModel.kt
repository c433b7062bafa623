/*
 * Fetches order-tracking data over the network and exposes each result through its own LiveData.
 * Each public method passes one LiveData, a request name and a call block to doApiCall from the
 * base class. The block builds the URL and headers and calls the order service, and callers
 * observe the matching LiveData for the Resource.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.DynamicEtaRequest
import com.core.data.models.TrackOrderMapResponse
import com.core.data.models.dynamicetaa.DynamicEtaResponse
import com.core.data.models.orders.TrackOrderResponse
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.constants.ApiNameConstants
import com.garrinor.Constants
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel

class OrderStatusViewModel : NetworkingBaseViewModel() {

    val trackOrderStatusData = MutableLiveData<Resource<Any?>>()
    val trackOrderMapUrlData = MutableLiveData<Resource<Any?>>()
    val dynamicEtaData = MutableLiveData<Resource<Any?>>()

    fun getDynamicEta(orderId: String,request: DynamicEtaRequest){
        doApiCall(dynamicEtaData,ApiNameConstants.API_GET_DYNAMIC_ETA,false,false){
            ApiBuilder.provideOrderService().getDynamicEta(request,Util.buildRequestHeaders(HashMap(),false),orderId)!!
        }
    }

    fun getTrackOrderMapUrl(storeId: Long, orderId: String, customerId: String) {
        doApiCall(
            trackOrderMapUrlData,
            ApiNameConstants.API_GET_TRACK_ORDER_MAP_URL, false, false
        ) {
            // Fills the xxx and yyy placeholders of the template, then appends storeId as decimal
            // text. For example, the template "o/xxx/c/yyy/s/" with orderId "42", customerId "7"
            // and storeId 9 gives "o/42/c/7/s/9".
            val url = Constants.REQUEST_TRACK_ORDER_MAP_URL.replace("xxx", orderId).replace(
                "yyy",
                customerId
            ) + storeId
            ApiBuilder.provideOrderService().getTrackOrderMapUrl(Util.buildRequestHeaders(null, false), url)!!
        }
    }

    fun getTrackOrderStatus(orderNumber: String, requestIdEnum: ApiNameConstants){
        // The request name comes from the caller, so different callers can post to the same
        // trackOrderStatusData under different names.
        doApiCall(trackOrderStatusData, requestIdEnum,false,false){
            val url = Constants.REQUEST_TRACK_ORDERS_STATUS_URL.replace("xxx",orderNumber)
            ApiBuilder.provideOrderService().getTrackOrderStatus(Util.buildRequestHeaders(HashMap(),false),url)!!
        }
    }

}
