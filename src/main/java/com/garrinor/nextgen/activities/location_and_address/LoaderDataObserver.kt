/*
 * Shows or hides the activity's progress dialog from loader emissions. Showing hides the message
 * text first. Hiding is immediate for every API except the UI elements load, where dismissal
 * depends on fromScreen, order type and login state.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.view.View
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.LoaderData
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil

/**
 * Observer for loader data emissions
 */
class LoaderDataObserver(
    private val activity: NextGenSearchLocationActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val loaderData = t as LoaderData
        if (loaderData.isShow) {
            activity.progressDialog.setMessageVisibility(View.GONE)
            activity.progressDialog.show()
        } else {
            if (loaderData.apiNameConstants != ApiNameConstants.NEXT_GEN_API_LOAD_UI_ELEMENTS) {
                activity.progressDialog.dismiss()
            } else {
                // A null fromScreen leaves the dialog showing after the UI elements load.
                when (activity.fromScreen) {
                    null -> {}

                    "addressListScreen",
                    "setAddAddressLocationScreen" -> {
                        activity.progressDialog.dismiss()
                    }

                    "cartScreen" -> {
                        // A logged-in user with a non-delivery order keeps the dialog up, while a
                        // delivery order or a logged-out user dismisses it.
                        if (activity.orderType == OrderTypeEnum.DELIVERY.name
                            || !PrefUtil.getBoolean(activity, "is_login", false)
                        )
                            activity.progressDialog.dismiss()
                    }

                    else -> {
                        // Other screens dismiss the dialog only for logged-out users.
                        if (!PrefUtil.getBoolean(activity, "is_login", false)) {
                            activity.progressDialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
