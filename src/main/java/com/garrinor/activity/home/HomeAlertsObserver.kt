/*
 * Reacts to each alerts payload by storing it on the home activity and showing the home alert as a
 * snackbar, unless a saved boolean says not to. It then saves the payment and thank-you alerts as
 * JSON when their own preference keys are not set, and finally shows the home overlay. A null
 * payload only dismisses any current snackbar. Every exception is caught and printed, so a failure
 * part way through leaves the earlier steps applied.
 */
package com.garrinor.activity.home

import android.content.Context
import androidx.lifecycle.Observer
import com.core.data.models.alerts.BaseAlertsResponse
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.Gson
import com.garrinor.utils.DialogUtil

class HomeAlertsObserver(val activity: HomeActivity) : Observer<BaseAlertsResponse?> {

    override fun onChanged(alertsResponse: BaseAlertsResponse?) {
        try {
            if (alertsResponse != null) {

                // Stored first because the payment and thank-you checks below read the alerts back
                // through the activity rather than the parameter.
                activity.alertsResponse = alertsResponse

                if (alertsResponse.Home != null
                        && !StringUtils.isEmpty(alertsResponse.Home.alertMessage)) {
                    val sp = activity.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    if (!sp.getBoolean("pref_is_home_alert_message", false)) {
                        // Any snackbar already on screen is dismissed first, so the new alert
                        // replaces it instead of stacking on top of it.
                        if (DialogUtil.snackbar != null && DialogUtil.snackbar.isShown()) {
                            if (DialogUtil.snackbar != null) DialogUtil.snackbar.dismiss()
                        }
                        DialogUtil.showAlertSnackbar(activity, activity.toolbar2, alertsResponse.Home)
                    }
                }

                if (!PrefUtil.getBoolean(activity, "pref_is_payment_alert_message")) {
                    if (activity.alertsResponse!!.Payment != null && !StringUtils.isEmpty(activity.alertsResponse!!.Payment.alertMessage)) {
                        // The alert is saved as a JSON string, so whoever reads this key must
                        // parse it back with Gson.
                        PrefUtil.putString(activity, "pref_is_payment_alert_message",
                                Gson().toJson(activity.alertsResponse!!.Payment))
                    }
                }

                if (!PrefUtil.getBoolean(activity, "pref_is_thank_you_alert_message")) {
                    if (activity.alertsResponse!!.ThankYou != null && !StringUtils.isEmpty(activity.alertsResponse!!.ThankYou.alertMessage)) {
                        PrefUtil.putString(activity, "pref_is_thank_you_alert_message",
                                Gson().toJson(activity.alertsResponse!!.ThankYou))
                    }
                }

                HomeActivity.showHomeOverlay(activity)
            } else {
                val snackBar = DialogUtil.snackbar
                snackBar?.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
