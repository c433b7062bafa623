/*
 * Requests the stores near a coordinate and hands the outcome to observers through LiveData.
 * requestNearbyStores first publishes the coordinate on locationResult. It then builds query
 * parameters and an optional deliveryType header, and runs the call through the inherited
 * doApiCall inside viewModelScope. The result is routed by status: a non-empty store list goes to
 * storeStations, a failure to errorResult, and no network to the inherited mutableStatus.
 * locationEvents and selectionEvents are read-only views over the mutable fields, and nothing in
 * this class writes selectionResult.
 */
package com.garrinor.nextgen.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.core.data.models.BasePickUpStoreResponse
import com.core.data.models.ErrorResponseModel
import com.core.data.models.PickUpStoreResponse
import com.core.location.LatitudeLongitudeModel
import com.core.network.ApiBuilder
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NextGenStoreApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.garrinor.utils.Util
import kotlinx.coroutines.launch

/*
    View Model Class
*/
open class NextGenSelectTakeAwayDineinStoreViewModel : NextGenSetLocationViewModel() {
    /**
     * Set only when a successful response carries at least one store, so an empty or null list
     * leaves the previous value in place and observers get no update.
     */
    val  storeStations= MutableLiveData<ArrayList<PickUpStoreResponse>?>()
    /**
     * Receives the server error on FAILURE, or null when the failure has no error body or when
     * handling the result throws.
     */
    val errorResult= MutableLiveData<ErrorResponseModel?>()

    val locationResult: MutableLiveData<LatitudeLongitudeModel> = MutableLiveData()
    val selectionResult: MutableLiveData<Boolean> = MutableLiveData()
    val selectionEvents: LiveData<Boolean>
        get() = selectionResult

    val locationEvents: LiveData<LatitudeLongitudeModel>
        get() = locationResult
    /**
     * Coordinates arrive as strings. deliveryType is sent both as the orderDeliveryType query
     * parameter and, when non-null, as a deliveryType header.
     */
    fun requestNearbyStores(latitude: String, longitude: String,deliveryType:String?){
         locationResult.setValue(LatitudeLongitudeModel(latitude.toDouble(), longitude.toDouble()))
        val params: MutableMap<String, String?> = mutableMapOf()
        params.put("orderDeliveryType", deliveryType)

        // Coordinates become query parameters only when both are non-blank; isBlank already covers
        // the empty case.
        if (!latitude.isBlank() && !latitude.isEmpty() && !longitude.isBlank() && !longitude.isEmpty()) {
            params.put("latitude", latitude)
            params.put("longitude", longitude)
        }

        viewModelScope.launch {
            val result = doApiCall( ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE_LIST ,
                false,function = {

                    val headers = HashMap<String, String>()
                    if (deliveryType != null) {
                        headers.put("deliveryType", deliveryType)
                    }
                    val service =
                        ApiBuilder.createService(NextGenStoreApis::class.java, false, false)
                    service.requestGetNearByStoreList(
                        NextGenNetworkConstants.NextGenApiEndPoints.nearbyStoresUrl,
                        Util.buildRequestHeaders(headers, false),
                        @Suppress("UNCHECKED_CAST") (params as Map<String, String>)
                    )
                })
            try {
                when (result.status) {
                    NextGenStatus.SUCCESS -> {
                        // The cast relies on doApiCall returning a BasePickUpStoreResponse for
                        // this API name, and any other type throws into the catch below.
                        val bundleResponse = result.data as BasePickUpStoreResponse?
                        if (bundleResponse != null)
                        {
                            if(bundleResponse.storeStationDetails!=null&&bundleResponse.storeStationDetails!!.isNotEmpty()){
                                storeStations.setValue( bundleResponse.storeStationDetails)
                            }
                        }


                    }
                    NextGenStatus.FAILURE -> {
                        val errorResponseModel = result.error
                        if (errorResponseModel != null) {
                            errorResult.setValue(errorResponseModel)
                        } else {
                            errorResult.setValue(null)
                        }
                    }
                    // Loss of network is reported through the inherited mutableStatus with a null
                    // value, not through errorResult.
                    NextGenStatus.NO_NETWORK -> mutableStatus.postValue(null)
                    else -> {}
                }

            } catch (e: Exception) {
                errorResult.setValue(null)

            }


        }



    }




}
