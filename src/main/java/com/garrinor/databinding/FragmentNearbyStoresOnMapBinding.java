package com.garrinor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

/**
 * MapView comes from the Google Play services maps library.
 */
public final class FragmentNearbyStoresOnMapBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final MapView mapView;

    public final RecyclerView storeList;

    /**
     * The first argument is the root and is kept as container; the arguments are stored without
     * null checks.
     */
    public FragmentNearbyStoresOnMapBinding(
            ConstraintLayout container, MapView mapView,
            RecyclerView storeList
    ) {
        this.container = container;
        this.mapView = mapView;
        this.storeList = storeList;
    }
}
