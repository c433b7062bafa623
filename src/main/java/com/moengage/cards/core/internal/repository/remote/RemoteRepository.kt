package com.moengage.cards.core.internal.repository.remote

import com.moengage.cards.core.internal.model.network.DeleteRequest
import com.moengage.cards.core.internal.model.network.StatsRequest
import com.moengage.cards.core.internal.model.network.SyncRequest

/**
 * The cards server calls. Each answers ResultSuccess (sync: with SyncData) or ResultFailure.
 */
internal interface RemoteRepository {
    fun sendSyncRequest(syncRequest: SyncRequest): Any

    fun sendCardStats(statsRequest: StatsRequest): Any

    fun sendDeleteRequest(deleteRequest: DeleteRequest): Any
}
