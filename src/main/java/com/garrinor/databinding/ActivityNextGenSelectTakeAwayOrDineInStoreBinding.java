/*
 * Binds the screen for choosing a nearby store for takeaway or dine-in. It covers a toolbar
 * include, the current address with a change link, a switch row, a fragment container, and two
 * included layouts for the no-store and no-internet states. bind resolves each id in a fixed
 * order. For each of the three includes it finds the include's root view and delegates to that
 * layout's own bind, so a child missing inside an include fails in that class with its own
 * message. The no-internet binding class comes from the com.core.databinding package rather than
 * this one.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.core.databinding.FragmentNextGenNoInternetBinding;
import com.garrinor.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNextGenSelectTakeAwayOrDineInStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the nested binding of the included toolbar, so its inner views are reached through
   * this field rather than directly.
   */
  @NonNull
  public final NextGenToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvLabelYourLocation;

  @NonNull
  public final MaterialTextView tvChange;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final View viewBelowChange;

  @NonNull
  public final MaterialTextView tvLabelNearbyRest;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final MaterialTextView tvSwitch;

  /**
   * Fragment container. The binding only exposes it and sets up no fragment or navigation on it.
   */
  @NonNull
  public final FragmentContainerView navHostNearByStores;

  /**
   * Both state layouts are bound every time whether or not they are visible; showing or hiding
   * them is left to the caller.
   */
  @NonNull
  public final NextGenViewNoStoreBinding noStore;

  @NonNull
  public final com.core.databinding.FragmentNextGenNoInternetBinding noInternet;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after every
   * lookup has succeeded.
   */
  private ActivityNextGenSelectTakeAwayOrDineInStoreBinding(@NonNull ConstraintLayout rootView, @NonNull NextGenToolbarBinding toolbar, @NonNull MaterialTextView tvLabelYourLocation, @NonNull MaterialTextView tvChange, @NonNull MaterialTextView tvAddress, @NonNull View viewBelowChange, @NonNull MaterialTextView tvLabelNearbyRest, @NonNull ConstraintLayout clSwitch, @NonNull AppCompatImageView ivSwitch, @NonNull MaterialTextView tvSwitch, @NonNull FragmentContainerView navHostNearByStores, @NonNull NextGenViewNoStoreBinding noStore, @NonNull com.core.databinding.FragmentNextGenNoInternetBinding noInternet) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvLabelYourLocation = tvLabelYourLocation;
    this.tvChange = tvChange;
    this.tvAddress = tvAddress;
    this.viewBelowChange = viewBelowChange;
    this.tvLabelNearbyRest = tvLabelNearbyRest;
    this.clSwitch = clSwitch;
    this.ivSwitch = ivSwitch;
    this.tvSwitch = tvSwitch;
    this.navHostNearByStores = navHostNearByStores;
    this.noStore = noStore;
    this.noInternet = noInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenSelectTakeAwayOrDineInStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenSelectTakeAwayOrDineInStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root without the root being attached. The attach
    // step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_next_gen_select_take_away_or_dine_in_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenSelectTakeAwayOrDineInStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The include is looked up as a plain View because only its root is needed here; its inner
      // ids are checked by NextGenToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound straight after its lookup. A failure inside the toolbar therefore
      // throws before any later id in this method is checked.
      NextGenToolbarBinding binding_toolbar = NextGenToolbarBinding.bind(toolbar);
      id = R.id.tv_label_your_location;
      MaterialTextView tvLabelYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelYourLocation == null) {
        break missingId;
      }
      id = R.id.tv_change;
      MaterialTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }
      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.view_below_change;
      View viewBelowChange = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowChange == null) {
        break missingId;
      }
      id = R.id.tv_label_nearby_rest;
      MaterialTextView tvLabelNearbyRest = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNearbyRest == null) {
        break missingId;
      }
      id = R.id.cl_switch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }
      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }
      id = R.id.tv_switch;
      MaterialTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }
      id = R.id.nav_host_near_by_stores;
      // The container is found like any other child, so the id must be present in the inflated
      // tree even before any fragment is placed in it.
      FragmentContainerView navHostNearByStores = ViewBindings.findChildViewById(rootView, id);
      if (navHostNearByStores == null) {
        break missingId;
      }
      id = R.id.no_store;
      View noStore = ViewBindings.findChildViewById(rootView, id);
      if (noStore == null) {
        break missingId;
      }
      NextGenViewNoStoreBinding binding_noStore = NextGenViewNoStoreBinding.bind(noStore);
      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // The no-internet include is bound by the binding class from the core package. That class
      // checks its own required views and reports any that are missing.
      com.core.databinding.FragmentNextGenNoInternetBinding binding_noInternet = com.core.databinding.FragmentNextGenNoInternetBinding.bind(noInternet);

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityNextGenSelectTakeAwayOrDineInStoreBinding((ConstraintLayout) rootView, binding_toolbar, tvLabelYourLocation, tvChange, tvAddress, viewBelowChange, tvLabelNearbyRest, clSwitch, ivSwitch, tvSwitch, navHostNearByStores, binding_noStore, binding_noInternet);
    }
    // Only the first missing id is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
