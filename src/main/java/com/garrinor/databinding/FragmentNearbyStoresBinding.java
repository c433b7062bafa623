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

/**
 * Inflates or binds the nearby-stores layout: a root ConstraintLayout with one required
 * RecyclerView. inflate builds the tree and passes it to bind. bind looks up rv_stores and throws
 * a NullPointerException with that id's resource name if it is absent; otherwise it casts the root
 * and builds the binding.
 */
public final class FragmentNearbyStoresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Private; bind calls it only after rv_stores has been found.
   */
  private FragmentNearbyStoresBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvStores) {
    this.rootView = rootView;
    this.rvStores = rvStores;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it when asked, and it throws a NullPointerException if
    // parent is null in that case.
    View root = inflater.inflate(R.layout.fragment_nearby_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyStoresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNearbyStoresBinding((ConstraintLayout) rootView, rvStores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
