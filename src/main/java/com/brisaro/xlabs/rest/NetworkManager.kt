/*
 * Fetches this device's A/B variants and turns Retrofit's outcome into a NetworkCallback call:
 * onSuccess with the parsed body, or onFailure with a message. The request headers are the
 * config's headers plus an apiKey header when the config has one. The URL is the config's base URL
 * with the variants path added. A base URL that Retrofit rejects is reported through onFailure and
 * is not thrown to the caller.
 */
package com.brisaro.xlabs.rest

import com.brisaro.xlabs.configrations.XLabsConfig
import com.brisaro.xlabs.model.XlabsResponse
import com.brisaro.xlabs.utils.LogManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NetworkManager {

    interface NetworkCallback<T> {
        fun onSuccess(response: T)
        fun onFailure(errorMessage: String)
    }

    /**
     * Asks the service at config.baseUrl for this device's variants; the answer or the failure
     * reaches the callback on Retrofit's callback thread.
     */
    fun fetchVariants(
        config: XLabsConfig,
        deviceId: String,
        customerGuid: String?,
        xlabPlatform: String,
        appVersion: String,
        callback: NetworkCallback<XlabsResponse>
    ) {
        // The config's headers are copied into a new map, so adding apiKey below leaves
        // config.headers unchanged. Null headers start an empty map.
        val headers = HashMap<String, String>(config.headers ?: emptyMap())
        config.apiKey?.let { headers["apiKey"] = it }
        val url = config.baseUrl.orEmpty().trimEnd('/') + "/xlabs/variants"
        try {
            // enqueue sends the request asynchronously, so this method returns before either
            // callback runs.
            NetworkClient.retrofit.create(APIService::class.java)
                .fetchVariants(url, headers, deviceId, customerGuid, xlabPlatform, appVersion)
                .enqueue(object : Callback<XlabsResponse> {
                    override fun onResponse(call: Call<XlabsResponse>, response: Response<XlabsResponse>) {
                        val body = response.body()
                        // A 2xx answer without a body also counts as a failure and is reported by
                        // its status, such as "HTTP 204".
                        if (response.isSuccessful && body != null) {
                            callback.onSuccess(body)
                        } else {
                            callback.onFailure("HTTP ${response.code()}")
                        }
                    }

                    override fun onFailure(call: Call<XlabsResponse>, t: Throwable) {
                        LogManager.log("fetchVariants failed: $t")
                        // The throwable's message is preferred. Its toString is used when the
                        // message is null.
                        callback.onFailure(t.message ?: t.toString())
                    }
                })
        } catch (e: IllegalArgumentException) {
            // A base URL that is no http(s) URL cannot become a request.
            callback.onFailure(e.message ?: e.toString())
        }
    }
}
