/*
 * Runs three network requests (anonymous authentication, app configuration and UI elements), each
 * launched in viewModelScope through the inherited doApiCall, which wraps a repository call under
 * an API name constant. Each result is sorted by response.status. A success payload is cast and
 * pushed to an observable holder, while failure, no-network and exception paths push null to a
 * matching error holder so observers learn the request ended without data. UI element results go
 * to one of two holder pairs chosen by the type key.
 */
package com.core.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.core.data.base.NextGenBaseRepository
import com.core.data.models.BaseConfigResponse
import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.data.models.uimodels.BaseUiElementsResponseModel
import com.core.network.NextGenNetworkingBaseViewModel
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.constants.ApiNameConstants
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

open class NextGenBaseViewModel : NextGenNetworkingBaseViewModel() {

    val mutableTakeawayDineinElements = MutableLiveData<BaseUiElementsResponseModel?>()
    val mutableTakeawayDineinError = MutableLiveData<Any?>()
    /**
     * The getters return the very same instances as the mutable fields, so there is one holder per
     * value.
     */
    val takeawayDineinElements: MutableLiveData<BaseUiElementsResponseModel?>
        get() = mutableTakeawayDineinElements
    val takeawayDineinError: MutableLiveData<Any?>
        get() = mutableTakeawayDineinError

    /**
     * The takeaway-dinein list uses plain MutableLiveData, while every other result here goes
     * through NextGenSingleLiveEvent.
     */
    val uiElements = NextGenSingleLiveEvent<BaseUiElementsResponseModel?>()
    val uiElementsError = NextGenSingleLiveEvent<Any?>()

    val anonymousAuth = NextGenSingleLiveEvent<BaseAnonymousAuthResponse?>()
    val appConfig = NextGenSingleLiveEvent<BaseConfigResponse?>()
    val appConfigError = NextGenSingleLiveEvent<Any?>()

    val mutableStatus = MutableLiveData<Any?>()
    val singleEvent = NextGenSingleLiveEvent<Any?>()

    // fun to request for the anonymous authentication
    fun requestAnonymousAuth() {

        // The body is built before launching, so the repository lambda captures a finished object.
        val requestBody = JsonObject()
        try {
            requestBody.addProperty("mobile", "")
            requestBody.addProperty("password", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModelScope.launch {
            // doApiCall suspends until a response wrapper comes back, and its status drives the
            // branch below.
            val response = doApiCall(
                ApiNameConstants.API_ANONYMOUS_AUTH,
                forceRefresh = false
            ) {
                NextGenBaseRepository.requestAnonymousAuth(requestBody)
            }

            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        val body = response.data as? BaseAnonymousAuthResponse

                        if (body != null) {
                            // Only a body whose own status reads SUCCESS, in any letter case, is
                            // published. Any other outcome, including non-success statuses and
                            // exceptions, emits nothing, so this request has no error signal.
                            if ("SUCCESS".equals(body.status, ignoreCase = true)) {
                                anonymousAuth.value = body
                            }
                        }
                    }
                    else -> {}
                }

            } catch (_: Exception) {
            }
        }
    }


    // fun to request for the app config
    fun requestConfigData() {
        viewModelScope.launch {
            val response = doApiCall(
                ApiNameConstants.API_APP_CONFIG,
                forceRefresh = false
            ) { NextGenBaseRepository.requestConfigData() }

            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        // A SUCCESS with null data emits neither config nor error.
                        response.data?.let {
                            // The hard cast throws if data has another type, and the catch below
                            // turns that into an error post.
                            appConfig.value = it as BaseConfigResponse
                        }
                    }

                    NextGenStatus.FAILURE -> {
                        // Errors use postValue, which delivers later on the main thread, while
                        // success sets value immediately inside the coroutine.
                        appConfigError.postValue(null)
                    }

                    NextGenStatus.NO_NETWORK -> {
                        appConfigError.postValue(null)
                    }

                    else -> {}
                }
            } catch (_: Exception) {
                appConfigError.postValue(null)
            }
        }
    }

    // fun to request for the ui elements
    fun requestLoadUiElements(typeKey: String, penaltyEnabled: Boolean) {
        viewModelScope.launch {

            // penaltyEnabled is passed as forceRefresh, so only this request can bypass whatever
            // reuse doApiCall applies for that flag.
            val response = doApiCall(
                ApiNameConstants.NEXT_GEN_API_LOAD_UI_ELEMENTS,
                forceRefresh = penaltyEnabled
            ) {
                NextGenBaseRepository.requestLoadUiElements(typeKey)
            }

            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        response.data?.let {
                            val uiElementsResponse: BaseUiElementsResponseModel =
                                it as BaseUiElementsResponseModel

                            // The key comparison is exact and case-sensitive, so
                            // "Takeaway-Dinein-List" would go to uiElements rather than the
                            // takeaway holders.
                            if (typeKey == "takeaway-dinein-list") {
                                mutableTakeawayDineinElements.value = uiElementsResponse
                            } else {
                                uiElements.value = uiElementsResponse
                            }
                        } ?: run {
                            if (typeKey == "takeaway-dinein-list") {
                                mutableTakeawayDineinError.value = null
                            } else {
                                uiElementsError.value = null
                            }
                        }
                    }

                    NextGenStatus.FAILURE -> {
                        if (typeKey == "takeaway-dinein-list") {
                            mutableTakeawayDineinError.value = null
                        } else {
                            uiElementsError.value = null
                        }
                    }

                    NextGenStatus.NO_NETWORK -> {
                        if (typeKey == "takeaway-dinein-list") {
                            mutableTakeawayDineinError.value = null
                        } else {
                            uiElementsError.value = null
                        }
                    }

                    else -> {}
                }
            } catch (_: Exception) {
                // A failed cast of response.data lands here and is reported through the same error
                // holder that the type key selects.
                if (typeKey == "takeaway-dinein-list") {
                    mutableTakeawayDineinError.value = null
                } else {
                    uiElementsError.value = null
                }
            }
        }
    }

}
