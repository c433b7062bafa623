/*
 * Inflates or binds the nearby-stores map layout, holding the root ConstraintLayout, a MapView and
 * a RecyclerView of stores. inflate builds the tree and calls bind. bind finds mv_map and then
 * rv_stores, and throws a NullPointerException naming the first one missing. Both rootView and
 * container receive the same cast root, so getRoot and container refer to one view.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.gms.maps.MapView;

/**
 * MapView comes from the Google Play services maps library. The root is kept as container.
 */
public final class FragmentNearbyStoresOnMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MapView mvMap;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Private; bind is the only caller and passes the root twice, once for rootView and once for
   * container.
   */
  private FragmentNearbyStoresOnMapBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull MapView mvMap, @NonNull RecyclerView rvStores) {
    this.rootView = rootView;
    this.container = container;
    this.mvMap = mvMap;
    this.rvStores = rvStores;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyStoresOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyStoresOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at inflation; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_nearby_stores_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyStoresOnMapBinding bind(@NonNull View rootView) {
    int id;
    // If rv_stores is missing, mv_map was found first, id holds rv_stores, and that name is
    // reported.
    missingId: {
      id = R.id.mv_map;
      MapView mvMap = ViewBindings.findChildViewById(rootView, id);
      if (mvMap == null) {
        break missingId;
      }
      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      // Both casts apply to the same root, so a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new FragmentNearbyStoresOnMapBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, mvMap, rvStores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
