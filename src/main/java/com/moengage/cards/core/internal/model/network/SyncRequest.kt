/*
 * Extends the base request with a request id, the last sync time and a list of card ids.
 */
package com.moengage.cards.core.internal.model.network

import com.moengage.core.internal.model.network.BaseRequest

class SyncRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val lastSyncTime: Long,
    val cardIds: List<String>
) : BaseRequest(baseRequest)
