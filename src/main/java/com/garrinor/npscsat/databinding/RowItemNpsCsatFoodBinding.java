/*
 * Holds typed references to one food row of the survey list: a MaterialCardView root with a title,
 * a subtitle, a nested item list and a view-all text. Inflating always goes through bind, which
 * finds the four views in order and either returns a binding with every field non-null or throws,
 * naming the first missing id.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.npscsat.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RowItemNpsCsatFoodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvSubTitle;

  /**
   * A list inside the row; it is only referenced here and gets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvViewAll;

  private RowItemNpsCsatFoodBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvSubTitle, @NonNull RecyclerView rvItems, @NonNull MaterialTextView tvViewAll) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.rvItems = rvItems;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNpsCsatFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_nps_csat_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNpsCsatFoodBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the view for the current id was not found.
    missingId: {
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      MaterialTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast requires the row's root to be a MaterialCardView.
      return new RowItemNpsCsatFoodBinding((MaterialCardView) rootView, tvTitle, tvSubTitle, rvItems, tvViewAll);
    }
    // The message carries the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
