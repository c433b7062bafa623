/*
 * Passes the received UI elements response straight to the activity's setUIElements, with no
 * filtering or change.
 */
package com.garrinor.nextgen.activities.onboarding

import com.core.data.models.uimodels.BaseUiElementsResponseModel

internal class VerifyOtpUiElementsObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<BaseUiElementsResponseModel, Unit> {
    override fun invoke(it: BaseUiElementsResponseModel) {
       activity.setUIElements(it)
    }
}
