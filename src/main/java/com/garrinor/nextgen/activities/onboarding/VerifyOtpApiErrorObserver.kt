/*
 * Forwards any API error, null included, to the activity's showApiErrorDialog without inspecting
 * it.
 */
package com.garrinor.nextgen.activities.onboarding

import com.core.data.models.ErrorResponseModel

internal class VerifyOtpApiErrorObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<ErrorResponseModel?, Unit> {
    override fun invoke(it: ErrorResponseModel?) {
        activity.showApiErrorDialog(it)
    }
}
