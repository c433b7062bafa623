package com.garrinor.nextgen.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.core.CoreModuleInitializer
import com.core.data.models.BaseStoreResponse
import com.core.data.models.ErrorResponseModel
import com.core.data.models.PickUpStoreResponse
import com.core.data.models.autosuggestsearch.GooglePlaceItem
import com.core.data.models.autosuggestsearch.PlacePredictions
import com.core.data.models.location.LocationResponse
import com.core.network.ApiBuilder
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NextGenLocationApis
import com.core.network.apiinterface.nextgen.NextGenStoreApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.garrinor.utils.Util
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * Location and store lookups shared by the location finder, the delivery pin, the location search
 * and the takeaway / dine-in screens: the store near a point, the details of one store, a place by
 * its id (geocode) and the device's place from its IP. The address list and delete calls come from
 * NextGenAddressViewModel.
 */
open class NextGenSetLocationViewModel : NextGenAddressViewModel() {

    val nearByStores = NextGenSingleLiveEvent<BaseStoreResponse?>()
    val nearByStoreError = NextGenSingleLiveEvent<ErrorResponseModel?>()
    val storeDetails = NextGenSingleLiveEvent<BaseStoreResponse?>()
    val pickUpStore = MutableLiveData<PickUpStoreResponse?>()
    val locationFromIp = NextGenSingleLiveEvent<LocationResponse?>()
    val addressResults = NextGenSingleLiveEvent<List<GooglePlaceItem?>>()
    val messageEvent = NextGenSingleLiveEvent<String?>()
    val errorSingleEvent = NextGenSingleLiveEvent<ErrorResponseModel?>()

    /**
     * The store that serves the point for the order type. A store that cannot serve it comes back
     * with errors; a failed call comes through nearByStoreError and errorSingleEvent. The first
     * place of the answer is also posted to addressResults.
     */
    fun requestGetNearByStore(
        latitude: String,
        longitude: String,
        orderType: String? = null,
        isLoading: Boolean = true
    ) {
        val body = JsonObject()
        body.addProperty("latitude", latitude)
        body.addProperty("longitude", longitude)
        val params = LinkedHashMap<String, String>()
        params["latitude"] = latitude
        params["longitude"] = longitude
        if (orderType != null) {
            body.addProperty("orderType", orderType)
            params["orderType"] = orderType
        }
        viewModelScope.launch {
            val response = doApiCall(ApiNameConstants.NEXT_GEN_API_NEAR_BY_STORE, showLoader = isLoading) {
                val apis = ApiBuilder.createService(NextGenStoreApis::class.java, false, false)
                apis.requestGetNearByStore(
                    body,
                    NextGenNetworkConstants.NextGenApiEndPoints.nearbyStoresUrl,
                    Util.buildRequestHeaders(HashMap<String, String>(), false),
                    params
                )!!
            }
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        val result = response.data as BaseStoreResponse?
                        result?.data?.placesApiResponseNew?.results?.let {
                            if (it.isNotEmpty()) addressResults.setValue(it)
                        }
                        nearByStores.setValue(result)
                    }
                    NextGenStatus.FAILURE -> {
                        nearByStoreError.setValue(response.error)
                        errorSingleEvent.setValue(response.error)
                    }
                    NextGenStatus.NO_NETWORK -> mutableStatus.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                nearByStoreError.postValue(null)
            }
        }
    }

    /**
     * Details of one store for the order type. The store picked from a list, when there is one, is
     * kept in pickUpStore.
     */
    fun requestGetStoreDetails(
        selectedStore: PickUpStoreResponse?,
        storeId: String,
        orderType: String
    ) {
        selectedStore?.let { pickUpStore.setValue(it) }
        val params = LinkedHashMap<String, String>()
        params["orderType"] = orderType
        viewModelScope.launch {
            val response = doApiCall(ApiNameConstants.NEXT_GEN_API_STORE_DETAILS) {
                val apis = ApiBuilder.createService(NextGenStoreApis::class.java, false, false)
                apis.requestGetStoreDetails(
                    NextGenNetworkConstants.NextGenApiEndPoints.storeDetailsUrl.replace("xxx", storeId),
                    Util.buildRequestHeaders(HashMap<String, String>(), false),
                    params
                )
            }
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> storeDetails.setValue(response.data as BaseStoreResponse?)
                    NextGenStatus.FAILURE -> singleEvent.setValue(response.error)
                    NextGenStatus.NO_NETWORK -> mutableStatus.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                singleEvent.postValue(null)
            }
        }
    }

    /**
     * The place of a search suggestion, by its id. An answer without places posts its message.
     */
    fun requestGeocode(placeId: String) {
        val params = LinkedHashMap<String, String>()
        params["placeId"] = placeId
        viewModelScope.launch {
            val response = doApiCall(ApiNameConstants.NEXT_GEN_API_GEOCODE) {
                val apis = ApiBuilder.createService(NextGenLocationApis::class.java, false, false)
                apis.requestAddressFromLatLongOrPlaceId(
                    Util.buildRequestHeaders(HashMap<String, String>(), false),
                    NextGenNetworkConstants.NextGenApiEndPoints.geocodeUrl,
                    params
                )!!
            }
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        val result = response.data as PlacePredictions?
                        val results = result?.results
                        if (!results.isNullOrEmpty()) {
                            addressResults.setValue(results)
                        } else {
                            messageEvent.setValue(result?.displayMsg)
                        }
                    }
                    NextGenStatus.FAILURE -> singleEvent.setValue(response.error)
                    NextGenStatus.NO_NETWORK -> mutableStatus.postValue(null)
                    else -> {}
                }
            } catch (e: Exception) {
                singleEvent.postValue(null)
            }
        }
    }

    /**
     * The device's place from its IP, used when location permission or GPS is off. Any failure
     * posts null, so the caller falls back to the configured store.
     */
    fun getLocationFromIp() {
        viewModelScope.launch {
            val response = doApiCall(ApiNameConstants.NEXT_GEN_API_LOCATION_FROM_IP, retries = 0) {
                val apiKey = Util.getConfigResponse(CoreModuleInitializer.getAppContext())?.googleAPIKey ?: ""
                val apis = ApiBuilder.createService(NextGenLocationApis::class.java, false, false)
                apis.getLocationFromIp(
                    HashMap<String, String>(),
                    NextGenNetworkConstants.NextGenApiEndPoints.geolocateUrl + apiKey
                )!!
            }
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> locationFromIp.setValue(response.data as LocationResponse?)
                    NextGenStatus.NO_NETWORK -> mutableStatus.postValue(null)
                    else -> locationFromIp.setValue(null)
                }
            } catch (e: Exception) {
                locationFromIp.postValue(null)
            }
        }
    }
}
