/*
 * Requests high-accuracy fused location fixes and pushes each fix into a LiveData as a
 * latitude/longitude model. Callers start updates with getLocationUpdates, observe the returned
 * LiveData, and should call stopLocationUpdates to unregister the callback.
 */
package com.core.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class AppLocationManager(context: Context) : ILocationManager {


    private val locationLiveData = MutableLiveData<LatitudeLongitudeModel>()
    /**
     * Both fields refer to the same LiveData object, so values posted through the private field
     * reach observers of locations.
     */
    val locations: MutableLiveData<LatitudeLongitudeModel> = locationLiveData


    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private var locationCallback: LocationCallback? = null

    @SuppressLint("MissingPermission")
    fun getLocationUpdates(context: Context): MutableLiveData<LatitudeLongitudeModel> {
        // High-accuracy priority with a 10000 ms (10 second) interval between updates.
        val locationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            10000
        ).build()


        // Each call replaces the stored callback, so stopLocationUpdates only removes the most
        // recently registered one.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result can batch several fixes; only the last one is published. An empty batch
                // publishes nothing.
                result.locations.lastOrNull()?.let { location ->
                    locationLiveData.setValue(LatitudeLongitudeModel(location.latitude, location.longitude))
                }
            }
        }


        // Callbacks run on the main looper, which setValue requires, since it may only be called
        // on the main thread.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )



        return locations
    }

    /**
     * Does nothing if updates were never requested. The callback reference is kept after removal.
     */
    fun stopLocationUpdates() {
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
        }
    }

    companion object
}
