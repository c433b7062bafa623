/*
 * Declares Retrofit POST calls that obtain anonymous or refreshed auth tokens. Each one returns a
 * Call that does nothing until it is executed or enqueued, and every endpoint URL is passed in per
 * call through @Url.
 */
package com.core.network.apiinterface

import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.data.models.login.BaseLoginResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

interface CommonService {
	@POST
	fun getAnonymousAuth(@Body obj: JsonObject?, @HeaderMap header: Map<String, String>?, @Url url: String?): Call<BaseAnonymousAuthResponse>

	@POST
	fun getAnonymsRefreshToken(@Body obj: JsonObject?, @HeaderMap header: Map<String, String>?, @Url url: String?, @Tag message: String?): Call<BaseAnonymousAuthResponse>

	@POST
	fun getRefreshToken(@Body obj: JsonObject?, @HeaderMap header: Map<String, String>?, @Url url: String?, @Tag message: String?): Call<BaseLoginResponse>
}
