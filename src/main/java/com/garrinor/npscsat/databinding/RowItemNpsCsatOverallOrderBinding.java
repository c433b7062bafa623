/*
 * View binding for the overall-order rating row: inflate builds the layout, checks that every
 * required child exists, and wraps the root together with the rating container, the emoji rating
 * bar and three text views. cl_parent is required but not kept. Any absent child stops binding
 * with a NullPointerException naming that resource, so the IDs in the layout and here must stay in
 * step.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.garrinor.npscsat.R;
import com.brirolor.EmojiRatingBar;

public final class RowItemNpsCsatOverallOrderBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clRating;

  @NonNull
  public final EmojiRatingBar emojiRatingBar;

  @NonNull
  public final MaterialTextView tvRating;

  @NonNull
  public final MaterialTextView tvRatingCaptionOne;

  @NonNull
  public final MaterialTextView tvRatingCaptionSecond;

  public RowItemNpsCsatOverallOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRating, @NonNull EmojiRatingBar emojiRatingBar,
      @NonNull MaterialTextView tvRating, @NonNull MaterialTextView tvRatingCaptionOne,
      @NonNull MaterialTextView tvRatingCaptionSecond) {
    this.rootView = rootView;
    this.clRating = clRating;
    this.emojiRatingBar = emojiRatingBar;
    this.tvRating = tvRating;
    this.tvRatingCaptionOne = tvRatingCaptionOne;
    this.tvRatingCaptionSecond = tvRatingCaptionSecond;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNpsCsatOverallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so it gets the parent's layout params; attachToParent
    // then adds it by hand, which throws if parent is null.
    View rootView = inflater.inflate(R.layout.row_item_nps_csat_overall_order, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Setting id just before each lookup lets the code after the block report exactly which view
    // was missing: without emoji_rb_rating, the message names that ID.
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.cl_rating;
      ConstraintLayout clRating = ViewBindings.findChildViewById(rootView, id);
      if (clRating == null) {
        break missingId;
      }

      // rbFeedback is the root itself, cast; a root that is not a MaterialCardView throws
      // ClassCastException here, after both layouts were found.
      MaterialCardView rbFeedback = (MaterialCardView) rootView;

      id = R.id.emoji_rb_rating;
      EmojiRatingBar emojiRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      MaterialTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_caption_one;
      MaterialTextView tvRatingCaptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCaptionOne == null) {
        break missingId;
      }

      id = R.id.tv_rating_caption_second;
      MaterialTextView tvRatingCaptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCaptionSecond == null) {
        break missingId;
      }

      return new RowItemNpsCsatOverallOrderBinding(rbFeedback, clRating,
          emojiRatingBar, tvRating, tvRatingCaptionOne, tvRatingCaptionSecond);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
