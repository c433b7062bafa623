/*
 * Retrofit calls for order tracking and status logging return Call objects, which send nothing
 * until executed or enqueued.
 */
package com.core.network.apiinterface

import com.core.data.models.BaseResponseModel
import com.core.data.models.TrackOrderMapResponse
import com.core.data.models.orders.TrackOrderResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface OldProfileService {
	/**
	 * Although the types are nullable, Retrofit rejects a null header map, null header names or
	 * values, and a null URL when it builds the request.
	 */
	@GET
	fun getTrackOnMap(@HeaderMap map : Map<String?, String?>?, @Url  url : String?): Call<TrackOrderMapResponse?>?

	@GET
	fun getTrackOrderStatus(@HeaderMap map : Map<String?, String?>?, @Url  url : String?) : Call<TrackOrderResponse?>?

	@POST
	fun logStatus(@HeaderMap map : Map<String?, String?>?, @Body obj : JsonObject?, @Url  url : String?): Call<BaseResponseModel?>?

}
