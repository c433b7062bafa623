/*
 * Takes the place items from an autocomplete selection and uses only the first one. It first
 * copies the geometry's lat/lng into the item's string latitude and longitude fields. Then it
 * routes those coordinates by the activity's fromScreen. Home and cart pass a parsed model to
 * handleLocationSelected. The address list opens the set-delivery-location screen. The three
 * picker screens hand the raw strings back through returnLocationResult.
 */
package com.garrinor.nextgen.activities.location_and_address

import com.core.data.models.autosuggestsearch.GooglePlaceItem
import com.core.location.LatitudeLongitudeModel

class PlaceSelectionCallback(
    private val activity: NextGenSearchLocationActivity

) : (List<GooglePlaceItem?>) -> Unit {

    override fun invoke(googlePlaceItemList: List<GooglePlaceItem?>) {
        var googlePlaceItem: GooglePlaceItem? = null
        // Only index 0 is read, so the list must hold at least one element; a null element skips
        // every branch below.
        googlePlaceItem = googlePlaceItemList[0]
        if (googlePlaceItem != null) {
            // Overwrites latitude from geometry when present, e.g. lat 19.076 becomes "19.076".
            // Without geometry, any latitude the item already held is kept.
            googlePlaceItem.geometry?.location?.let { googlePlaceItem.latitude = it.lat.toString() }
        }
        if (googlePlaceItem != null) {
            // Same copy for longitude; the two are independent, so one can come from geometry and
            // the other stay as it was.
            googlePlaceItem.geometry?.location?.let { googlePlaceItem.longitude = it.lng.toString() }
        }

        // Each branch acts only when both strings are non-null; otherwise the selection is
        // silently dropped.
        when (activity.fromScreen) {
            "homeScreen" -> {
                googlePlaceItem?.let {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    if (latitude != null && longitude != null) {
                        val locationModel = LatitudeLongitudeModel(
                            latitude.toDouble(), longitude.toDouble()
                        )
                        activity.handleLocationSelected(locationModel, null, null)
                    }
                }
            }

            "cartScreen" -> {
                googlePlaceItem?.let {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    if (latitude != null && longitude != null) {
                        val locationModel = LatitudeLongitudeModel(
                            latitude.toDouble(), longitude.toDouble()
                        )
                        activity.handleLocationSelected(locationModel, null, null)
                    }
                }
            }

            "addressListScreen" -> {
                googlePlaceItem?.let {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    if (latitude != null && longitude != null) {
                        NextGenSearchLocationActivity.launchSetDeliveryLocation(
                            activity,
                            location = LatitudeLongitudeModel(
                                latitude.toDouble(),
                                longitude.toDouble()
                            )
                        )
                    }

                }
            }

            "setDeliveryLocationScreen",
            "setAddAddressLocationScreen",
            "takeAwayDineInScreen" -> {

                googlePlaceItem?.let {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    if (latitude != null && longitude != null) {
                        activity.returnLocationResult(latitude, longitude, null, null)
                    }
                }
            }

            else -> {
                // no-op
            }
        }
    }
}
