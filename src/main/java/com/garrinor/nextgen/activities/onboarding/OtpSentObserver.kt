/*
 * After an OTP is sent, restarts SMS retrieval on NextGenVerifyOtpActivity, disables resend and
 * clears any error message shown.
 */
package com.garrinor.nextgen.activities.onboarding

import com.core.data.models.BaseResponseModel

internal class OtpSentObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<BaseResponseModel, Unit> {
    override fun invoke(it: BaseResponseModel) {
        activity.initializeSmsRetrieverClient()
        activity.setResendEnabled(false)
        activity.setErrorState("", false)
    }
}
