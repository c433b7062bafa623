/*
 * Reports OTP validation failures: a CodeMismatchException shows its message inline on the
 * activity, other errors open a dialog, and a null model uses createBasicError. Every case records
 * a failed login and an OTP failure event.
 */
package com.garrinor.nextgen.activities.onboarding

import com.core.data.models.ErrorResponseModel
import com.core.network.createBasicError
import com.nordano.moengage.helper.MoEBaseEventsHelper

internal class OtpValidationErrorObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<ErrorResponseModel?, Unit> {
    override fun invoke(model: ErrorResponseModel?) {
        if (model != null) {
            if (model.code != null && model.code == "CodeMismatchException") {
                activity.setErrorState(model.displayMsg, true)
            } else {
                activity.showApiErrorDialog(model)
            }
        } else {
            activity.showApiErrorDialog(createBasicError())
        }
        activity.trackLoginStatus(false)
        MoEBaseEventsHelper.trackOtpFailed(activity, model?.displayMsg, "Enter OTP Screen")
    }
}
