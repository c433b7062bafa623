/*
 * Routes clicks on NextGenSearchLocationActivity views by classId. Id 0 logs a generic event,
 * clears the data source and goes back. Any other id asks for location permission and logs a
 * current-location click, passing true as the fourth argument for id 1 and false otherwise.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.view.View
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.nextgen.AmpNGLocationEventsHelper
import com.nordano.amplitude.logGenericEvent

/** Click listener for NextGenSearchLocationActivity; classId selects the handled view. */
class NextGenSearchLocationClickListener(
    val activity: NextGenSearchLocationActivity,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                logGenericEvent(null)
                NordaNoDataInitializer.setSource(null)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // For id 1 the click is logged before the permission request, while the else
                // branch requests permission first and logs afterwards.
                AmpNGLocationEventsHelper.logCurrentLocationClick(
                    activity,
                    NordaNoDataInitializer.defaultSource,
                    NordaNoDataInitializer.source,
                    true,
                    false
                )
                activity.requestLocationPermission()
            }
            else -> {
                activity.requestLocationPermission()
                AmpNGLocationEventsHelper.logCurrentLocationClick(
                    activity,
                    NordaNoDataInitializer.defaultSource,
                    NordaNoDataInitializer.source,
                    false,
                    false
                )
            }
        }
    }
}
