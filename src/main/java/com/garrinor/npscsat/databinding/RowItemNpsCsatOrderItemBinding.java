/*
 * Holds typed references to one ordered item in the survey: a ConstraintLayout root with a product
 * image, a food-type icon, name, quantity and description texts, an expand/collapse icon, an emoji
 * rating bar, a feedback question text and a chip group for feedback answers. Only the
 * three-argument inflate is offered. bind looks up all nine views in a fixed order and returns a
 * binding only when every one is present, so callers can use each field without null checks; the
 * first missing view ends the lookup with an exception naming its id.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirolor.EmojiRatingBar;
import com.garrinor.npscsat.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class RowItemNpsCsatOrderItemBinding implements ViewBinding {
  /**
   * The row's root layout, returned by getRoot; the nine view fields are all its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivFoodType;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvQuantity;

  @NonNull
  public final MaterialTextView tvDescription;

  /**
   * Only the reference is held; nothing in this class changes the icon or the row's state.
   */
  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final EmojiRatingBar emojiRbRating;

  @NonNull
  public final MaterialTextView tvFeedbackQ;

  @NonNull
  public final ChipGroup cgFeedback;

  /**
   * Reachable only through bind, which passes views already checked non-null.
   */
  private RowItemNpsCsatOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProduct, @NonNull ImageView ivFoodType, @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvQuantity, @NonNull MaterialTextView tvDescription, @NonNull ImageView ivExpandCollapse, @NonNull EmojiRatingBar emojiRbRating, @NonNull MaterialTextView tvFeedbackQ, @NonNull ChipGroup cgFeedback) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivFoodType = ivFoodType;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvDescription = tvDescription;
    this.ivExpandCollapse = ivExpandCollapse;
    this.emojiRbRating = emojiRbRating;
    this.tvFeedbackQ = tvFeedbackQ;
    this.cgFeedback = cgFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNpsCsatOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that this method controls it; parent still supplies
    // layout params, and attachToParent true with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.row_item_nps_csat_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNpsCsatOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a view is missing the break leaves id naming it,
    // and the checks after it are skipped.
    missingId: {
      // Lookups run in the order of the constructor's arguments, so with several views missing the
      // one reported is the earliest in this list.
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_food_type;
      ImageView ivFoodType = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse;
      ImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.emoji_rb_rating;
      EmojiRatingBar emojiRbRating = ViewBindings.findChildViewById(rootView, id);
      if (emojiRbRating == null) {
        break missingId;
      }

      id = R.id.tv_feedback_q;
      MaterialTextView tvFeedbackQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQ == null) {
        break missingId;
      }

      id = R.id.cg_feedback;
      ChipGroup cgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cgFeedback == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new RowItemNpsCsatOrderItemBinding((ConstraintLayout) rootView, ivProduct, ivFoodType, tvName, tvQuantity, tvDescription, ivExpandCollapse, emojiRbRating, tvFeedbackQ, cgFeedback);
    }
    // getResourceName gives the id's package:type/entry name, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
