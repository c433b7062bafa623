/*
 * Checks and requests location access for a host activity and reports each outcome through an
 * IPermissionListener. The host must pass its permission results into onRequestPermissionsResult
 * and its activity results into onActivityResult. These methods map request codes 34, 330 and 331
 * to listener callbacks. showEnableGpsDialog starts the system resolution for location settings,
 * and its answer returns to onActivityResult under code 331. isGpsEnabled writes the GPS state to
 * pref_location_enabled. hasLocationPermission writes false to the same key when fine location is
 * not granted.
 */
package com.core.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.core.preferances.PrefUtil
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * It is util class for location permission
 */
class LocationPermissionUtils(private val listener: IPermissionListener?, val activity: Activity?) {
    /**
     * To check location permission
     */
    fun hasLocationPermission(): Boolean {
        // Stays false when activity is null, so a missing activity reads as no permission and
        // leaves the preferences untouched.
        var locationPermission = false
        activity?.apply {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Only the denied case writes the preference. A granted check leaves whatever was
                // stored before, for example by isGpsEnabled.
                PrefUtil.saveBoolean(this, "pref_location_enabled", false)
                return false
            }
            locationPermission = true
        }
        return locationPermission
    }

    /**
     * To handle the result of activity
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Nothing is reported without an activity. A request code other than 330 or 331 matches no
        // branch and is also ignored.
        if (activity == null) return
        val listener = listener
        when (requestCode) {
            // The outcome comes from re-reading the current permission state, not from resultCode.
            PERMISSION_SETTINGS_REQUEST_CODE -> if (hasLocationPermission()) {
                listener?.onPermissionGranted()
            } else {
                listener?.onPermissionDenied()
            }
            // RESULT_OK means the user accepted the resolution started in showEnableGpsDialog. Any
            // other code, cancel included, is reported as GPS disabled.
            ENABLE_GPS_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                listener?.onGpsEnabled()
            } else {
                listener?.onGpsDisabled()
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val activity = activity ?: return
        // Results that arrive after the activity started finishing or was destroyed are dropped,
        // so no listener call is made for them.
        if (activity.isFinishing || activity.isDestroyed) return
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // Both flags look only at the first permission in the request. For example, a
                // denial with "don't ask again" gives explanationNeeded false and permissionDenied
                // true, which reaches onPermissionDeniedPermanently.
                val explanationNeeded = permissions.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
                val permissionDenied = permissions.isNotEmpty() && ActivityCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED
                // The first entry that is not granted decides the outcome and returns.
                // onPermissionGranted fires only when no entry is denied, which includes an empty
                // grantResults.
                for (i in grantResults.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        when {
                            // No rationale to show and still not granted: the user chose not to be asked again
                            !explanationNeeded && permissionDenied -> {
                                listener?.onPermissionDeniedPermanently()
                            }
                            else -> {
                                listener?.onPermissionDenied()
                            }
                        }
                        return
                    }
                }
                listener?.onPermissionGranted()
            }
        }
    }

    fun showEnableGpsDialog() {
        val mActivity = activity ?: return
        // Asks for high-accuracy updates with a 10000 ms interval; the settings check tests
        // whether the device settings can satisfy that.
        val locationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10000L).build()
        val result = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        val task =
            LocationServices.getSettingsClient(mActivity).checkLocationSettings(result)
        // The settings already satisfy the request, so onGpsEnabled fires without showing any
        // dialog.
        task.addOnSuccessListener { listener?.onGpsEnabled() }
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) try {
                e.startResolutionForResult(mActivity, ENABLE_GPS_REQUEST_CODE)
            } catch (ignored: IntentSender.SendIntentException) {
            } catch (ignored: ClassCastException) {
            }
        }
    }

    interface IPermissionListener {
        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onPermissionDeniedPermanently()
        fun onGpsEnabled()
        fun onGpsDisabled()
    }

    /**
     * These codes tie each result back to its request. The host must forward codes unchanged for
     * the when branches to match.
     */
    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 34
        private const val PERMISSION_SETTINGS_REQUEST_CODE = 330
        private const val ENABLE_GPS_REQUEST_CODE = 331

        /**
         * To check whether GPS is enabled, storing the result in preferences
         */
        @JvmStatic
        fun isGpsEnabled(activity: Activity): Boolean {
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // Runs on every call and overwrites any false that hasLocationPermission stored.
            PrefUtil.saveBoolean(activity, "pref_location_enabled", isGpsEnabled)
            return isGpsEnabled
        }
    }
}
