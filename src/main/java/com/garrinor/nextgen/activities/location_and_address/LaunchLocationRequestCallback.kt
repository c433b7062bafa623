/*
 * Handles a device-location result for the search activity. On a non-null fix it clears and hides
 * the progress dialog. It then sends the coordinates onward based on which screen opened the
 * activity, and finally stops location updates. Home and cart screens get a parsed location model.
 * The set-address, set-delivery and take-away screens get latitude and longitude as strings. The
 * address list opens the set-delivery-location screen.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.view.View
import com.core.location.LatitudeLongitudeModel

internal class LaunchLocationRequestCallback(
    private val activity: NextGenSearchLocationActivity
) : (LatitudeLongitudeModel?) -> Unit {
    override fun invoke(data: LatitudeLongitudeModel?) {
        // A null result does nothing at all: the dialog stays up and stopLocationUpdates is not
        // called.
        if (data != null) {
            activity.progressDialog.setMessageVisibility(View.GONE)
            // The message is emptied and its view set to GONE before hiding, so a reused dialog
            // starts blank.
            activity.progressDialog.setMessage("")
            activity.progressDialog.hide()

            // An unmatched or null fromScreen routes nowhere, but updates are still stopped below.
            when (activity.fromScreen) {
                "homeScreen" -> {
                    activity.handleLocationSelected(data, null, null)
                }

                "cartScreen" -> {
                    activity.handleLocationSelected(data, null, null)
                }

                "setAddAddressLocationScreen" -> {
                    // Coordinates are sent as Double.toString text, e.g. 12.9716 becomes
                    // "12.9716". The last two arguments are null.
                    activity.returnLocationResult(
                        data.latitude.toString(),
                        data.longitude.toString(), null, null
                    )
                }

                "setDeliveryLocationScreen" -> {
                    activity.returnLocationResult(
                        data.latitude.toString(),
                        data.longitude.toString(), null, null
                    )
                }

                "addressListScreen" -> {
                    NextGenSearchLocationActivity.launchSetDeliveryLocation(activity, location = data)
                }

                "takeAwayDineInScreen" -> {
                    activity.returnLocationResult(
                        data.latitude.toString(),
                        data.longitude.toString(), null, null
                    )
                }
            }
            // Runs only after a non-null fix, whatever screen branch was taken.
            activity.appLocationManager.stopLocationUpdates()
        }
    }
}
