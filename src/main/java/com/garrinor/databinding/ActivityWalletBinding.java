/*
 * Wraps an already-built wallet screen view tree in one object that holds a typed, non-null
 * reference to each required child, so callers avoid repeated lookups. Both inflate overloads end
 * in bind, the only caller of the private constructor. bind checks the children in a fixed order
 * and stops at the first one missing. The root must be a LinearLayout, and noDataLayout is exposed
 * as a nested LayoutNoDataBinding.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrinor.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvCaptionOnePointIsOneRs;

  @NonNull
  public final RecyclerView rvLedger;

  /**
   * Holds a nested binding, not a View; the included layout's root is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final Button btnFaq;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ConstraintLayout clData, @NonNull TextView tvPoints, @NonNull TextView tvCaptionOnePointIsOneRs, @NonNull RecyclerView rvLedger, @NonNull LayoutNoDataBinding noDataLayout, @NonNull Button btnFaq) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.clData = clData;
    this.tvPoints = tvPoints;
    this.tvCaptionOnePointIsOneRs = tvCaptionOnePointIsOneRs;
    this.rvLedger = rvLedger;
    this.noDataLayout = noDataLayout;
    this.btnFaq = btnFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, and bind needs
    // the layout's own root; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // A true flag needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_caption_one_point_is_one_rs;
      TextView tvCaptionOnePointIsOneRs = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionOnePointIsOneRs == null) {
        break missingId;
      }

      id = R.id.rv_ledger;
      RecyclerView rvLedger = ViewBindings.findChildViewById(rootView, id);
      if (rvLedger == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Fetched as a plain View and handed to the nested binding, which knows that layout's child
      // types.
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      LayoutNoDataBinding noDataLayout = LayoutNoDataBinding.bind(noDataLayoutView);

      id = R.id.btn_faq;
      Button btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityWalletBinding((LinearLayout) rootView, toolbar, shimmerViewContainer, clData, tvPoints, tvCaptionOnePointIsOneRs, rvLedger, noDataLayout, btnFaq);
    }
    // Reached only through a break. For example, if tv_points is absent, id still holds
    // R.id.tv_points, so the message names that entry; only the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
