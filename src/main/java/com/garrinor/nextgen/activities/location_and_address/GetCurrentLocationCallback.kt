/*
 * Moves the map camera to the first non-null location fix, then stops location updates.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.location.LatitudeLongitudeModel

class GetCurrentLocationCallback(private val activity: NextGenSetDeliveryLocationActivity) :
    Function1<LatitudeLongitudeModel?, Unit> {
    override fun invoke(t: LatitudeLongitudeModel?) {
        // A null fix is ignored and updates keep running until a real position arrives.
        if (t != null) {
            activity.moveCameraTo(t.latitude, t.longitude)
            activity.appLocationManager.stopLocationUpdates()
        }
    }
}
