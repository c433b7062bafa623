/*
 * Builds a JSON body for each cards request and posts it with HttpURLConnection. Each public
 * method starts from base, which supplies app_id, unique_id and request_id, adds its own keys, and
 * passes the object to post. post turns every outcome into a NetworkResponse. A 2xx reply becomes
 * ResponseSuccess, any other code becomes ResponseFailure with the error text, and any exception
 * is logged and reported as code -1, so callers never see a throw.
 */
package com.moengage.cards.core.internal.repository.remote

import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.moengage.cards.core.internal.model.network.DeleteRequest
import com.moengage.cards.core.internal.model.network.StatsRequest
import com.moengage.cards.core.internal.model.network.SyncRequest
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.internal.rest.NetworkResponse
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts the cards requests as JSON to the app's backend (its base URL follows the backend
 * setting): /cards/v1/sync, /cards/v1/stats and /cards/v1/delete.
 */
internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val authorizationHandler: AuthorizationHandler
) {

    fun syncCards(request: SyncRequest): NetworkResponse =
        post("/cards/v1/sync", base(request, request.requestId)
            .put("last_sync_time", request.lastSyncTime)
            .put("card_ids", JSONArray(request.cardIds)))

    /**
     * A null stats list is sent as an empty array, so the stats key is always present in the body.
     */
    fun sendStats(request: StatsRequest): NetworkResponse =
        post("/cards/v1/stats", base(request, request.requestId).put("stats", request.stats ?: JSONArray()))

    /**
     * A null cardIds set is sent as an empty array, not left out of the body.
     */
    fun deleteCards(request: DeleteRequest): NetworkResponse =
        post("/cards/v1/delete", base(request, request.requestId).put("card_ids", JSONArray(request.cardIds ?: emptySet<String>())))

    private fun base(request: BaseRequest, requestId: String) = JSONObject()
        .put("app_id", request.appId)
        .put("unique_id", request.uniqueId)
        .put("request_id", requestId)

    private fun post(path: String, body: JSONObject): NetworkResponse {
        return try {
            val connection = URL(NextGenNetworkConstants.baseUrl + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                val code = connection.responseCode
                // Only 2xx counts as success; a 304 or 404, for example, ends up in
                // ResponseFailure with that code.
                if (code in 200..299) {
                    ResponseSuccess(connection.inputStream.bufferedReader().use { it.readText() })
                } else {
                    // errorStream can be null, and then the failure body is an empty string.
                    ResponseFailure(code, connection.errorStream?.bufferedReader()?.use { it.readText() } ?: "")
                }
            } finally {
                // This runs after the reply is read, on both the success and the failure path.
                connection.disconnect()
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_ApiManager post() : $path" }
            // -1 marks a failure with no HTTP code, such as a connect or read timeout after 10 s
            // or a malformed URL.
            ResponseFailure(-1, e.toString())
        }
    }
}
