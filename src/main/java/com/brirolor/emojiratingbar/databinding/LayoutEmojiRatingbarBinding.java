/*
 * Binds the views of the emoji rating bar layout to typed fields. bind looks up sixteen child
 * views by id under the given root, in a fixed order, and passes them with the root to the private
 * constructor, which only stores the references. The first id that cannot be found stops the
 * lookups and is reported by its resource name in a NullPointerException, so a binding is never
 * built with a null view.
 */
package com.brirolor.emojiratingbar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brirolor.emojiratingbar.R;

/**
 * Binding for layout_emoji_ratingbar (a merge layout): rootView is the view it was merged into.
 */
public final class LayoutEmojiRatingbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up as a child of rootView, so clParent and rootView are different views.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * The animation views, indicator images and labels each come in five, ordered very bad to
   * awesome, and bind fetches them in that same order.
   */
  @NonNull
  public final LottieAnimationView ivVeryBad;

  @NonNull
  public final LottieAnimationView ivBad;

  @NonNull
  public final LottieAnimationView ivAverage;

  @NonNull
  public final LottieAnimationView ivGood;

  @NonNull
  public final LottieAnimationView ivAwesome;

  @NonNull
  public final ImageView ivVeryBadIndicator;

  @NonNull
  public final ImageView ivBadIndicator;

  @NonNull
  public final ImageView ivAverageIndicator;

  @NonNull
  public final ImageView ivGoodIndicator;

  @NonNull
  public final ImageView ivAwesomeIndicator;

  @NonNull
  public final TextView tvVeryBad;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvAwesome;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private LayoutEmojiRatingbarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clParent,
      @NonNull LottieAnimationView ivVeryBad,
      @NonNull LottieAnimationView ivBad,
      @NonNull LottieAnimationView ivAverage,
      @NonNull LottieAnimationView ivGood,
      @NonNull LottieAnimationView ivAwesome,
      @NonNull ImageView ivVeryBadIndicator,
      @NonNull ImageView ivBadIndicator,
      @NonNull ImageView ivAverageIndicator,
      @NonNull ImageView ivGoodIndicator,
      @NonNull ImageView ivAwesomeIndicator,
      @NonNull TextView tvVeryBad,
      @NonNull TextView tvBad,
      @NonNull TextView tvAverage,
      @NonNull TextView tvGood,
      @NonNull TextView tvAwesome) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivVeryBad = ivVeryBad;
    this.ivBad = ivBad;
    this.ivAverage = ivAverage;
    this.ivGood = ivGood;
    this.ivAwesome = ivAwesome;
    this.ivVeryBadIndicator = ivVeryBadIndicator;
    this.ivBadIndicator = ivBadIndicator;
    this.ivAverageIndicator = ivAverageIndicator;
    this.ivGoodIndicator = ivGoodIndicator;
    this.ivAwesomeIndicator = ivAwesomeIndicator;
    this.tvVeryBad = tvVeryBad;
    this.tvBad = tvBad;
    this.tvAverage = tvAverage;
    this.tvGood = tvGood;
    this.tvAwesome = tvAwesome;
  }

  /**
   * Returns the view that was passed to bind, not clParent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiRatingbarBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, and success returns from inside it, so the code
    // after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_parent;
      // findChildViewById searches under rootView and gives null when no view there has this id,
      // which counts as missing.
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.iv_very_bad;
      LottieAnimationView ivVeryBad = ViewBindings.findChildViewById(rootView, id);
      if (ivVeryBad == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      LottieAnimationView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_average;
      LottieAnimationView ivAverage = ViewBindings.findChildViewById(rootView, id);
      if (ivAverage == null) {
        break missingId;
      }

      id = R.id.iv_good;
      LottieAnimationView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_awesome;
      LottieAnimationView ivAwesome = ViewBindings.findChildViewById(rootView, id);
      if (ivAwesome == null) {
        break missingId;
      }

      id = R.id.iv_very_bad_indicator;
      ImageView ivVeryBadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivVeryBadIndicator == null) {
        break missingId;
      }

      id = R.id.iv_bad_indicator;
      ImageView ivBadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBadIndicator == null) {
        break missingId;
      }

      id = R.id.iv_average_indicator;
      ImageView ivAverageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAverageIndicator == null) {
        break missingId;
      }

      id = R.id.iv_good_indicator;
      ImageView ivGoodIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodIndicator == null) {
        break missingId;
      }

      id = R.id.iv_awesome_indicator;
      ImageView ivAwesomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAwesomeIndicator == null) {
        break missingId;
      }

      id = R.id.tv_very_bad;
      TextView tvVeryBad = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryBad == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      TextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_awesome;
      TextView tvAwesome = ViewBindings.findChildViewById(rootView, id);
      if (tvAwesome == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The arguments must stay in the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new LayoutEmojiRatingbarBinding(rootView, clParent, ivVeryBad, ivBad, ivAverage, ivGood, ivAwesome, ivVeryBadIndicator, ivBadIndicator, ivAverageIndicator, ivGoodIndicator, ivAwesomeIndicator, tvVeryBad, tvBad, tvAverage, tvGood, tvAwesome);
    }
    // For example, if iv_bad is absent, id still holds R.id.iv_bad, and the message becomes
    // "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
