/*
 * Runs an OTP flow: sendOtp asks the server to send a code to a mobile number, and validateOtp
 * submits the entered code together with that number. Both build a JSON body and run the request
 * with API-key headers through the inherited doApiCall inside viewModelScope, then dispatch on the
 * result status. Success events fire only when the response's own status matches
 * NextGenApiStatus.SUCCESS, ignoring case. Send failures go to the inherited singleEvent,
 * validation failures go to otpValidationError, and no-network goes to mutableStatus for both. The
 * two calls are independent, and nothing in the code makes one wait for the other.
 */
package com.garrinor.nextgen.viewmodels

import androidx.lifecycle.viewModelScope
import com.core.data.models.BaseResponseModel
import com.core.data.models.ErrorResponseModel
import com.core.data.models.login.BaseLoginResponse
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
import com.garrinor.utils.Util
import kotlinx.coroutines.launch

class NextGenVerifyOtpViewModel : NextGenBaseViewModel() {

    /**
     * Fed by validateOtp with a BaseLoginResponse but typed as BaseResponseModel, and set only
     * when the server status reads success.
     */
    val otpValidated      = NextGenSingleLiveEvent<BaseResponseModel?>()
    val otpValidationError = NextGenSingleLiveEvent<ErrorResponseModel?>()
    /**
     * Set only by sendOtp; a response whose status is not success produces no event on any
     * channel.
     */
    val otpSent           = NextGenSingleLiveEvent<BaseResponseModel?>()

    fun sendOtp(mobile: String?) {
        // Gson's addProperty stores a null mobile as JSON null rather than failing.
        val params = JsonObject()
        try {
            params.addProperty("mobile", mobile)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        viewModelScope.launch {
            val result = doApiCall(
                ApiNameConstants.API_REQUEST_OTP,
                false,
                function = {
                    val service = ApiBuilder.createService(NextGenLoginApis::class.java, false, false)
                    val headers = Util.buildRequestHeaders(NextGenNetworkHelper.getApiKeyParams(), false)
                    service.requestSendOtp(params, headers, NextGenNetworkConstants.NextGenApiEndPoints.forgotPasswordUrl)!!
                }
            )
            try {
                when (result.status) {
                    NextGenStatus.SUCCESS -> {
                        val response = result.data as BaseResponseModel?
                        if (response != null && NextGenApiStatus.SUCCESS.name.equals(response.status, true)) {
                            otpSent.setValue(response)
                        }
                    }
                    NextGenStatus.FAILURE -> {
                        val error = result.error
                        // A failure with an error body is set directly; one without a body is
                        // posted as null.
                        if (error != null) singleEvent.setValue(error) else singleEvent.postValue(null)
                    }
                    NextGenStatus.NO_NETWORK -> mutableStatus.postValue(null)
                    else -> {}
                }
            } catch (ex: Exception) {
                // A failed cast or any other exception also ends in singleEvent.postValue(null).
                singleEvent.postValue(null)
            }
        }
    }

    fun validateOtp(otp: String, mobile: String?) = validateOtp(this, otp, mobile)

    companion object {
        @JvmStatic
        fun validateOtp(viewModel: NextGenVerifyOtpViewModel, otp: String, mobile: String?) {
            val params = JsonObject()
            try {
                // Same JSON shape as sendOtp, with the entered code added under "code".
                params.addProperty("mobile", mobile)
                params.addProperty("code", otp)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Runs in the passed view model's scope, so the request is cancelled when that view
            // model is cleared.
            viewModel.viewModelScope.launch {
                val result = viewModel.doApiCall(
                    ApiNameConstants.API_VALIDATE_OTP,
                    false,
                    function = {
                        val service = ApiBuilder.createService(NextGenLoginApis::class.java, false, false)
                        val headers = Util.buildRequestHeaders(NextGenNetworkHelper.getApiKeyParams(), false)
                        service.requestValidateOtp(params, headers, NextGenNetworkConstants.NextGenApiEndPoints.validateCodeUrl)!!
                    }
                )
                try {
                    when (result.status) {
                        NextGenStatus.SUCCESS -> {
                            // A response of any other type throws here and ends in the catch
                            // below.
                            val response = result.data as BaseLoginResponse?
                            if (response != null && NextGenApiStatus.SUCCESS.name.equals(response.status, true)) {
                                viewModel.otpValidated.setValue(response)
                            }
                        }
                        NextGenStatus.FAILURE -> {
                            val error = result.error
                            if (error != null) viewModel.otpValidationError.setValue(error) else viewModel.otpValidationError.postValue(null)
                        }
                        // No-network goes to mutableStatus rather than otpValidationError, so
                        // screens that watch only the validation channels will not see it.
                        NextGenStatus.NO_NETWORK -> viewModel.mutableStatus.postValue(null)
                        else -> {}
                    }
                } catch (ex: Exception) {
                    // Unlike sendOtp, exceptions here are reported on the flow's own error
                    // channel, otpValidationError, as null.
                    viewModel.otpValidationError.postValue(null)
                }
            }
        }
    }
}
