/*
 * Two suspending POSTs send JSON bodies for OTP handling. One returns a generic response model and
 * the other returns login data.
 */
package com.core.network.apiinterface.nextgen

import com.core.data.models.BaseResponseModel
import com.core.data.models.login.BaseLoginResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface NextGenLoginApis {
	@POST
	suspend fun requestSendOtp(@Body obj: JsonObject, @HeaderMap header: Map<String, String>, @Url url: String): BaseResponseModel?

	@POST
	suspend fun requestValidateOtp(@Body obj: JsonObject, @HeaderMap header: Map<String, String>, @Url url: String): BaseLoginResponse?
}
