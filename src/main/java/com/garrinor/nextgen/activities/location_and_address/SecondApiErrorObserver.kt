/*
 * Sends a second error stream to the same showApiErrorDialog, casting the payload to a nullable
 * ErrorResponseModel.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.ErrorResponseModel

/**
 * Second API Error Observer for NextGenSearchLocationActivity
 */
class SecondApiErrorObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        activity.showApiErrorDialog(t as ErrorResponseModel?)
    }
}
