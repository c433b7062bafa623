package com.brisaro.xlabs.rest

import com.brisaro.xlabs.utils.GsonProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the A/B service. Every call passes its full URL (from XLabsConfig.baseUrl), so
 * the base URL here is only Retrofit's required default.
 */
object NetworkClient {
    /**
     * The service environment the app selected at start-up.
     */
    var environment: Int = 0

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson.value))
            .build()
    }
}
