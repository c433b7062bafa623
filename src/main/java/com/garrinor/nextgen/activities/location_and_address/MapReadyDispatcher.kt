/*
 * Sets up a Google map once it is ready, for one of two hosts chosen by an integer. For the
 * delivery-location activity it pads the map's watermark, clears the map and sets gestures and
 * buttons. It then centres the camera on a saved place or address, picked by which screen opened
 * the activity and what action it was opened for, and attaches camera listeners. For the
 * nearby-stores fragment it applies a JSON map style from a raw resource, sets the same gestures
 * and buttons, draws store and user markers and attaches a marker-click listener. Each host gets
 * its map reference stored on it before any of its other fields or methods are used.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.content.res.Resources
import android.os.RemoteException
import android.view.View
import com.garrinor.nextgen.fragments.StoreMarkerClickListener
import com.google.android.gms.common.util.IOUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.garrinor.R
import com.garrinor.nextgen.fragments.NextGenNearbyStoresOnMapFragment
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Receives the map callback for a host that is untyped here; kind 0 means target must be a
 * NextGenSetDeliveryLocationActivity, and any other value means it must be a
 * NextGenNearbyStoresOnMapFragment, otherwise the cast in onMapReady throws ClassCastException.
 */
class MapReadyDispatcher(val target: Any, val kind: Int) : OnMapReadyCallback {

    /**
     * Runs one setup branch chosen by kind; the steps in each branch depend on the host's map
     * field being set first.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        when (kind) {
            0 -> {
                val it = target as NextGenSetDeliveryLocationActivity

                val googleWatermark =
                    it.binding.mapContainer.findViewWithTag<View>("GoogleWatermark")
                // Only the bottom padding changes; getDimension returns pixels as a float and
                // toInt truncates, so 12.75 becomes 12.
                googleWatermark.setPadding(
                    0,
                    0,
                    0,
                    it.resources.getDimension(R.dimen.margin12).toInt()
                )

                // Stored before the UI settings are read, because they are fetched through
                // it.googleMap, not through the callback argument.
                it.googleMap = googleMap

                try {
                    // Removes any markers or shapes already on the map before the camera is
                    // placed.
                    googleMap.clear()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // Zoom and scroll gestures are turned on, and the my-location button and map
                // toolbar are hidden; if the stored map were null, the safe calls would leave all
                // four unchanged.
                val settings = it.googleMap?.uiSettings
                try {
                    settings?.isZoomGesturesEnabled = true
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    settings?.isScrollGesturesEnabled = true
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    settings?.isMyLocationButtonEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    settings?.isMapToolbarEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // Check the "fromScreen" and "action" to move the camera to a specific location
                when (it.fromScreen) {
                    "locationSearchScreen" -> {
                        // Any fromScreen or action value not listed here leaves the camera at its
                        // default position.
                        when (it.action) {
                            "pick_delivery_location" -> {
                                // Check if place is not null before accessing latitude and longitude
                                val selectedPlace = it.selectedPlace
                                selectedPlace?.let { place ->
                                    if (!place.latitude.isNullOrEmpty() && !place.longitude.isNullOrEmpty()) {
                                        val latitude = place.latitude?.toDouble()
                                        val longitude = place.longitude?.toDouble()
                                        // A place with latitude "12.97" and longitude "77.59"
                                        // moves the camera to 12.97, 77.59.
                                        it.moveCameraTo(latitude!!, longitude!!)
                                    }
                                }
                            }
                            "edit_address" -> {
                                // Check if addressModel is not null before accessing its properties
                                val addressModel = it.addressModel
                                // Editing centres on the stored address, while picking and adding
                                // use the selected place.
                                addressModel?.let { model ->
                                    if (!model.latitude.isNullOrEmpty() && !model.longitude.isNullOrEmpty()) {
                                        val latitude = model.latitude?.toDouble()
                                        val longitude = model.longitude?.toDouble()
                                        it.moveCameraTo(latitude!!, longitude!!)
                                    }
                                }
                            }
                            "add_address" -> {
                                // Handle "add_address" like "pick_delivery_location"
                                val selectedPlace = it.selectedPlace
                                selectedPlace?.let { place ->
                                    if (!place.latitude.isNullOrEmpty() && !place.longitude.isNullOrEmpty()) {
                                        val latitude = place.latitude?.toDouble()
                                        val longitude = place.longitude?.toDouble()
                                        it.moveCameraTo(latitude!!, longitude!!)
                                    }
                                }
                            }
                        }
                    }
                    "homeScreen" -> {
                        // From the home screen only picking a delivery location moves the camera.
                        when (it.action) {
                            "pick_delivery_location" -> {
                                // Check if place is not null before accessing latitude and longitude
                                val selectedPlace = it.selectedPlace
                                selectedPlace?.let { place ->
                                    if (!place.latitude.isNullOrEmpty() && !place.longitude.isNullOrEmpty()) {
                                        val latitude = place.latitude?.toDouble()
                                        val longitude = place.longitude?.toDouble()
                                        it.moveCameraTo(latitude!!, longitude!!)
                                    }
                                }
                            }
                        }
                    }
                    "cartScreen" -> {
                        // From the cart only editing an address moves the camera.
                        when (it.action) {
                            "edit_address" -> {
                                // Check if addressModel is not null before accessing its properties
                                val addressModel = it.addressModel
                                addressModel?.let { model ->
                                    if (!model.latitude.isNullOrEmpty() && !model.longitude.isNullOrEmpty()) {
                                        val latitude = model.latitude?.toDouble()
                                        val longitude = model.longitude?.toDouble()
                                        it.moveCameraTo(latitude!!, longitude!!)
                                    }
                                }
                            }
                        }
                    }
                    "addressListScreen" -> {
                        // From the address list only editing an address moves the camera.
                        when (it.action) {
                            "edit_address" -> {
                                // Check if addressModel is not null before accessing its properties
                                val addressModel = it.addressModel
                                addressModel?.let { model ->
                                    if (!model.latitude.isNullOrEmpty() && !model.longitude.isNullOrEmpty()) {
                                        val latitude = model.latitude?.toDouble()
                                        val longitude = model.longitude?.toDouble()
                                        it.moveCameraTo(latitude!!, longitude!!)
                                    }
                                }
                            }
                        }
                    }
                }

                // The idle and move-started events each get their own listener instance, both
                // wrapping the same activity.
                googleMap.setOnCameraIdleListener(SetDeliveryLocationMapListener(it))
                googleMap.setOnCameraMoveStartedListener(SetDeliveryLocationMapListener(it))
            }
            else -> {
                // Reached for every kind other than 0.
                val it = target as NextGenNearbyStoresOnMapFragment
                // Stored first, since the settings, refreshStoreMarkers and the marker-click
                // registration all read it.map.
                it.map = googleMap

                // Reads the map style resource and applies the resulting options to the map
                val stream = it.requireActivity().resources.openRawResource(R.raw.map_style_json)
                try {
                    val output = ByteArrayOutputStream()
                    // Copies the raw resource in 1024-byte chunks into memory; the true flag
                    // closes both streams afterwards, so the resource stream needs no separate
                    // close.
                    IOUtils.copyStream(stream, output, true, 1024)
                    // The bytes are decoded as UTF-8 and passed as the style's JSON text.
                    googleMap.setMapStyle(MapStyleOptions(String(output.toByteArray(), Charsets.UTF_8)))
                } catch (e: IOException) {
                    // A read failure becomes an unchecked Resources.NotFoundException, so
                    // onMapReady stops here and no settings or markers are applied.
                    throw Resources.NotFoundException("Failed to read resource 2131951624: $e")
                }

                // The same four settings as the activity branch, again skipped if the stored map
                // is null.
                val settings = it.map?.uiSettings
                try {
                    settings?.isZoomGesturesEnabled = true
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    settings?.isScrollGesturesEnabled = true
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    settings?.isMyLocationButtonEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    settings?.isMapToolbarEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // Store markers are drawn, then the user's marker, before the click listener is
                // attached.
                it.refreshStoreMarkers(false)
                it.addUserMarker()

                // Marker clicks are handled by a listener that keeps a reference to this fragment.
                it.map?.setOnMarkerClickListener(StoreMarkerClickListener(it))
            }
        }
    }
}
