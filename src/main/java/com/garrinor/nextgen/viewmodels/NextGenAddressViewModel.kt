/*
 * Runs the add, list, delete and edit calls for user addresses and delivers each outcome through
 * single-fire live events. Each request method launches a coroutine in viewModelScope and hands
 * doApiCall a block that builds the address service and makes one call. It then switches on the
 * returned resource's status. A SUCCESS status, with a response status equal to "SUCCESS" ignoring
 * case, fills that method's own event. FAILURE sends the error to singleEvent, or to
 * addressListErrorResult for the list call, and NO_NETWORK posts null to mutableStatus. An
 * exception while handling the result becomes a null error event.
 */
package com.garrinor.nextgen.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.core.data.models.AddressModel
import com.core.data.models.BaseAddressResponse
import com.core.data.models.BaseResponseModel
import com.core.data.models.BaseSaveAddressResponse
import com.core.data.models.ErrorResponseModel
import com.core.network.ApiBuilder
import com.core.network.NextGenNetworkHelper
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NextGenAddressApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenApiStatus
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseViewModel
import com.garrinor.utils.NetworkHelper
import com.garrinor.utils.Util
import kotlinx.coroutines.launch

/**
 * Open so it can be subclassed; singleEvent and mutableStatus are not declared here and come from
 * NextGenBaseViewModel.
 */
open class NextGenAddressViewModel : NextGenBaseViewModel() {

    /**
     * Receives only the first address in a successful edit response.
     */
    val editAddressResult = NextGenSingleLiveEvent<AddressModel>()
    /**
     * Receives only the first address in a successful add response.
     */
    val addAddressResult = NextGenSingleLiveEvent<AddressModel>()
    /**
     * Receives the whole response of a successful delete.
     */
    val deleteAddressResult = NextGenSingleLiveEvent<BaseResponseModel>()
    /**
     * Receives the whole response of a successful list call.
     */
    val addressListResult = NextGenSingleLiveEvent<BaseAddressResponse>()
    /**
     * Carries errors from the list call only; the add, edit and delete calls report failures
     * through singleEvent instead.
     */
    val addressListErrorResult = NextGenSingleLiveEvent<ErrorResponseModel>()

    fun requestAddAddress(address: AddressModel) {
        viewModelScope.launch {

            val resource = doApiCall(ApiNameConstants.API_ADD_ADDRESS) {
                val apiService = ApiBuilder.createService(NextGenAddressApis::class.java, false, false)
                var latitude = 0.0
                var longitude = 0.0
                if (!address.latitude.isNullOrEmpty() && !address.longitude.isNullOrEmpty()) {
                    latitude = address.latitude!!.toDouble()
                    longitude = address.longitude!!.toDouble()
                }
                val jsonObject = NextGenNetworkHelper.buildAddressJson(address, false)
                // Doubles never print as empty text, so an address without coordinates is sent
                // with latitude and longitude "0.0".
                val latitudeValue = latitude.toString()
                val longitudeValue = longitude.toString()
                val discoverySource = address.discovery_source
                val params = HashMap<String, String>()
                val context: Context = NetworkHelper.application
                // A null client id is sent as an empty string.
                params["ga_client_id"] = Util.getGaClientId(context) ?: ""
                // Sends the saved deeplink source, or an empty string when none is stored.
                params["utm_source"] = PrefUtil.getString(context, "deeplink_source", "")
                // Location and discovery source are only sent for delivery orders
                if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                        .getBoolean("pref_is_delivery", false)
                ) {
                    if (latitudeValue.isNotEmpty()) {
                        params["latitude"] = latitudeValue
                    }
                    if (longitudeValue.isNotEmpty()) {
                        params["longitude"] = longitudeValue
                    }
                    // Discovery source is picked in order: the address's own value, then the saved
                    // discovery_source_value, then empty if the address has both coordinates, else
                    // "manual". Example: no own value, nothing saved and no latitude gives
                    // "manual".
                    if (!discoverySource.isNullOrEmpty()) {
                        params["discovery_source"] = discoverySource
                    } else {
                        val savedSource = PrefUtil.getString(context, "discovery_source_value", "")
                        if (!savedSource.isNullOrEmpty()) {
                            params["discovery_source"] =
                                PrefUtil.getString(context, "discovery_source_value", "")
                        } else if (!address.latitude.isNullOrEmpty() && !address.longitude.isNullOrEmpty()) {
                            params["discovery_source"] = ""
                        } else {
                            params["discovery_source"] = "manual"
                        }
                    }
                } else {
                    // Non-delivery requests still carry the key, with an empty value.
                    params["discovery_source"] = ""
                }
                // The mobile number replaces "xxx" in addressesUrl; the !! makes a null return
                // throw inside the call block.
                apiService.requestAddAddress(
                    jsonObject,
                    Util.buildRequestHeaders(params, false),
                    NextGenNetworkConstants.NextGenApiEndPoints.addressesUrl.replace(
                        "xxx",
                        address.userDetail.mobile
                    )
                )!!
            }
            // Only the result handling is guarded; whatever happens inside doApiCall is outside
            // this try.
            try {
                when (resource.status) {
                    NextGenStatus.SUCCESS -> {
                        // The cast accepts null, but a non-null response of another type throws
                        // ClassCastException, which the catch below turns into a null error event.
                        val response = resource.data as BaseSaveAddressResponse?
                        if (response != null && NextGenApiStatus.SUCCESS.name.equals(
                                response.status,
                                true
                            )
                        ) {
                            val addresses: MutableList<AddressModel>? = response.data
                            // An empty list or a non-success status publishes nothing, so
                            // observers of addAddressResult get no event at all.
                            if (addresses.isNullOrEmpty().not()) addAddressResult.value = addresses!![0]
                        }
                    }

                    NextGenStatus.FAILURE -> {
                        val error = resource.error as ErrorResponseModel?
                        if (error != null)
                            // Setting value directly works because viewModelScope runs on the main
                            // dispatcher; a missing error is still posted as null so observers
                            // learn of the failure.
                            singleEvent.value = error
                        else singleEvent.postValue(null)
                    }

                    NextGenStatus.NO_NETWORK -> {
                        // Posts null so the UI can react to the lost connection.
                        mutableStatus.postValue(null)
                    }

                    else -> {}
                }

            } catch (e: java.lang.Exception) {
                // Any exception during result handling ends as a null error event.
                singleEvent.postValue(null)
            }
        }
    }

    /**
     *  Address list api
     */
    fun requestAddressList(mobileNumber: String, isLoading: Boolean) {
        viewModelScope.launch {
            // Only this call passes isLoading on to doApiCall; the other three use its default.
            val resource = doApiCall(ApiNameConstants.NEXT_GEN_API_ADDRESS_LIST, isLoading) {
                val apiService = ApiBuilder.createService(NextGenAddressApis::class.java, false, false)
                // Headers here are built from the API key params, while delete and edit build them
                // from an empty map.
                apiService.requestAddressList(
                    NextGenNetworkConstants.NextGenApiEndPoints.addressesUrl.replace(
                        "xxx",
                        mobileNumber
                    ),
                    Util.buildRequestHeaders(NextGenNetworkHelper.getApiKeyParams(), false)
                )!!
            }
            try {
                when (resource.status) {
                    NextGenStatus.SUCCESS -> {
                        val response: BaseAddressResponse? = resource.data as BaseAddressResponse?
                        if (response != null && NextGenApiStatus.SUCCESS.name.equals(
                                response.status,
                                true
                            )
                        ) {
                            // The whole response is published, not just one address as in add and
                            // edit.
                            addressListResult.value = response
                        }
                    }

                    NextGenStatus.FAILURE -> {
                        // Failures go to addressListErrorResult so the list screen can tell its
                        // own errors from those of other calls.
                        val error = resource.error as ErrorResponseModel?
                        if (error != null) addressListErrorResult.value =
                            error else addressListErrorResult.postValue(null)
                    }

                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }

                    else -> {}
                }

            } catch (e: java.lang.Exception) {
                // An exception here is reported on the list error event, not on singleEvent.
                addressListErrorResult.postValue(null)
            }
        }
    }

    /**
     * Deletes by id; the id is appended as-is to addressByIdUrl, so an empty id targets the bare
     * base path.
     */
    fun requestDeleteAddress(addressId: String) {
        viewModelScope.launch {

            val resource = doApiCall(ApiNameConstants.API_DELETE_ADDRESS) {
                val apiService = ApiBuilder.createService(NextGenAddressApis::class.java, false, false)
                apiService.requestDeleteAddress(
                    Util.buildRequestHeaders(HashMap<String, String>(), false),
                    NextGenNetworkConstants.NextGenApiEndPoints.addressByIdUrl + addressId
                )!!
            }
            try {
                when (resource.status) {
                    NextGenStatus.SUCCESS -> {
                        val response = resource.data as BaseResponseModel?
                        if (response != null && NextGenApiStatus.SUCCESS.name.equals(
                                response.status,
                                true
                            )
                        ) {
                            // Published only when the response status is SUCCESS; any other status
                            // emits nothing.
                            deleteAddressResult.value = response

                        }
                    }

                    NextGenStatus.FAILURE -> {
                        val error = resource.error as ErrorResponseModel?
                        if (error != null)
                            singleEvent.value = error
                        else singleEvent.postValue(null)
                    }

                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }

                    else -> {}
                }

            } catch (e: java.lang.Exception) {
                singleEvent.postValue(null)
            }
        }
    }

    /**
     * Edits an existing address; the JSON is built with true where the add call passes false.
     */
    fun requestEditAddressApi(address: AddressModel) {
        viewModelScope.launch {

            val resource = doApiCall(ApiNameConstants.API_EDIT_ADDRESS) {
                val apiService = ApiBuilder.createService(NextGenAddressApis::class.java, false, false)
                // The URL is addressByIdUrl followed by the address's own address_id.
                apiService.requestEditAddress(
                    NextGenNetworkHelper.buildAddressJson(address, true),
                    Util.buildRequestHeaders(HashMap<String, String>(), false),
                    NextGenNetworkConstants.NextGenApiEndPoints.addressByIdUrl + address.address_id
                )!!
            }
            try {
                when (resource.status) {
                    NextGenStatus.SUCCESS -> {
                        val response = resource.data as BaseSaveAddressResponse?
                        if (response != null && NextGenApiStatus.SUCCESS.name.equals(
                                response.status,
                                true
                            )
                        ) {
                            val addresses: MutableList<AddressModel>? = response.data
                            // As with add, only the first returned address is published, and an
                            // empty list emits nothing.
                            if (addresses.isNullOrEmpty().not()) editAddressResult.value = addresses!![0]

                        }
                    }

                    NextGenStatus.FAILURE -> {
                        val error = resource.error as ErrorResponseModel?
                        if (error != null)
                            singleEvent.value = error
                        else singleEvent.postValue(null)
                    }

                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }

                    else -> {}
                }
            } catch (e: java.lang.Exception) {
                // An exception while handling the edit result becomes a null error event.
                singleEvent.postValue(null)
            }
        }
    }

}
