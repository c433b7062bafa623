/*
 * Binding for a toolbar: bind finds the shimmer container, the close icon and the title and detail
 * texts under the given root and stores them, but does not store the root itself. getRoot instead
 * derives the root as the shimmer container's direct parent. That equals the view passed to bind
 * only when the shimmer sits directly under it.
 */
package com.garrinor.npscsat.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.garrinor.npscsat.R;

public final class ViewNpsCsatTopBarBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerToolbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialTextView tvToolbarDetail;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  public ViewNpsCsatTopBarBinding(@NonNull ShimmerFrameLayout shimmerToolbar,
      @NonNull ImageView ivClose, @NonNull MaterialTextView tvToolbarDetail,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.shimmerToolbar = shimmerToolbar;
    this.ivClose = ivClose;
    this.tvToolbarDetail = tvToolbarDetail;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root view is not stored; resolve it from the shimmer container.
    return (View) shimmerToolbar.getParent();
  }

  @NonNull
  public static ViewNpsCsatTopBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first missing child; for
    // example, without iv_close the message names that resource.
    missingId: {
      id = R.id.fl_shimmer_toolbar;
      ShimmerFrameLayout shimmerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerToolbar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_detail;
      MaterialTextView tvToolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarDetail == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when the root is not a ConstraintLayout, a
      // check that happens only after all four children are found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new ViewNpsCsatTopBarBinding(shimmerToolbar, ivClose,
          tvToolbarDetail, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
