/*
 * Binds the views of the row_item_nps_csat_recommendations layout to typed fields. inflate creates
 * the layout and hands its root to bind. bind looks up four required children by ID and builds the
 * holder only when every one of them is found. A missing child makes bind throw a
 * NullPointerException that names the ID, so a caller gets either a complete binding or none.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.npscsat.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class RowItemNpsCsatRecommendationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final LinearLayout llContainerScale;

  @NonNull
  public final MaterialTextView tvNotAtAllLikely;

  @NonNull
  public final MaterialTextView tvHighlyLikely;

  private RowItemNpsCsatRecommendationsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView tvTitle, @NonNull LinearLayout llContainerScale, @NonNull MaterialTextView tvNotAtAllLikely, @NonNull MaterialTextView tvHighlyLikely) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llContainerScale = llContainerScale;
    this.tvNotAtAllLikely = tvNotAtAllLikely;
    this.tvHighlyLikely = tvHighlyLikely;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNpsCsatRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the inflated root rather than parent, while
    // parent still supplies the layout parameters. When attachToParent is true, parent must be
    // non-null because it is added to right after.
    View root = inflater.inflate(R.layout.row_item_nps_csat_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNpsCsatRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and the first null leaves the block, so id holds the
    // first view not found. For example, if tv_title exists but ll_container_scale does not, the
    // message names ll_container_scale.
    missingId: {
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_container_scale;
      LinearLayout llContainerScale = ViewBindings.findChildViewById(rootView, id);
      if (llContainerScale == null) {
        break missingId;
      }

      id = R.id.tv_not_at_all_likely;
      MaterialTextView tvNotAtAllLikely = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAtAllLikely == null) {
        break missingId;
      }

      id = R.id.tv_highly_likely;
      MaterialTextView tvHighlyLikely = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlyLikely == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new RowItemNpsCsatRecommendationsBinding((MaterialCardView) rootView, tvTitle, llContainerScale, tvNotAtAllLikely, tvHighlyLikely);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
