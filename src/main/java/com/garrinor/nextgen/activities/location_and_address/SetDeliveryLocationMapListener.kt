/*
 * Connects Google Map camera events and an activity-result callback to
 * NextGenSetDeliveryLocationActivity. When a camera move starts, the marker info is hidden and the
 * pin-drop ripple is stopped. When the camera settles on a valid target, the ripple restarts, the
 * target is stored on the activity as string coordinates, and nearby stores are loaded. Map drags
 * are tracked only while onCameraIdleFromGesture is set. An OK result from the address flow
 * dismisses the add-address sheet, shows loading, moves the camera to the returned coordinates and
 * copies the address id and tag.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.core.location.LatitudeLongitudeModel
import com.core.preferances.OrderTypeEnum
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.mapOrderTypeEnumName
import com.google.android.gms.maps.GoogleMap

class SetDeliveryLocationMapListener(val activity: NextGenSetDeliveryLocationActivity) :
    ActivityResultCallback<ActivityResult>,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraMoveStarted(reason: Int) {
        // Any camera movement marks the address as initialized.
        activity.isAddressInitialized = true
        activity.binding.markerInfoView.visibility = View.GONE

        val pinDropAnimationView = activity.binding.mapRipple
        pinDropAnimationView.let {
            // The animator is ended only if the ripple is running, and isRunning is cleared by
            // hand so the two stay in step.
            if (it.isRunning) {
                it.animator.end()
                it.isRunning = false
            }
        }
    }

    override fun onCameraIdle() {
        val latitude = activity.googleMap?.cameraPosition?.target?.latitude
        val longitude = activity.googleMap?.cameraPosition?.target?.longitude
        // A null or exactly 0.0 latitude or longitude skips the whole update. Example: a target of
        // (0.0, 77.5) does not store coordinates or load stores.
        if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {

            activity.binding.locationDetailsView.visibility = View.VISIBLE
            activity.binding.markerInfoView.visibility = View.VISIBLE

            val pinDropAnimationView = activity.binding.mapRipple
            pinDropAnimationView.let {
                it.start()
            }

            // Coordinates are stored as strings, which loadNearbyStores then reads from the
            // activity.
            activity.pickedLatitude = latitude.toString()
            activity.pickedLongitude = longitude.toString()
            activity.loadNearbyStores()
        }

        // The drag event is recorded only when the flag is already true.
        if (activity.onCameraIdleFromGesture) {
            AmpBaseEventsHelper.trackBaseEvent(
                context = activity,
                eventName = "Map_Dragged",
                userAction = "click",
                sectionName = "map",
                category = "map dragged",
                subcategory = if (activity.isLocationSaved) "serviceable" else "non serviceable",
                screenName = NordaNoDataInitializer.defaultSource,
                previousScreenName = NordaNoDataInitializer.source,
                tempOrderType = mapOrderTypeEnumName(OrderTypeEnum.DELIVERY.name),
                location = "location  ${if (activity.hasLocationPermission) "enabled" else "disabled"}"
            )
        }

        // When the flag is false, this idle event goes untracked and the flag is re-armed, so
        // later idles are tracked until something clears it again.
        if (!activity.onCameraIdleFromGesture)
            activity.onCameraIdleFromGesture = true

    }

    override fun onActivityResult(result: ActivityResult) {

        // Results other than RESULT_OK are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.addAddressSheet?.dismissAllowingStateLoss()
            // Loading is shown before the camera moves toward the returned coordinates.
            activity.setLoadingState(true)

            val intent = result.data
            // On API 33 and above, the typed getSerializableExtra overload is used. Older versions
            // use the untyped call with a safe cast, which yields null for a mismatched type.
            var model = if (Build.VERSION.SDK_INT >= 33) {
                intent?.getSerializableExtra(
                    "latitude_longitude",
                    LatitudeLongitudeModel::class.java
                )
            } else {
                intent?.getSerializableExtra("latitude_longitude") as? LatitudeLongitudeModel
            }

            // The camera moves only when a LatitudeLongitudeModel came back; otherwise, loading
            // stays on.
            model?.let {
                activity.moveCameraTo(model.latitude, model.longitude)
            }

            // Address id and tag are overwritten only when the result carries them, so earlier
            // values stay otherwise.
            intent?.getStringExtra("address_id")?.let {
                activity.addressId = it
            }

            intent?.getStringExtra("address_tag")?.let {
                activity.addressTag = it
            }
        }
    }

}
