/*
 * Runs a suspending API call on the IO dispatcher, signals loader start and stop through a
 * one-shot event, and turns the outcome into a NextGenResource. Any thrown error is retried by
 * recursion until retries runs out. After that, an HTTP error body is parsed into a response
 * model, and any other error becomes a generic failure.
 */
package com.core.network

import androidx.lifecycle.ViewModel
import com.core.CoreModuleInitializer
import com.core.data.models.BaseResponseModel
import com.core.data.models.ErrorResponseModel
import com.core.extensions.isNetworkAvailable
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.LoaderData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

open class NextGenNetworkingBaseViewModel : ViewModel() {
    val loaderEvent = NextGenSingleLiveEvent<LoaderData>()

    suspend fun <T : BaseResponseModel> doApiCall(constants: ApiNameConstants,
                         forceRefresh: Boolean = true,
                         showLoader:Boolean = true,
                         retries: Int = 1,
                         function: suspend () -> T):
            NextGenResource<BaseResponseModel> {
        return withContext(Dispatchers.IO) {
            try {
                if (showLoader) {
                    loaderEvent.postValue(LoaderData(true, constants))
                }
                val context = CoreModuleInitializer.getAppContext()
                // A missing app context counts as offline. This early return is not an exception,
                // so it is never retried, and the stop signal is posted even when showLoader is
                // false.
                if (context == null || !context.isNetworkAvailable()) {
                    loaderEvent.postValue(LoaderData(false, constants))
                    return@withContext NextGenResource(NextGenStatus.NO_NETWORK, null, ErrorResponseModel())
                }
                val response: BaseResponseModel = function()
                if (showLoader) {
                    loaderEvent.postValue(LoaderData(false, constants))
                }
                return@withContext NextGenApiResponseHandler.buildResource(response, 200)
            } catch (e: Throwable) {
                // With the default retries of 1 there are at most two attempts: the first throw
                // recurses with 0, and the second reaches the handling below.
                if (retries > 0) return@withContext doApiCall(
                    constants, forceRefresh, showLoader, retries - 1, function
                ) else {
                    if (showLoader) {
                        loaderEvent.postValue(LoaderData(false, constants))
                    }
                    if (e is HttpException) {
                        try {
                            val gson = Gson()
                            // The HTTP error body is read as a response model and built with the
                            // HTTP status code; if parsing throws, a generic FAILURE is returned
                            // instead.
                            val errorResponse = gson.fromJson(
                                e.response()?.errorBody()?.charStream(),
                                BaseResponseModel::class.java
                            ) as T
                            return@withContext NextGenApiResponseHandler.buildResource(errorResponse, e.code())
                        } catch (exception: Exception) {
                            return@withContext NextGenResource(NextGenStatus.FAILURE, null, createBasicError())
                        }
                    } else return@withContext NextGenResource(NextGenStatus.FAILURE, null, createBasicError())
                }
            }
        }
    }
}
