/*
 * Gives typed, direct access to every view of the activity_order_status layout. This includes the
 * included order details block, wrapped in a LayoutOrderDetailsBinding. inflate inflates the
 * layout without attaching it, optionally adds it to a parent, and hands the root to bind. bind
 * runs one lookup per field in a fixed order and stops at the first missing id. It then throws a
 * NullPointerException naming that id, so a binding either has all of its views set or is never
 * created. Every field is final and assigned once in the private constructor, so the same view
 * objects stay in place for the binding's whole life.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * Binding of activity_order_status: the tracker stages, maps, ETA cards, rating and the order details.
 */
public final class ActivityOrderStatusBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * layout whose root is another type fails with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * One of two map containers. The other, flMapWv, holds the WebView. Each container has its own
   * ImageView for a failed load, so both sets of views must exist even if only one is shown.
   */
  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivMapFailure;

  @NonNull
  public final FrameLayout flMapWv;

  /**
   * Typed as android.webkit.WebView, so anything loaded into it uses the platform WebView APIs
   * directly through this field.
   */
  @NonNull
  public final WebView wvMap;

  @NonNull
  public final ImageView ivMapWvFailure;

  @NonNull
  public final CardView cvDeliveryEta;

  @NonNull
  public final CustomTextView tvEtaMessage;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CardView cvEta;

  @NonNull
  public final CustomTextView tvEtaTime;

  @NonNull
  public final ConstraintLayout clOrderFailed;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CustomTextView tvOrderStatus;

  @NonNull
  public final CustomTextView tvNotDelivered;

  @NonNull
  public final CardView cvOrderStatusDetails;

  @NonNull
  public final ImageView ivOrderConfirmed;

  @NonNull
  public final CustomTextView tvOrderConfirmed;

  /**
   * Declared as a plain View because bind only needs it to exist. The same holds for viewV2 and
   * viewV3, which sit between the stage icons in the constructor order.
   */
  @NonNull
  public final View viewV1;

  @NonNull
  public final ImageView ivInKitchen;

  @NonNull
  public final CustomTextView tvInKitchen;

  @NonNull
  public final View viewV2;

  @NonNull
  public final ImageView ivDispatched;

  @NonNull
  public final CustomTextView tvDispatched;

  @NonNull
  public final View viewV3;

  @NonNull
  public final ImageView ivDelivered;

  @NonNull
  public final CustomTextView tvDelivered;

  @NonNull
  public final CustomTextView tvLoading;

  /**
   * A DilatingDotsProgressBar from an outside library, not a platform widget. The layout must
   * declare that exact class at this id for the assignment in bind to hold.
   */
  @NonNull
  public final DilatingDotsProgressBar progress;

  @NonNull
  public final CustomTextView tvCaptionDeliveryAddress;

  @NonNull
  public final CustomTextView tvDeliveryAddress;

  @NonNull
  public final CustomTextView tvDirections;

  @NonNull
  public final CustomTextView tvCashbackOfferNudge;

  @NonNull
  public final CustomTextView tvCaptionRating;

  /**
   * A platform RatingBar. bind only finds it; nothing here sets its rating or listens to it.
   */
  @NonNull
  public final RatingBar rbRatings;

  /**
   * Nested binding built from the view found under cl_order_details. The fields of that block are
   * reached through this object rather than as fields of this class.
   */
  @NonNull
  public final LayoutOrderDetailsBinding clOrderDetails;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CustomTextView tvDetails;

  @NonNull
  public final CustomTextView tvHelp;

  @NonNull
  public final CustomTextView tvRaiseAConcern;

  /**
   * Private, and takes arguments in the same order bind finds them. Adding a view means adding a
   * field, a parameter here and a lookup in bind, with the order kept in step.
   */
  private ActivityOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTop, @NonNull FrameLayout flMap, @NonNull ImageView ivMapFailure, @NonNull FrameLayout flMapWv, @NonNull WebView wvMap, @NonNull ImageView ivMapWvFailure, @NonNull CardView cvDeliveryEta, @NonNull CustomTextView tvEtaMessage, @NonNull CustomTextView tvTime, @NonNull CardView cvEta, @NonNull CustomTextView tvEtaTime, @NonNull ConstraintLayout clOrderFailed, @NonNull ImageView ivLogo, @NonNull CustomTextView tvOrderStatus, @NonNull CustomTextView tvNotDelivered, @NonNull CardView cvOrderStatusDetails, @NonNull ImageView ivOrderConfirmed, @NonNull CustomTextView tvOrderConfirmed, @NonNull View viewV1, @NonNull ImageView ivInKitchen, @NonNull CustomTextView tvInKitchen, @NonNull View viewV2, @NonNull ImageView ivDispatched, @NonNull CustomTextView tvDispatched, @NonNull View viewV3, @NonNull ImageView ivDelivered, @NonNull CustomTextView tvDelivered, @NonNull CustomTextView tvLoading, @NonNull DilatingDotsProgressBar progress, @NonNull CustomTextView tvCaptionDeliveryAddress, @NonNull CustomTextView tvDeliveryAddress, @NonNull CustomTextView tvDirections, @NonNull CustomTextView tvCashbackOfferNudge, @NonNull CustomTextView tvCaptionRating, @NonNull RatingBar rbRatings, @NonNull LayoutOrderDetailsBinding clOrderDetails, @NonNull ConstraintLayout clBottom, @NonNull CustomTextView tvDetails, @NonNull CustomTextView tvHelp, @NonNull CustomTextView tvRaiseAConcern) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clContainer = clContainer;
    this.clTop = clTop;
    this.flMap = flMap;
    this.ivMapFailure = ivMapFailure;
    this.flMapWv = flMapWv;
    this.wvMap = wvMap;
    this.ivMapWvFailure = ivMapWvFailure;
    this.cvDeliveryEta = cvDeliveryEta;
    this.tvEtaMessage = tvEtaMessage;
    this.tvTime = tvTime;
    this.cvEta = cvEta;
    this.tvEtaTime = tvEtaTime;
    this.clOrderFailed = clOrderFailed;
    this.ivLogo = ivLogo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvNotDelivered = tvNotDelivered;
    this.cvOrderStatusDetails = cvOrderStatusDetails;
    this.ivOrderConfirmed = ivOrderConfirmed;
    this.tvOrderConfirmed = tvOrderConfirmed;
    this.viewV1 = viewV1;
    this.ivInKitchen = ivInKitchen;
    this.tvInKitchen = tvInKitchen;
    this.viewV2 = viewV2;
    this.ivDispatched = ivDispatched;
    this.tvDispatched = tvDispatched;
    this.viewV3 = viewV3;
    this.ivDelivered = ivDelivered;
    this.tvDelivered = tvDelivered;
    this.tvLoading = tvLoading;
    this.progress = progress;
    this.tvCaptionDeliveryAddress = tvCaptionDeliveryAddress;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDirections = tvDirections;
    this.tvCashbackOfferNudge = tvCashbackOfferNudge;
    this.tvCaptionRating = tvCaptionRating;
    this.rbRatings = rbRatings;
    this.clOrderDetails = clOrderDetails;
    this.clBottom = clBottom;
    this.tvDetails = tvDetails;
    this.tvHelp = tvHelp;
    this.tvRaiseAConcern = tvRaiseAConcern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was inflated or passed to bind. Nothing is rebuilt on
    // each call.
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, not the parent.
    // When attachToParent is true, the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // The labeled block lets any failed lookup jump straight to the error lines after it. Falling
    // out of the block only happens through a break, because its last statement returns.
    missingId: {
      // Lookups run top to bottom in this order. When several views are missing, only the first
      // one in this sequence is reported, for example toolbar before cl_container.
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }
      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }
      id = R.id.iv_map_failure;
      ImageView ivMapFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivMapFailure == null) {
        break missingId;
      }
      id = R.id.fl_map_wv;
      FrameLayout flMapWv = ViewBindings.findChildViewById(rootView, id);
      if (flMapWv == null) {
        break missingId;
      }
      // The cast to WebView happens at this assignment. The view under wv_map must be a WebView or
      // a subclass of it, not just any view with that id.
      id = R.id.wv_map;
      WebView wvMap = ViewBindings.findChildViewById(rootView, id);
      if (wvMap == null) {
        break missingId;
      }
      id = R.id.iv_map_wv_failure;
      ImageView ivMapWvFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivMapWvFailure == null) {
        break missingId;
      }
      id = R.id.cv_delivery_eta;
      CardView cvDeliveryEta = ViewBindings.findChildViewById(rootView, id);
      if (cvDeliveryEta == null) {
        break missingId;
      }
      id = R.id.tv_eta_message;
      CustomTextView tvEtaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEtaMessage == null) {
        break missingId;
      }
      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.cv_eta;
      CardView cvEta = ViewBindings.findChildViewById(rootView, id);
      if (cvEta == null) {
        break missingId;
      }
      id = R.id.tv_eta_time;
      CustomTextView tvEtaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEtaTime == null) {
        break missingId;
      }
      id = R.id.cl_order_failed;
      ConstraintLayout clOrderFailed = ViewBindings.findChildViewById(rootView, id);
      if (clOrderFailed == null) {
        break missingId;
      }
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }
      id = R.id.tv_order_status;
      CustomTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }
      id = R.id.tv_not_delivered;
      CustomTextView tvNotDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDelivered == null) {
        break missingId;
      }
      id = R.id.cv_order_status_details;
      CardView cvOrderStatusDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderStatusDetails == null) {
        break missingId;
      }
      id = R.id.iv_order_confirmed;
      ImageView ivOrderConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderConfirmed == null) {
        break missingId;
      }
      id = R.id.tv_order_confirmed;
      CustomTextView tvOrderConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmed == null) {
        break missingId;
      }
      // Found as a plain View, so any view type in the layout satisfies this lookup.
      id = R.id.view_v1;
      View viewV1 = ViewBindings.findChildViewById(rootView, id);
      if (viewV1 == null) {
        break missingId;
      }
      id = R.id.iv_in_kitchen;
      ImageView ivInKitchen = ViewBindings.findChildViewById(rootView, id);
      if (ivInKitchen == null) {
        break missingId;
      }
      id = R.id.tv_in_kitchen;
      CustomTextView tvInKitchen = ViewBindings.findChildViewById(rootView, id);
      if (tvInKitchen == null) {
        break missingId;
      }
      id = R.id.view_v2;
      View viewV2 = ViewBindings.findChildViewById(rootView, id);
      if (viewV2 == null) {
        break missingId;
      }
      id = R.id.iv_dispatched;
      ImageView ivDispatched = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatched == null) {
        break missingId;
      }
      id = R.id.tv_dispatched;
      CustomTextView tvDispatched = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatched == null) {
        break missingId;
      }
      id = R.id.view_v3;
      View viewV3 = ViewBindings.findChildViewById(rootView, id);
      if (viewV3 == null) {
        break missingId;
      }
      id = R.id.iv_delivered;
      ImageView ivDelivered = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivered == null) {
        break missingId;
      }
      id = R.id.tv_delivered;
      CustomTextView tvDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivered == null) {
        break missingId;
      }
      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }
      // As with every lookup, a null result stops the whole bind. The progress bar is as mandatory
      // as any other field.
      id = R.id.progress;
      DilatingDotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.tv_caption_delivery_address;
      CustomTextView tvCaptionDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionDeliveryAddress == null) {
        break missingId;
      }
      id = R.id.tv_delivery_address;
      CustomTextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }
      id = R.id.tv_directions;
      CustomTextView tvDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvDirections == null) {
        break missingId;
      }
      id = R.id.tv_cashback_offer_nudge;
      CustomTextView tvCashbackOfferNudge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackOfferNudge == null) {
        break missingId;
      }
      id = R.id.tv_caption_rating;
      CustomTextView tvCaptionRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionRating == null) {
        break missingId;
      }
      id = R.id.rb_ratings;
      RatingBar rbRatings = ViewBindings.findChildViewById(rootView, id);
      if (rbRatings == null) {
        break missingId;
      }
      id = R.id.cl_order_details;
      // Kept as a plain View first, because the null check must come before it is wrapped in its
      // own binding type.
      View clOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDetails == null) {
        break missingId;
      }
      // Builds the nested binding only after the included view is known to exist. If bind on
      // LayoutOrderDetailsBinding throws, the exception passes straight out of this method.
      LayoutOrderDetailsBinding binding_clOrderDetails = LayoutOrderDetailsBinding.bind(clOrderDetails);
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      id = R.id.tv_details;
      CustomTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }
      id = R.id.tv_help;
      CustomTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }
      id = R.id.tv_raise_a_concern;
      CustomTextView tvRaiseAConcern = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseAConcern == null) {
        break missingId;
      }
      // Reached only when all 42 lookups returned non-null, so no field of the new binding is
      // null.
      return new ActivityOrderStatusBinding((LinearLayout) rootView, toolbar, clContainer, clTop, flMap, ivMapFailure, flMapWv, wvMap, ivMapWvFailure, cvDeliveryEta, tvEtaMessage, tvTime, cvEta, tvEtaTime, clOrderFailed, ivLogo, tvOrderStatus, tvNotDelivered, cvOrderStatusDetails, ivOrderConfirmed, tvOrderConfirmed, viewV1, ivInKitchen, tvInKitchen, viewV2, ivDispatched, tvDispatched, viewV3, ivDelivered, tvDelivered, tvLoading, progress, tvCaptionDeliveryAddress, tvDeliveryAddress, tvDirections, tvCashbackOfferNudge, tvCaptionRating, rbRatings, binding_clOrderDetails, clBottom, tvDetails, tvHelp, tvRaiseAConcern);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable name such as com.garrinor:id/cl_bottom for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers get no
    // compile-time prompt to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
