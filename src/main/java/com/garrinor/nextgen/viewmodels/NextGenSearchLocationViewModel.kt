/*
 * Requests place autocomplete suggestions for typed text and publishes non-empty prediction lists,
 * reusing the set-location view model it extends. The call runs in viewModelScope through
 * doApiCall, and its response is routed by status to predictions, singleEvent or mutableStatus.
 */
package com.garrinor.nextgen.viewmodels

import androidx.lifecycle.viewModelScope
import com.core.data.models.autosuggestsearch.PlacePredictions
import com.core.network.ApiBuilder
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NextGenLocationApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.garrinor.utils.Util
import kotlinx.coroutines.launch

open class NextGenSearchLocationViewModel : NextGenSetLocationViewModel() {

    val predictions = NextGenSingleLiveEvent<List<*>>()

    fun requestPlaceAutoComplete(input: String) {
        // The only query parameter is the raw input text, sent under the key input.
        val params = LinkedHashMap<String, String>().apply {
            put("input", input)
        }
        viewModelScope.launch {
            val response = doApiCall(ApiNameConstants.NEXT_GEN_API_PLACE_AUTOCOMPLETE) {
                val apis = ApiBuilder.createService(NextGenLocationApis::class.java, false, false)
                // Headers start from an empty parameter map, unlike the OTP request, which passes
                // the API key parameters.
                apis.getPlaceAutoComplete(
                    Util.buildRequestHeaders(HashMap<String, String>(), false), NextGenNetworkConstants.NextGenApiEndPoints.autocompleteUrl, params)!!
            }
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        val result = response.data as PlacePredictions?
                        if (result != null && result.predictions?.isNotEmpty() == true) {
                            predictions.setValue(result.predictions)
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        val failure = response.error
                        if(failure != null) singleEvent.setValue(failure) else singleEvent.postValue(null)
                    }
                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // A body of another type fails the cast and lands here as a null singleEvent.
                singleEvent.postValue(null)
            }
        }
    }
}
