/*
 * Shows the activity's API error dialog for a reported error value.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.ErrorResponseModel

class ErrorDialogCallback(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        // A non-null value that is not an ErrorResponseModel makes this cast throw; null passes
        // through.
        activity.showApiErrorDialog(t as ErrorResponseModel?)
    }
}
