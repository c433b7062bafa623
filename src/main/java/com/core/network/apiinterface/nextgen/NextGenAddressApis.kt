/*
 * Suspending calls manage saved addresses: POST adds, GET lists, PUT edits and DELETE removes.
 * Each call goes to a caller-built URL and requires a header map.
 */
package com.core.network.apiinterface.nextgen

import com.core.data.models.BaseAddressResponse
import com.core.data.models.BaseResponseModel
import com.core.data.models.BaseSaveAddressResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface NextGenAddressApis {
	/**
	 * The converter serializes the JsonObject body, and a null body makes Retrofit throw; adding
	 * and editing both return BaseSaveAddressResponse.
	 */
	@POST
	suspend fun requestAddAddress(@Body obj: JsonObject?,@HeaderMap headerMap : Map<String, String>,@Url  url : String): BaseSaveAddressResponse?

	@GET
	suspend fun requestAddressList(@Url  url : String,@HeaderMap headerMap : Map<String, String>): BaseAddressResponse?

	@PUT
	suspend fun requestEditAddress(@Body obj: JsonObject?,@HeaderMap headerMap : Map<String, String>, @Url url: String): BaseSaveAddressResponse?

	@DELETE
	suspend fun requestDeleteAddress(@HeaderMap headerMap : Map<String, String>, @Url url : String) : BaseResponseModel?
}
