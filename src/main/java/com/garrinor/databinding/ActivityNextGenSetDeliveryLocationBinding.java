/*
 * Holds typed references for the delivery-location screen. These cover a toolbar include, a map
 * area, and a details panel with a list, a shimmer include and an add-complete-address button. The
 * map area has a Google MapView, a custom ripple view, a marker info container with its text, and
 * a current-location button. inflate creates the layout and passes it to bind, which looks up each
 * required id beneath the root in a fixed order and binds the two includes through their own
 * classes. Any lookup that fails stops bind with an exception naming that id. The map and list are
 * only referenced here; no map setup or adapter happens in this class.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.nextgen.activities.location_and_address.MapRippleView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNextGenSetDeliveryLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding of the included toolbar, not its root view.
   */
  @NonNull
  public final NextGenToolbarBinding toolbar;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * The Maps SDK expects the host's lifecycle calls, such as onCreate and onResume, to be
   * forwarded to a MapView. This binding forwards none of them.
   */
  @NonNull
  public final MapView mapView;

  /**
   * This app's own view class is found and cast like any stock view; a different type under
   * map_ripple fails the cast at runtime.
   */
  @NonNull
  public final MapRippleView mapRipple;

  /**
   * Container for tvMarkerInfo. Both are looked up separately from the root, so each id must
   * exist.
   */
  @NonNull
  public final LinearLayout markerInfoView;

  @NonNull
  public final MaterialTextView tvMarkerInfo;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final LinearLayout locationDetailsView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final RecyclerView rvData;

  /**
   * This is the binding of the included shimmer layout, so its inner views are reached through it.
   */
  @NonNull
  public final NextGenViewShimmerLocationBinding viewShimmerLocation;

  @NonNull
  public final MaterialButton btnAddCompleteAddress;

  /**
   * The constructor is private, so bind is the only way to create an instance and every field is
   * set from a successful lookup.
   */
  private ActivityNextGenSetDeliveryLocationBinding(@NonNull ConstraintLayout rootView, @NonNull NextGenToolbarBinding toolbar, @NonNull FrameLayout mapContainer, @NonNull MapView mapView, @NonNull MapRippleView mapRipple, @NonNull LinearLayout markerInfoView, @NonNull MaterialTextView tvMarkerInfo, @NonNull FloatingActionButton fabCurrentLocation, @NonNull LinearLayout locationDetailsView, @NonNull ConstraintLayout clLocation, @NonNull RecyclerView rvData, @NonNull NextGenViewShimmerLocationBinding viewShimmerLocation, @NonNull MaterialButton btnAddCompleteAddress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.mapRipple = mapRipple;
    this.markerInfoView = markerInfoView;
    this.tvMarkerInfo = tvMarkerInfo;
    this.fabCurrentLocation = fabCurrentLocation;
    this.locationDetailsView = locationDetailsView;
    this.clLocation = clLocation;
    this.rvData = rvData;
    this.viewShimmerLocation = viewShimmerLocation;
    this.btnAddCompleteAddress = btnAddCompleteAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenSetDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenSetDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_next_gen_set_delivery_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenSetDeliveryLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and later ids reports
      // only the toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // NextGenToolbarBinding.bind checks the include's own children and can throw its own
      // missing-view error before the map lookups run.
      NextGenToolbarBinding binding_toolbar = NextGenToolbarBinding.bind(toolbar);
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      id = R.id.map_view;
      // A view of another class under map_view fails with a ClassCastException rather than the
      // missing-view message.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.map_ripple;
      MapRippleView mapRipple = ViewBindings.findChildViewById(rootView, id);
      if (mapRipple == null) {
        break missingId;
      }
      id = R.id.marker_info_view;
      LinearLayout markerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (markerInfoView == null) {
        break missingId;
      }
      id = R.id.tv_marker_info;
      MaterialTextView tvMarkerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerInfo == null) {
        break missingId;
      }
      id = R.id.fab_current_location;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }
      id = R.id.location_details_view;
      LinearLayout locationDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsView == null) {
        break missingId;
      }
      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }
      id = R.id.view_shimmer_location;
      View viewShimmerLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmerLocation == null) {
        break missingId;
      }
      // The shimmer include is bound before the last button is looked up, so a failure inside it
      // is reported ahead of a missing btn_add_complete_address.
      NextGenViewShimmerLocationBinding binding_viewShimmerLocation = NextGenViewShimmerLocationBinding.bind(viewShimmerLocation);
      id = R.id.btn_add_complete_address;
      MaterialButton btnAddCompleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCompleteAddress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ActivityNextGenSetDeliveryLocationBinding((ConstraintLayout) rootView, binding_toolbar, mapContainer, mapView, mapRipple, markerInfoView, tvMarkerInfo, fabCurrentLocation, locationDetailsView, clLocation, rvData, binding_viewShimmerLocation, btnAddCompleteAddress);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
