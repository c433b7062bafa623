/*
 * Handles the OTP validation result for NextGenVerifyOtpActivity. A non-null login response is
 * written to preferences on an IO coroutine tied to the activity's lifecycle, after which
 * onVerificationSuccess runs on the main thread. A null response skips storage and calls
 * onVerificationSuccess at once.
 */
package com.garrinor.nextgen.activities.onboarding

import androidx.lifecycle.lifecycleScope

import com.core.CoreModuleInitializer
import com.core.data.models.login.BaseLoginResponse
import com.core.preferances.PrefUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OtpValidatedObserver(
    private val activity: NextGenVerifyOtpActivity
) : Function1<BaseLoginResponse?, Unit> {
    override fun invoke(it: BaseLoginResponse?) {
        if (it != null) {
            // Persist the session off the main thread, then continue on the main thread
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // If appContext is null nothing is saved, yet verification still succeeds. Any
                    // exception stops the remaining writes and is only printed, so it does not
                    // block onVerificationSuccess.
                    CoreModuleInitializer.appContext?.let { context ->
                        PrefUtil.setPreferenceBooleanValue(context, "is_login", true)
                        PrefUtil.setPreferenceStringValue(context, "user_id", it.attributes.userId)
                        PrefUtil.setPreferenceStringValue(context, "auth_token", it.credentials.accessToken)
                        PrefUtil.setPreferenceStringValue(context, "pref_cart_id", it.attributes.cartId)

                        PrefUtil.setPreferenceStringValue(
                            context, "refresh_token",
                            it.credentials.refreshToken
                        )

                        PrefUtil.setPreferenceStringValue(context, "pref_user_mobile", it.attributes.mobile)
                        PrefUtil.setPreferenceStringValue(context, "pref_email", it.attributes.email)
                        PrefUtil.setPreferenceStringValue(context, "pref_first_name", it.attributes.firstName)
                        PrefUtil.setPreferenceStringValue(context, "pref_last_name", it.attributes.lastName)

                        // Frequency is written only when present, so a null keeps whatever value
                        // was stored before.
                        it.attributes.frequency?.let { frequency ->
                            PrefUtil.setPreferenceStringValue(context, "pref_user_order_frequency", frequency)
                        }

                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
                // destroyed first, and then onVerificationSuccess does not run.
                withContext(Dispatchers.Main) {
                    activity.onVerificationSuccess()
                }
            }
        } else {
            activity.onVerificationSuccess()
        }
    }
}
