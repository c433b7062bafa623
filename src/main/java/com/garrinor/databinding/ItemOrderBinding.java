/*
 * Gives typed access to the views of the item_order layout, whose root is a CardView, so callers
 * never look views up themselves. A binding is made either by inflate, which builds the layout and
 * then hands its root to bind, or by calling bind directly on a view that is already inflated.
 * bind looks up twenty-three descendant views by id in a fixed order. It builds the binding only
 * if every lookup succeeds; otherwise it throws a NullPointerException naming the first id that
 * was not found. All fields are final and set once, so the references stay fixed for the life of
 * the binding.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirolor.EmojiRatingBar;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;

/**
 * Binding of item_order: one order of the history or of the recent orders, with its rating.
 */
public final class ItemOrderBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot, which returns it typed as
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public view field here, this is a descendant of rootView found by id in bind, so it
   * is never null once a binding exists.
   */
  @NonNull
  public final CustomTextView tvOrderId;

  @NonNull
  public final CustomTextView tvOrderDate;

  @NonNull
  public final CustomTextView tvItemsCount;

  @NonNull
  public final CustomTextView tvItems;

  @NonNull
  public final CustomTextView tvItemDescription;

  /**
   * The views with the suffix 1, and those with the suffix 2 below, are looked up under their own
   * ids, separate from the unsuffixed trio, and all nine are required.
   */
  @NonNull
  public final CustomTextView tvItems1Count;

  @NonNull
  public final CustomTextView tvItems1;

  @NonNull
  public final CustomTextView tvItem1Description;

  @NonNull
  public final CustomTextView tvItems2Count;

  @NonNull
  public final CustomTextView tvItems2;

  @NonNull
  public final CustomTextView tvItem2Description;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvReorder;

  /**
   * Typed as plain View, so only View methods are reachable without a cast, and any view class
   * carrying this id satisfies bind.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final LinearLayout linRateOrder;

  /**
   * One of three EmojiRatingBar fields, each bound to a distinct id, so setting a rating on one
   * does not touch the others.
   */
  @NonNull
  public final EmojiRatingBar emojiRbRating;

  @NonNull
  public final ConstraintLayout clRatingsOverall;

  @NonNull
  public final FrameLayout flRatings;

  @NonNull
  public final EmojiRatingBar emojiRbRatingOverall;

  @NonNull
  public final View view4;

  @NonNull
  public final ConstraintLayout clRatingsOther;

  @NonNull
  public final CustomTextView tvCaptionRatingOther;

  @NonNull
  public final EmojiRatingBar emojiRbRatingOther;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull CustomTextView tvOrderId, @NonNull CustomTextView tvOrderDate, @NonNull CustomTextView tvItemsCount, @NonNull CustomTextView tvItems, @NonNull CustomTextView tvItemDescription, @NonNull CustomTextView tvItems1Count, @NonNull CustomTextView tvItems1, @NonNull CustomTextView tvItem1Description, @NonNull CustomTextView tvItems2Count, @NonNull CustomTextView tvItems2, @NonNull CustomTextView tvItem2Description, @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvReorder, @NonNull View view3, @NonNull LinearLayout linRateOrder, @NonNull EmojiRatingBar emojiRbRating, @NonNull ConstraintLayout clRatingsOverall, @NonNull FrameLayout flRatings, @NonNull EmojiRatingBar emojiRbRatingOverall, @NonNull View view4, @NonNull ConstraintLayout clRatingsOther, @NonNull CustomTextView tvCaptionRatingOther, @NonNull EmojiRatingBar emojiRbRatingOther) {
    this.rootView = rootView;
    this.tvOrderId = tvOrderId;
    this.tvOrderDate = tvOrderDate;
    this.tvItemsCount = tvItemsCount;
    this.tvItems = tvItems;
    this.tvItemDescription = tvItemDescription;
    this.tvItems1Count = tvItems1Count;
    this.tvItems1 = tvItems1;
    this.tvItem1Description = tvItem1Description;
    this.tvItems2Count = tvItems2Count;
    this.tvItems2 = tvItems2;
    this.tvItem2Description = tvItem2Description;
    this.tvAmount = tvAmount;
    this.tvReorder = tvReorder;
    this.view3 = view3;
    this.linRateOrder = linRateOrder;
    this.emojiRbRating = emojiRbRating;
    this.clRatingsOverall = clRatingsOverall;
    this.flRatings = flRatings;
    this.emojiRbRatingOverall = emojiRbRatingOverall;
    this.view4 = view4;
    this.clRatingsOther = clRatingsOther;
    this.tvCaptionRatingOther = tvCaptionRatingOther;
    this.emojiRbRatingOther = emojiRbRatingOther;
  }

  /**
   * Returns the same CardView that bind received; this view has to be placed in a container for
   * the layout to show.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit that
   * parent; attaching is done separately by addView below, so attachToParent set to true requires
   * a non-null parent.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every newly inflated root, so a layout that lacks any required id fails right
    // here, at inflate time.
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so on a break id still holds the id that failed. For
   * example, if tv_order_date is absent, tv_order_id is found, id becomes R.id.tv_order_date, the
   * lookup returns null, and control leaves the block carrying that id.
   */
  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // A labeled block: break jumps past the return to the error path below, which is reached only
    // by a break because the block ends in a return.
    missingId: {
      id = R.id.tv_order_id;
      // The generic result is cast to the variable's type, so a view with this id but of another
      // class fails with a ClassCastException instead of returning null.
      CustomTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      id = R.id.tv_order_date;
      CustomTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }
      id = R.id.tv_items_count;
      CustomTextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }
      id = R.id.tv_items;
      CustomTextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }
      id = R.id.tv_item_description;
      CustomTextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }
      id = R.id.tv_items1_count;
      CustomTextView tvItems1Count = ViewBindings.findChildViewById(rootView, id);
      if (tvItems1Count == null) {
        break missingId;
      }
      id = R.id.tv_items1;
      CustomTextView tvItems1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItems1 == null) {
        break missingId;
      }
      id = R.id.tv_item1_description;
      CustomTextView tvItem1Description = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Description == null) {
        break missingId;
      }
      id = R.id.tv_items2_count;
      CustomTextView tvItems2Count = ViewBindings.findChildViewById(rootView, id);
      if (tvItems2Count == null) {
        break missingId;
      }
      id = R.id.tv_items2;
      CustomTextView tvItems2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItems2 == null) {
        break missingId;
      }
      id = R.id.tv_item2_description;
      CustomTextView tvItem2Description = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Description == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_reorder;
      CustomTextView tvReorder = ViewBindings.findChildViewById(rootView, id);
      if (tvReorder == null) {
        break missingId;
      }
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }
      id = R.id.lin_rate_order;
      LinearLayout linRateOrder = ViewBindings.findChildViewById(rootView, id);
      if (linRateOrder == null) {
        break missingId;
      }
      id = R.id.emoji_rb_rating;
      EmojiRatingBar emojiRbRating = ViewBindings.findChildViewById(rootView, id);
      if (emojiRbRating == null) {
        break missingId;
      }
      id = R.id.cl_ratings_overall;
      ConstraintLayout clRatingsOverall = ViewBindings.findChildViewById(rootView, id);
      if (clRatingsOverall == null) {
        break missingId;
      }
      id = R.id.fl_ratings;
      FrameLayout flRatings = ViewBindings.findChildViewById(rootView, id);
      if (flRatings == null) {
        break missingId;
      }
      id = R.id.emoji_rb_rating_overall;
      EmojiRatingBar emojiRbRatingOverall = ViewBindings.findChildViewById(rootView, id);
      if (emojiRbRatingOverall == null) {
        break missingId;
      }
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }
      id = R.id.cl_ratings_other;
      ConstraintLayout clRatingsOther = ViewBindings.findChildViewById(rootView, id);
      if (clRatingsOther == null) {
        break missingId;
      }
      id = R.id.tv_caption_rating_other;
      CustomTextView tvCaptionRatingOther = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionRatingOther == null) {
        break missingId;
      }
      id = R.id.emoji_rb_rating_other;
      EmojiRatingBar emojiRbRatingOther = ViewBindings.findChildViewById(rootView, id);
      if (emojiRbRatingOther == null) {
        break missingId;
      }
      // The root is cast to CardView only after all the child lookups have passed; a root of any
      // other class throws a ClassCastException here.
      return new ItemOrderBinding((CardView) rootView, tvOrderId, tvOrderDate, tvItemsCount, tvItems, tvItemDescription, tvItems1Count, tvItems1, tvItem1Description, tvItems2Count, tvItems2, tvItem2Description, tvAmount, tvReorder, view3, linRateOrder, emojiRbRating, clRatingsOverall, flRatings, emojiRbRatingOverall, view4, clRatingsOther, tvCaptionRatingOther, emojiRbRatingOther);
    }
    // getResourceName returns the full name of the id in the form package:id/entry, which makes
    // the error message readable, unlike the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception while the binding is built, so the failure shows up
    // immediately and not later when a view would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
