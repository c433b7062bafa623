/*
 * Info-dialog listener for the location-permission rationale. Both actions log a permission-popup
 * event with the same sources and order type; they differ only in the action code, 2 for the first
 * and 1 for the second. The second action also opens this app's system details settings page,
 * where the permission can be granted.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper

class RationaleDialogListener(
    private val activity: NextGenSearchLocationActivity
) : NextGenInfoMessageDialog.NextGenInfoMessageListeners {

    override fun onFirstActionClick() {
        AmpNGLocationEventsHelper.logLocationPermissionPopupAction(
            2,
            activity,
            NordaNoDataInitializer.defaultSource,
            NordaNoDataInitializer.source,
            activity.orderType,
            false
        )
    }

    override fun onSecondActionClick() {
        AmpNGLocationEventsHelper.logLocationPermissionPopupAction(
            1,
            activity,
            NordaNoDataInitializer.defaultSource,
            NordaNoDataInitializer.source,
            activity.orderType,
            false
        )
        // The intent is started from the permission helper's activity, not from the listener's own
        // activity. If that reference is null, only the log happens.
        activity.locationPermissionUtils.activity?.let { hostActivity ->
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(
                    "package",
                    hostActivity.packageName,
                    null
                )
            )
            // The outcome comes back to the host activity's onActivityResult with request code
            // 330.
            hostActivity.startActivityForResult(
                intent,
                330
            )
        }
    }
}
