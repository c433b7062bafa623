/*
 * Suspending calls cover place autocomplete, lookup by coordinates or place id, and location from
 * IP. The first two share PlacePredictions and send their inputs as query parameters.
 */
package com.core.network.apiinterface.nextgen

import com.core.data.models.autosuggestsearch.PlacePredictions
import com.core.data.models.location.LocationResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NextGenLocationApis {
	/**
	 * Retrofit URL-encodes the query map keys and values.
	 */
	@GET
	suspend fun getPlaceAutoComplete(@HeaderMap headerMap: Map<String, String>, @Url url: String,@QueryMap queryMap: Map<String,String>):
			PlacePredictions?

	@GET
	suspend fun requestAddressFromLatLongOrPlaceId(@HeaderMap map: Map<String, String>, @Url url: String,@QueryMap queryMap: Map<String,String>): PlacePredictions?

	@POST
	suspend fun getLocationFromIp(@HeaderMap headerMap: Map<String, String>, @Url url : String) : LocationResponse?
}
