/*
 * Fetches a feedback template and submits or updates feedback answers through NpsCsatApis, running
 * each call in viewModelScope. Each request builds the service and API-key headers inside the
 * lambda handed to doApiCall, then maps the result status: success casts the data and sets
 * templateEvent or submitEvent, failure sets singleEvent to the error or posts null, no network
 * posts null to mutableStatus, and any other status is ignored. The remaining fields hold screen
 * state that none of the request methods here read or write.
 */
package com.garrinor.npscsat.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.core.data.models.BaseValidationModel
import com.core.data.models.nps_cast.NpsCsatSubmitResponseModel
import com.core.data.models.nps_cast.NpsCsatTemplateResponseModel
import com.core.data.models.nps_cast.request.FoodItem
import com.core.data.models.nps_cast.request.SubmitRequest
import com.core.network.ApiBuilder
import com.core.network.NextGenNetworkHelper
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NpsCsatApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.ui.base.NextGenBaseViewModel
import kotlinx.coroutines.launch

open class NpsCsatViewModel() : NextGenBaseViewModel() {

    /**
     * templateEvent is set only by a successful template fetch, while submitEvent is shared by
     * submit and update, so an observer cannot tell from it alone which call finished.
     */
    val templateEvent = NextGenSingleLiveEvent<NpsCsatTemplateResponseModel>()
    val submitEvent = NextGenSingleLiveEvent<NpsCsatSubmitResponseModel>()
    val feedbackEvent = NextGenSingleLiveEvent<BaseValidationModel>()
    var templateId: String? = null
    var currentStep: Int = 0
    var feedbackText: String? = null

    /**
     * Both lists are untyped, so their contents are whatever the caller adds; nothing in this
     * class fills or reads them.
     */
    val templateItems = arrayListOf<Any>()
    val answers = arrayListOf<Any>()

    var isRequesting: Boolean = false
    /**
     * Defaults to an empty map keyed by string with FoodItem values.
     */
    var extraParams: Map<String, FoodItem> = mutableMapOf()

    val loading = MutableLiveData<Boolean>()
    
    /**
     * Assigning value rather than posting means LiveData requires this to be called on the main
     * thread.
     */
    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * queryMap is passed unchanged to requestNpsCsatTemplate together with feedbackTemplateNewUrl
     * and the API-key headers.
     */
    fun requestNpsCsatTemplate(queryMap: Map<String, Any>) {
        viewModelScope.launch {
            val result =
                doApiCall(ApiNameConstants.API_NPS_CSAT_TEMPLATE,
                    function = {
                        val apis =
                            ApiBuilder.createService(NpsCsatApis::class.java, false, false)
                        val headers = NextGenNetworkHelper.getApiKeyParams()
                        NextGenNetworkHelper.addHeaders(headers)
                        apis.requestNpsCsatTemplate(headers, NextGenNetworkConstants.NextGenApiEndPoints.feedbackTemplateNewUrl, queryMap)!!
                    })
            // Catches exceptions thrown while handling the result, such as a ClassCastException
            // from the casts below, and reports them as a null singleEvent.
            try {
                when (result.status) {
                    NextGenStatus.SUCCESS -> {
                        result.data?.let { 
                            // A success whose data is null sets nothing, so observers receive no
                            // event in that case.
                            templateEvent.value = it as NpsCsatTemplateResponseModel
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        if (result.error != null) {
                            // A known error is set synchronously, while the null case below is
                            // posted and delivered later on the main thread.
                            singleEvent.value = result.error
                        } else {
                            singleEvent.postValue(null)
                        }
                    }
                    NextGenStatus.NO_NETWORK -> {
                        // Only the status holder is notified when the network is unavailable; no
                        // event reaches singleEvent.
                        mutableStatus.postValue(null)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                singleEvent.postValue(null)
            }
        }
    }

    /**
     * Uses the same API name constant as the update request but sends to the fixed
     * submitFeedbackUrl.
     */
    fun requestSubmitFeedBack(submitRequest: SubmitRequest) {
        viewModelScope.launch {
            val result =
                doApiCall(ApiNameConstants.API_NPS_CSAT_SUBMIT_OR_UPDATE_FEEDBACK,
                    function = {
                        val apis =
                            ApiBuilder.createService(NpsCsatApis::class.java, false, false)
                        val headers = NextGenNetworkHelper.getApiKeyParams()
                        NextGenNetworkHelper.addHeaders(headers)
                        apis.requestSubmitFeedBack(headers, NextGenNetworkConstants.NextGenApiEndPoints.submitFeedbackUrl, submitRequest)!!
                    })
            try {
                when (result.status) {
                    NextGenStatus.SUCCESS -> {
                        result.data?.let { 
                            // A successful submit reaches observers through the same event that
                            // the update request uses.
                            submitEvent.value = it as NpsCsatSubmitResponseModel
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        if (result.error != null) {
                            singleEvent.value = result.error
                        } else {
                            singleEvent.postValue(null)
                        }
                    }
                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                singleEvent.postValue(null)
            }
        }
    }

    /**
     * triggerId is appended directly to updateFeedbackUrl with no separator added, so for a
     * triggerId of "42" the request goes to updateFeedbackUrl followed immediately by "42".
     */
    fun requestUpdateFeedBack(submitRequest: SubmitRequest, triggerId: String) {
        viewModelScope.launch {
            val result =
                doApiCall(ApiNameConstants.API_NPS_CSAT_SUBMIT_OR_UPDATE_FEEDBACK,
                    function = {
                        val apis =
                            ApiBuilder.createService(NpsCsatApis::class.java, false, false)
                        val headers = NextGenNetworkHelper.getApiKeyParams()
                        NextGenNetworkHelper.addHeaders(headers)
                        // Use dynamic URL: updateFeedbackUrl + triggerId
                        val dynamicUrl = NextGenNetworkConstants.NextGenApiEndPoints.updateFeedbackUrl + triggerId
                        apis.requestUpdateFeedBack(
                            headers,
                            dynamicUrl,
                            submitRequest
                        )!!
                    })
            try {
                when (result.status) {
                    NextGenStatus.SUCCESS -> {
                        result.data?.let { 
                            submitEvent.value = it as NpsCsatSubmitResponseModel
                        }
                    }
                    // Failure handling matches the other two requests: a non-null error is set as
                    // is, otherwise null is posted.
                    NextGenStatus.FAILURE -> {
                        if (result.error != null) {
                            singleEvent.value = result.error
                        } else {
                            singleEvent.postValue(null)
                        }
                    }
                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading or casting the update result is reported the same
                // way as a failure without an error.
                singleEvent.postValue(null)
            }
        }
    }
}
