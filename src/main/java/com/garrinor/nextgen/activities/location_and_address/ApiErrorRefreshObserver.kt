/*
 * Shows the API error dialog and also settles a pending address fetch. This way the recent search
 * visibility is updated even when the request fails.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.ErrorResponseModel

/**
 * API Error Refresh Observer for NextGenSearchLocationActivity
 */
class ApiErrorRefreshObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        activity.showApiErrorDialog(t as ErrorResponseModel?)
        if (activity.addressFetchPending) {
            activity.updateRecentSearchVisibility()
            activity.addressFetchPending = false
        }
    }
}
