/*
 * Tapping a store marker takes the list position kept in the marker's tag as the fragment's
 * selection, scrolls the store list to it and redraws the store and user markers.
 */
package com.garrinor.nextgen.fragments

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** A store marker tapped on the map selects that store in the list below it. */
class StoreMarkerClickListener(private val fragment: NextGenNearbyStoresOnMapFragment) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        try {
            val position = marker.tag as Int?
            if (position != null) {
                fragment.selectedIndex = position
                if (position != -1) {
                    fragment.binding.rvStores.smoothScrollToPosition(position)
                }
            }
            fragment.refreshStoreMarkers(true)
            fragment.addUserMarker()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true
    }
}
