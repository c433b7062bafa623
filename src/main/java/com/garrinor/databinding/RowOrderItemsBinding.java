/*
 * Wraps the row_order_items layout, exposing its four CustomTextView children and its
 * ConstraintLayout root. inflate creates the layout, and bind finds each child by id, failing with
 * a NullPointerException on the first absent id. Unlike the NextGen bindings in this package, it
 * keeps no public root field; the root is reached only through getRoot.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Binding of row_order_items: one ordered item with its quantity, options and price.
 */
public final class RowOrderItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvItemsCount;

  @NonNull
  public final CustomTextView tvItems;

  @NonNull
  public final CustomTextView tvItemsSizeOrDesc;

  @NonNull
  public final CustomTextView tvPrice;

  private RowOrderItemsBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView tvItemsCount, @NonNull CustomTextView tvItems, @NonNull CustomTextView tvItemsSizeOrDesc, @NonNull CustomTextView tvPrice) {
    this.rootView = rootView;
    this.tvItemsCount = tvItemsCount;
    this.tvItems = tvItems;
    this.tvItemsSizeOrDesc = tvItemsSizeOrDesc;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is detached and gets no layout params from a list until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A RecyclerView must add the row itself, so adapters pass the list as parent with false. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.row_order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderItemsBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    missingId: {
      id = R.id.tv_items_count;
      // The assignment casts the found view to CustomTextView. A view of another class under this
      // id therefore throws ClassCastException instead of breaking out of the block.
      CustomTextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }
      id = R.id.tv_items;
      CustomTextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }
      id = R.id.tv_items_size_or_desc;
      CustomTextView tvItemsSizeOrDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsSizeOrDesc == null) {
        break missingId;
      }
      id = R.id.tv_price;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      // Only the root is passed for the root; there is no second copy of it as in the NextGen
      // bindings.
      return new RowOrderItemsBinding((ConstraintLayout) rootView, tvItemsCount, tvItems, tvItemsSizeOrDesc, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
