package com.moengage.cards.core.internal.repository.remote

import com.moengage.cards.core.internal.model.SyncData
import com.moengage.cards.core.internal.model.network.DeleteRequest
import com.moengage.cards.core.internal.model.network.StatsRequest
import com.moengage.cards.core.internal.model.network.SyncRequest
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.cards.core.internal.repository.syncIntervalFromJson
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.ResponseSuccess
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the server's answers into results; the sync answer becomes SyncData.
 */
internal class RemoteRepositoryImpl(
    private val apiManager: ApiManager,
    private val sdkInstance: SdkInstance
) : RemoteRepository {

    override fun sendSyncRequest(syncRequest: SyncRequest): Any {
        val response = apiManager.syncCards(syncRequest)
        if (response !is ResponseSuccess) return ResultFailure<Any>()
        return try {
            val json = JSONObject(response.data)
            val resetIds = json.optJSONArray("reset") ?: JSONArray()
            ResultSuccess(
                SyncData(
                    syncInterval = json.optJSONObject("sync_interval")?.let { syncIntervalFromJson(it) },
                    accountEnabled = json.optBoolean("show_all_tab", false),
                    resetSet = (0 until resetIds.length()).mapTo(LinkedHashSet()) { resetIds.getString(it) },
                    categories = json.optJSONArray("categories") ?: JSONArray(),
                    pushedCards = CardParser(sdkInstance.logger).payloadsFromJson(json.optJSONArray("cards") ?: JSONArray())
                )
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_RemoteRepositoryImpl sendSyncRequest() : " }
            ResultFailure<Any>()
        }
    }

    override fun sendCardStats(statsRequest: StatsRequest): Any =
        if (apiManager.sendStats(statsRequest) is ResponseSuccess) ResultSuccess(true) else ResultFailure<Any>()

    override fun sendDeleteRequest(deleteRequest: DeleteRequest): Any =
        if (apiManager.deleteCards(deleteRequest) is ResponseSuccess) ResultSuccess(true) else ResultFailure<Any>()
}
