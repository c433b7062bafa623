/*
 * Holds typed references to the views of the activity_nps_csat layout: a ConstraintLayout root, a
 * nested top-bar binding for the included toolbar, a list, a shimmer frame, an error text and a
 * submit button. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order and builds the object only when all five are found, so every public field is non-null. The
 * first missing view stops the lookup and throws.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrinor.npscsat.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNpsCsatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewNpsCsatTopBarBinding toolbar;

  @NonNull
  public final RecyclerView rvCsatItems;

  @NonNull
  public final ShimmerFrameLayout flShimmer;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialButton btnSubmit;

  private ActivityNpsCsatBinding(@NonNull ConstraintLayout rootView, @NonNull ViewNpsCsatTopBarBinding toolbar, @NonNull RecyclerView rvCsatItems, @NonNull ShimmerFrameLayout flShimmer, @NonNull MaterialTextView tvError, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvCsatItems = rvCsatItems;
    this.flShimmer = flShimmer;
    this.tvError = tvError;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityNpsCsatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpsCsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; passing parent still lets it build the root's layout
    // params, and the addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_nps_csat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpsCsatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found.
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own binding is built from it; that bind can
      // throw in turn if the include lacks its views.
      ViewNpsCsatTopBarBinding toolbar = ViewNpsCsatTopBarBinding.bind(toolbarView);

      id = R.id.rv_csat_items;
      RecyclerView rvCsatItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCsatItems == null) {
        break missingId;
      }

      id = R.id.fl_shimmer;
      ShimmerFrameLayout flShimmer = ViewBindings.findChildViewById(rootView, id);
      if (flShimmer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast means bind only accepts a root that is a ConstraintLayout.
      return new ActivityNpsCsatBinding((ConstraintLayout) rootView, toolbar, rvCsatItems, flShimmer, tvError, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
