/*
 * Collects the answers of a pre-order feedback form, submits them and fetches the form's template,
 * each through doApiCall in viewModelScope. Callers fill selectedBrand, ratedCount, totalCount and
 * brandItems. isFeedbackComplete checks those fields, and the four-argument submit reads them when
 * it builds the request. Both calls handle the result the same way: success data goes to a
 * one-shot live event, a failure goes to singleEvent, and no network posts null to mutableStatus.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import androidx.lifecycle.viewModelScope
import com.core.data.models.BaseValidationModel
import com.core.data.models.nps_cast.FeedbackTemplate
import com.core.data.models.nps_cast.PreOrderSubmitResponseModel
import com.core.data.models.nps_cast.request.BrandItem
import com.core.data.models.nps_cast.request.Comment
import com.core.data.models.nps_cast.request.OverallRating
import com.core.data.models.nps_cast.request.PreOrderSubmitRequest
import com.core.network.ApiBuilder
import com.core.network.NextGenNetworkHelper
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NpsCsatApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.ui.base.NextGenBaseViewModel
import kotlinx.coroutines.launch

class PreOrderViewModel : NextGenBaseViewModel() {

    /**
     * Sent as the request's comment text through Comment(selectedBrand).
     */
    var selectedBrand: String? = null
    /**
     * Sent as the overall rating. While it is zero, isFeedbackComplete returns false.
     */
    var ratedCount: Int = 0
    /**
     * The number of brand entries expected. brandItems must reach exactly this size.
     */
    var totalCount: Int = 0
    /**
     * Keyed by the brand question's position, so putting a brand again replaces its entry; size
     * therefore counts distinct brands, which isFeedbackComplete compares with totalCount.
     */
    var brandItems: MutableMap<Int, BrandItem> = mutableMapOf()
    /**
     * Delivers the submit response once per successful call.
     */
    val submitFeedbackLiveData = NextGenSingleLiveEvent<PreOrderSubmitResponseModel>()

    val templateLiveData = NextGenSingleLiveEvent<FeedbackTemplate>()

    /**
     * Validation of a submit tap, with the position of the brand item in error (-1 for none).
     */
    val errorLiveData = NextGenSingleLiveEvent<Pair<BaseValidationModel, Int>>()

    /**
     * With totalCount 3 and only two brands stored, the size check fails. With all three stored
     * but one having null or empty ratedTags, the check still fails.
     */
    fun isFeedbackComplete(): Boolean =
        ratedCount > 0 &&
                brandItems.size == totalCount &&
                brandItems.values.all { !it.ratedTags.isNullOrEmpty() }

    /**
     * Sends the answers kept here: the overall rating, the comment and the rated brand items.
     */
    fun requestPreOrderSubmitFeedBack(mobile: String?, userId: String?, orderType: String?, type: String) {
        // The request is built from the current field values. The brand list is a new list in the
        // map's insertion order, so changes to brandItems after this call do not change the
        // request.
        requestPreOrderSubmitFeedBack(
            PreOrderSubmitRequest(
                orderType = orderType,
                comments = Comment(selectedBrand),
                mobile = mobile,
                overall = OverallRating(ratedCount),
                type = type,
                userId = userId,
                brand = brandItems.values.toMutableList<BrandItem?>()
            )
        )
    }

    fun requestPreOrderSubmitFeedBack(upgradeRequest: PreOrderSubmitRequest) {
        // The coroutine runs on the main dispatcher, which is why the success and failure branches
        // can assign .value directly.
        viewModelScope.launch {
            // The lambda adds the API-key params and headers, then posts the request to
            // feedbackUrl without showing a loader.
            val response = doApiCall(
                ApiNameConstants.API_PRE_ORDER_SUBMIT_FEEDBACK,
                showLoader = false,
                function = {
                    val apiInterface =
                        ApiBuilder.createService(NpsCsatApis::class.java, false, false)
                    var params = NextGenNetworkHelper.getApiKeyParams()
                    NextGenNetworkHelper.addHeaders(params)
                    return@doApiCall apiInterface.requestPreOrderSubmitFeedBack(
                        params,
                        NextGenNetworkConstants.NextGenApiEndPoints.feedbackUrl,
                        upgradeRequest
                    )!!
                })
            // An exception while handling the response, such as a failed cast of the data, ends in
            // singleEvent.postValue(null).
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        // If success carries null data, submitFeedbackLiveData stays unchanged and
                        // observers get no event.
                        response.data?.let { data ->
                            submitFeedbackLiveData.value = data as PreOrderSubmitResponseModel
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        // Observers get the error model when there is one. Otherwise they get
                        // null.
                        response.error?.let { errorModel ->
                            singleEvent.value = errorModel
                        } ?: kotlin.run { singleEvent.postValue(null) }
                    }
                    NextGenStatus.NO_NETWORK -> {
                        // A null status tells observers that no network was available.
                        mutableStatus.postValue(null)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                singleEvent.postValue(null)
            }
        }
    }

    /**
     * The params are passed as the query map to feedbackTemplateUrl. The result is handled in the
     * same way as the submit call.
     */
    fun requestPreOrderTemplate(params:Map<String,String>) {
        viewModelScope.launch {
            val response = doApiCall(
                ApiNameConstants.API_PRE_ORDER_TEMPLATE,
                showLoader = false,
                function = {
                    val apiInterface =
                        ApiBuilder.createService(NpsCsatApis::class.java, false, false)
                    var headers = NextGenNetworkHelper.getApiKeyParams()
                    NextGenNetworkHelper.addHeaders(headers)
                    return@doApiCall apiInterface.requestPreOrderTemplate(
                        headers,
                        NextGenNetworkConstants.NextGenApiEndPoints.feedbackTemplateUrl,
                        queryMap = params
                    )!!
                })
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        // The data is cast to FeedbackTemplate. A mismatched type falls to the
                        // catch below.
                        response.data?.let { data ->
                            templateLiveData.value = data as FeedbackTemplate
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        response.error?.let { errorModel ->
                            singleEvent.value = errorModel
                        } ?: kotlin.run { singleEvent.postValue(null) }
                    }
                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                singleEvent.postValue(null)
            }
        }
    }


}
