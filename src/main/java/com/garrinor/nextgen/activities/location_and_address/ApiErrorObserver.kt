/*
 * Forwards each API error emission to the activity's error dialog, casting the payload to a
 * nullable ErrorResponseModel.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.ErrorResponseModel

/**
 * API Error Observer for NextGenSearchLocationActivity
 */
class ApiErrorObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        activity.showApiErrorDialog(t as ErrorResponseModel?)
    }
}
