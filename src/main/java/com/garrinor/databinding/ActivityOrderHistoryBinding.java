/*
 * Inflates or binds the order-history layout: a root ConstraintLayout, a nested container, an
 * included no-data layout wrapped in its own binding, a RecyclerView and a custom toolbar. inflate
 * builds the tree and passes it to bind. bind finds each view in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrinor.customviews.languagecustom.CustomToolBar;

public final class ActivityOrderHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final LayoutNoDataBinding noDataLayout;

    public final RecyclerView rvOrderHistory;

    public final CustomToolBar toolbar;

    /**
     * The arguments are stored without null checks.
     */
    public ActivityOrderHistoryBinding(
            ConstraintLayout rootView, ConstraintLayout container,
            LayoutNoDataBinding noDataLayout, RecyclerView rvOrderHistory, CustomToolBar toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.noDataLayout = noDataLayout;
        this.rvOrderHistory = rvOrderHistory;
        this.toolbar = toolbar;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent is required, since addView on a
    // null parent throws.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // Each break leaves id holding the lookup that failed; if rv_order_history is missing,
    // container and no_data_layout were found and the message names rv_order_history.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.no_data_layout;
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped by LayoutNoDataBinding.bind,
      // which runs only after no_data_layout is found and before rv_order_history is looked up, so
      // any exception it throws surfaces from this bind first.
      LayoutNoDataBinding noDataLayout = LayoutNoDataBinding.bind(noDataLayoutView);
      id = R.id.rv_order_history;
      RecyclerView rvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderHistory == null) {
        break missingId;
      }
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ActivityOrderHistoryBinding((ConstraintLayout) rootView, container, noDataLayout, rvOrderHistory, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
