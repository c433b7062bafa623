/*
 * Suspending calls handle store lookup. Two GETs return nearby pickup stores and store details,
 * and a POST sends a JSON body plus query parameters to get a nearby store.
 */
package com.core.network.apiinterface.nextgen

import com.core.data.models.BasePickUpStoreResponse
import com.core.data.models.BaseStoreResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NextGenStoreApis {

	/**
	 * Because the GET return types are non-null, an empty body throws, whereas the nullable POST
	 * can return null.
	 */
	@GET
	suspend fun requestGetNearByStoreList(@Url  url : String,@HeaderMap headerMap : Map<String, String>, @QueryMap queryMap :Map<String, String>): BasePickUpStoreResponse

	@GET
	suspend fun requestGetStoreDetails(@Url  url : String,@HeaderMap headerMap : Map<String, String>, @QueryMap queryMap :Map<String, String>): BaseStoreResponse

	@POST
	suspend fun requestGetNearByStore(@Body body: JsonObject,@Url url : String,@HeaderMap headerMap : Map<String, String>, @QueryMap queryMap :Map<String, String>): BaseStoreResponse?
}
