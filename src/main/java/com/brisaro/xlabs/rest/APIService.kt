package com.brisaro.xlabs.rest

import com.brisaro.xlabs.model.XlabsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The A/B service's routes. The URL is the full one built from XLabsConfig.baseUrl.
 */
interface APIService {
    @GET
    fun fetchVariants(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("deviceId") deviceId: String,
        @Query("customerGuid") customerGuid: String?,
        @Query("platform") platform: String,
        @Query("appVersion") appVersion: String
    ): Call<XlabsResponse>
}
