/*
 * Handles taps on the failed-order screen using the mode fixed at construction. Mode 0 opens the
 * chat bot from the thank-you-page entry, tagged as coming from the order failed screen. Every
 * other mode navigates back.
 */
package com.garrinor.activity.orderstatus

import android.view.View
import com.core.extensions.navigateBack
import com.core.preferances.PrefUtil

class FailedOrderClickListener(private val activity: FailedOrderActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                try {
                    PrefUtil.getString(activity, "pref_user_mobile", "")
                    activity.openChatBot(
                        "thank-you-page",
                        null,
                        null,
                        null,
                        "Order Failed Screen"
                    )
                } catch (e: Exception) {
                    // Failures are printed and swallowed, so a tap that throws leaves the screen
                    // as it was.
                    e.printStackTrace()
                }
            }
        else -> {
                activity.navigateBack()
            }
        }
    }
}
