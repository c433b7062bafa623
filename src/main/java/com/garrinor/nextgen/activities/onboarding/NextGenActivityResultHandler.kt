/*
 * Handles activity results for NextGenEnterNumberActivity, branching on the from code fixed at
 * construction: 0 means a returned credential whose id fills the mobile number field, and any
 * other code means a completed login. It keeps no state of its own and works only through the
 * activity's fields and methods.
 */
package com.garrinor.nextgen.activities.onboarding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity

import com.nordano.NordaNoDataInitializer
import com.google.android.gms.auth.api.credentials.Credential
import com.module.vwo.VwoImplementation
import com.garrinor.R

class NextGenActivityResultHandler(
    private val activity: NextGenEnterNumberActivity,
    private val from: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (from) {
            0 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val credential = result.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    // A cancelled result or a null id leaves the field unchanged.
                    if (credential?.id != null) {
                        // An id containing a plus sign has the mobile_number_prefix string
                        // removed; any other id is set unchanged.
                        if (credential.id.contains("+")) {
                            activity.mobileNumberInput?.setText(
                                (credential.id).replace(
                                    activity.resources.getString(
                                        R.string.mobile_number_prefix
                                    ), ""
                                )
                            )
                        } else
                            activity.mobileNumberInput?.setText(credential.id)

                        // Puts the cursor after the last character, for example at index 10 for
                        // ten digits.
                        if (activity.mobileNumberInput?.text?.isNotEmpty() == true) {
                            val length = activity.mobileNumberInput?.text?.length
                            activity.mobileNumberInput?.setSelection(length!!)
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // Coming from splashScreen, the flow moves on; otherwise the activity returns
                    // RESULT_OK to its caller, passing link as extra_link when set, and closes.
                    if (activity.sourceScreen == "splashScreen") {
                        activity.navigateToNextScreen()
                    } else {
                        if (activity.link != null) {
                            activity.setResult(AppCompatActivity.RESULT_OK, activity.intent.putExtra("extra_link", activity.link))
                        } else {
                            activity.setResult(AppCompatActivity.RESULT_OK)
                        }
                        NordaNoDataInitializer.setSource(null)
                        activity.finish()
                    }
                    // Runs for every successful login on either branch, after finish has been
                    // requested.
                    VwoImplementation.trackConversion("Log_In_Success")
                }
            }
        }
    }
}
