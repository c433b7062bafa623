/*
 * Validates a mobile number against a ten-digit pattern and requests an OTP for it from the
 * server, publishing results through single-shot live events. validateMobile posts to
 * validationResult, while requestSendOtp launches a call in viewModelScope and routes the response
 * by status: successful bodies go to otpResult, errors go to the inherited singleEvent, and
 * no-network goes to mutableStatus.
 */
package com.garrinor.nextgen.viewmodels

import androidx.lifecycle.viewModelScope
import com.core.data.models.BaseResponseModel
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.network.ApiBuilder
import com.core.network.NextGenNetworkHelper
import com.core.network.NextGenSingleLiveEvent
import com.core.network.NextGenStatus
import com.core.network.apiinterface.nextgen.NextGenLoginApis
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenApiStatus
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.ui.base.NextGenBaseViewModel
import com.google.gson.JsonObject
import com.garrinor.R
import com.garrinor.utils.Util
import kotlinx.coroutines.launch
import java.util.regex.Matcher
import java.util.regex.Pattern

class NextGenEnterNumberViewModel : NextGenBaseViewModel() {

    /**
     * Matches exactly ten digits whose first is not 0: 9876543210 passes, while 0987654321 and the
     * nine-digit 987654321 fail.
     */
    private val phonePattern = "^((?!(0))[0-9]{10})$"

    val validationResult = NextGenSingleLiveEvent<BaseValidationModel>()
    val otpResult = NextGenSingleLiveEvent<BaseResponseModel>()

    fun requestSendOtp(mobile: String?) {
        val requestBody = JsonObject().apply {
            try {
                addProperty("mobile", mobile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModelScope.launch {
            val response = doApiCall(ApiNameConstants.API_REQUEST_OTP) {
                val apis = ApiBuilder.createService(NextGenLoginApis::class.java, false, false)
                apis.requestSendOtp(
                    requestBody, Util.buildRequestHeaders(NextGenNetworkHelper.getApiKeyParams(), false), NextGenNetworkConstants.NextGenApiEndPoints.forgotPasswordUrl)!!
            }
            try {
                when (response.status) {
                    NextGenStatus.SUCCESS -> {
                        val result = response.data as BaseResponseModel?
                        if (result != null && NextGenApiStatus.SUCCESS.name.equals(result.status, ignoreCase = true)) {
                            otpResult.setValue(result)
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        val failure = response.error
                        // The error object is set directly; when it is absent, a null is posted so
                        // observers still get an event.
                        if(failure != null) singleEvent.setValue(failure) else singleEvent.postValue(null)
                    }
                    NextGenStatus.NO_NETWORK -> {
                        mutableStatus.postValue(null)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception while dispatching, such as a body that is not a BaseResponseModel
                // failing the cast, ends as a null event.
                singleEvent.postValue(null)
            }
        }
    }

    fun validateMobile(mobileNumber: String) {
        val pattern: Pattern = Pattern.compile(phonePattern)
        val matcher: Matcher = pattern.matcher(mobileNumber)
        if (!matcher.matches()) {
            // Every non-match, whether of wrong length or starting with 0, posts the same error
            // string resource with a false flag.
            validationResult.postValue(BaseValidationModel(ValidationError.MOBILE_ERROR, R.string.error_number_starts_with_zero, false))
        } else {
            validationResult.postValue(BaseValidationModel(ValidationError.NO_ERROR, 0, true))
        }
    }
}
