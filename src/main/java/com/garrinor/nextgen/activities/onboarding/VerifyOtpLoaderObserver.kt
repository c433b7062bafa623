/*
 * Shows or hides the activity's progress dialog from LoaderData. Only the OTP request adds the
 * sending_otp message, and other APIs show the dialog without text. If progressDialog is null,
 * every call does nothing.
 */
package com.garrinor.nextgen.activities.onboarding

import android.view.View

import com.core.network.constants.ApiNameConstants
import com.core.network.constants.LoaderData
import com.garrinor.R

internal class VerifyOtpLoaderObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<LoaderData, Unit> {
    override fun invoke(it: LoaderData) {
        if (it.isShow) {
            if (it.apiNameConstants == ApiNameConstants.API_REQUEST_OTP) {
                activity.progressDialog?.setMessageVisibility(View.VISIBLE)
                activity.progressDialog?.setMessage(activity.getString(R.string.sending_otp))
            } else {
                activity.progressDialog?.setMessageVisibility(View.GONE)
            }
            activity.progressDialog?.show()
        } else activity.progressDialog?.hide()
    }
}
