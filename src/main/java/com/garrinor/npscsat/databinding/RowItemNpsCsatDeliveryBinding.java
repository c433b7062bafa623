/*
 * Holds typed references to one delivery row of the survey list: a MaterialCardView root with a
 * title, a subtitle, a product image, an emoji rating bar and a chip group. Only the
 * three-argument inflate is offered, so callers always pass a parent and an attach flag. bind
 * checks the five views in order and throws, naming the first missing id, before any binding is
 * built.
 */
package com.garrinor.npscsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirolor.EmojiRatingBar;
import com.garrinor.npscsat.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

public final class RowItemNpsCsatDeliveryBinding implements ViewBinding {
  /**
   * The card itself; returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final EmojiRatingBar emojiRbRating;

  @NonNull
  public final ChipGroup chipGroup;

  private RowItemNpsCsatDeliveryBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvSubTitle, @NonNull ImageView ivProduct, @NonNull EmojiRatingBar emojiRbRating, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.ivProduct = ivProduct;
    this.emojiRbRating = emojiRbRating;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNpsCsatDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and the view is added
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_nps_csat_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNpsCsatDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the view that was
    // not found.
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

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.emoji_rb_rating;
      EmojiRatingBar emojiRbRating = ViewBindings.findChildViewById(rootView, id);
      if (emojiRbRating == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The cast requires the row's root to be a MaterialCardView.
      return new RowItemNpsCsatDeliveryBinding((MaterialCardView) rootView, tvTitle, tvSubTitle, ivProduct, emojiRbRating, chipGroup);
    }
    // The id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
