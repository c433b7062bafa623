/*
 * Shows the activity's progress dialog when a LOADING status arrives with status true, dismisses
 * it when status is false, and ignores every other status code.
 */
package com.garrinor.activity.orderstatus

import com.core.network.constants.ApiStatus
import com.core.network.constants.ApiStatusEnum

internal class ApiStatusObserver(private val activity: OrderStatusActivity) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The unchecked cast throws for null or any value that is not an ApiStatus.
        val apiStatus = p1 as ApiStatus
        when (apiStatus.code) {
            ApiStatusEnum.LOADING -> {
                if (apiStatus.status) {
                    activity.progressDialog?.show()
                } else {
                    activity.progressDialog?.dismiss()
                }
            }

            else -> {}
        }
    }
}
