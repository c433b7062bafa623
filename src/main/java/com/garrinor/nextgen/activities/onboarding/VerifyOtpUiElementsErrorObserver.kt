/*
 * When loading UI elements fails, the activity falls back to showDataFromLocal, whatever the error
 * is.
 */
package com.garrinor.nextgen.activities.onboarding

import com.core.data.models.ErrorResponseModel

internal class VerifyOtpUiElementsErrorObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<ErrorResponseModel?, Unit> {
    override fun invoke(it: ErrorResponseModel?) {
        activity.showDataFromLocal()
    }
}
