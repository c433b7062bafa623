/*
 * Runs a suspend API call in the ViewModel's coroutine scope and reports on two LiveData channels:
 * the shared statusLiveData carries no-internet and loading states, and a caller-supplied
 * responseLiveData carries the result. doApiCall checks connectivity first, then raises the
 * loader, invokes the call and passes a success to ApiResponseHandler with code 200. A thrown
 * error is retried through a recursive doApiCall until maximumRetries reaches zero. After that, an
 * HTTP error body is parsed into a BaseResponseModel, and any other failure is posted as a default
 * ErrorResponseModel.
 */
package com.garrinor.viewmodels.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.core.data.models.BaseResponseModel
import com.core.data.models.ErrorResponseModel
import com.core.network.ApiResponseHandler
import com.core.network.Resource
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.ApiStatus
import com.core.network.constants.ApiStatusEnum
import com.google.gson.Gson
import com.garrinor.MyApplication
import com.garrinor.utils.Util
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class NetworkingBaseViewModel : ViewModel() {

    /**
     * Shared by every doApiCall on this ViewModel, so each ApiStatus carries the apiConstantUrl to
     * let observers tell concurrent calls apart.
     */
    val statusLiveData = MutableLiveData<ApiStatus>()

    private fun setLoadingStatus(
        showLoading: Boolean, apiConstantUrl: ApiNameConstants
    ) {
        statusLiveData.value = ApiStatus(
            ApiStatusEnum.LOADING, showLoading, apiConstantUrl
        )
    }

    fun <T : BaseResponseModel> doApiCall(
        responseLiveData: MutableLiveData<Resource<Any?>>, apiConstantUrl: ApiNameConstants,
        showError: Boolean = true, showLoader: Boolean = true, maximumRetries: Int = 1, apiCall: suspend () -> T
    ) {
        // take care of network and emitting internet issue code on live data
        if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
            // With no network, nothing is posted to responseLiveData, and when showError is false
            // the call ends without any signal.
            if (showError) {
                statusLiveData.value = ApiStatus(ApiStatusEnum.INTERNET, false, apiConstantUrl)
            }
            return
        }

        viewModelScope.launch {

            if (showLoader) {
                setLoadingStatus(true, apiConstantUrl)
            }

            // make a request to api
            try {
                val response = apiCall()

                // emit http code on live data
                ApiResponseHandler.handleResponse(response, responseLiveData, 200)

                // Posts LOADING with false even when showLoader was false, so observers can get a
                // loader-off status without ever having seen one turned on.
                setLoadingStatus(false, apiConstantUrl)
            } catch (e: Throwable) {
                // do retry
                if (maximumRetries > 0) {
                    // Each retry is a fresh doApiCall that checks the network again and launches a
                    // new coroutine, so the default of 1 allows two attempts in total; the loader
                    // stays on between them.
                    doApiCall(responseLiveData, apiConstantUrl, showError, showLoader, maximumRetries - 1, apiCall)
                } else {
                    setLoadingStatus(false, apiConstantUrl)
                    if (e is HttpException) {
                        // get error code and error response
                        try {
                            val gson = Gson()
                            // The cast to T is unchecked and erased at runtime, so the parsed
                            // BaseResponseModel is passed on as it is; a parse exception falls
                            // through to postFailure below.
                            @Suppress("UNCHECKED_CAST")
                            val errorResponse =
                                gson.fromJson(e.response()?.errorBody()?.charStream(), BaseResponseModel::class.java) as T

                            // emit http code on live data
                            ApiResponseHandler.handleResponse(errorResponse, responseLiveData, e.code())

                        } catch (exception: Exception) {
                            ApiResponseHandler.postFailure(ErrorResponseModel(), responseLiveData)
                        }
                    } else {
                        // emit default http code on live data
                        ApiResponseHandler.postFailure(ErrorResponseModel(), responseLiveData)
                    }
                }
            }
        }
    }
}
