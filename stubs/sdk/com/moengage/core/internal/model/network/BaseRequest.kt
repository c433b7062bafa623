/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.model.network

/** What every request to the MoEngage backend carries: the app id and the user's unique id. */
open class BaseRequest(val appId: String, val uniqueId: String) {
    constructor(request: BaseRequest) : this(request.appId, request.uniqueId)
}
