/*
 * Shows the no-network dialog on every emission, ignoring the value itself.
 */
package com.garrinor.nextgen.activities.onboarding

internal class VerifyOtpNetworkStatusObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        activity.showNoNetworkDialog()
    }
}
