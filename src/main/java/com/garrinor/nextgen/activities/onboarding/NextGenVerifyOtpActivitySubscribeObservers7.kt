package com.garrinor.nextgen.activities.onboarding

private class NextGenVerifyOtpActivitySubscribeObservers7(
    private val activity: NextGenVerifyOtpActivity
) : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {
        // The event carries no data; any emission shows the no-network dialog.
        activity.showNoNetworkDialog()
    }
}
