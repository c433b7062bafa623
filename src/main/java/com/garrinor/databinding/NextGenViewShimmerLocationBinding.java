/*
 * Inflates or binds a loading layout with a ConstraintLayout root, exposing a button, a dilating
 * dots progress bar and a shimmer container. bind finds them by id in that order and throws naming
 * the first one missing.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrinor.R;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * Loading state of the delivery pin screen: a shimmering address block, dots and a disabled button.
 */
public final class NextGenViewShimmerLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLoading;

  /**
   * Its type comes from a third-party dots progress library, so the view under dots_progress must
   * be that class or a subclass.
   */
  @NonNull
  public final DilatingDotsProgressBar dotsProgress;

  /**
   * A Shimmer container; no view inside it is bound here, so anything inside must be reached
   * through this field or the root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private NextGenViewShimmerLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLoading, @NonNull DilatingDotsProgressBar dotsProgress, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.btnLoading = btnLoading;
    this.dotsProgress = dotsProgress;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenViewShimmerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenViewShimmerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root for bind. parent, when given,
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.next_gen_view_shimmer_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenViewShimmerLocationBinding bind(@NonNull View rootView) {
    int id;
    // A missing shimmer_layout is found only after btn_loading and dots_progress succeed; the
    // break then leaves id on shimmer_layout for the message.
    missingId: {
      id = R.id.btn_loading;
      AppCompatButton btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }
      id = R.id.dots_progress;
      DilatingDotsProgressBar dotsProgress = ViewBindings.findChildViewById(rootView, id);
      if (dotsProgress == null) {
        break missingId;
      }
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new NextGenViewShimmerLocationBinding((ConstraintLayout) rootView, btnLoading, dotsProgress, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
