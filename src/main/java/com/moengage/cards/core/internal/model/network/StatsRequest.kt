/*
 * Extends the base request with a request id and a nullable JSON array of card stats.
 */
package com.moengage.cards.core.internal.model.network

import com.moengage.core.internal.model.network.BaseRequest
import org.json.JSONArray

class StatsRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val stats: JSONArray?
) : BaseRequest(baseRequest) {

}
