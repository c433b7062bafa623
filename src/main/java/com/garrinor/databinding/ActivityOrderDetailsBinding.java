/*
 * Gives typed, direct access to the views of the activity_order_details layout, so callers need
 * not look them up by id again. A binding comes from inflate, which inflates the layout and passes
 * the result to bind, or from bind alone on a view that is already inflated. bind looks the
 * required ids up in a fixed order. It then either builds the binding with every field filled or
 * throws, naming the first id it could not find. The included order details block is exposed as
 * its own LayoutOrderDetailsBinding rather than as a plain view.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * Binding of activity_order_details: the address, the included order details and the reorder bar.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's root must be a LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final CustomTextView tvCaptionDeliveryAddress;

  @NonNull
  public final CustomTextView tvDeliveryAddress;

  /**
   * Holds the binding built by LayoutOrderDetailsBinding.bind on the view found under
   * cl_order_details, so that block's children are reached through this field.
   */
  @NonNull
  public final LayoutOrderDetailsBinding clOrderDetails;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final CustomTextView btnReOrder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar, @NonNull CustomTextView tvCaptionDeliveryAddress, @NonNull CustomTextView tvDeliveryAddress, @NonNull LayoutOrderDetailsBinding clOrderDetails, @NonNull CardView cvBottom, @NonNull CustomTextView btnReOrder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCaptionDeliveryAddress = tvCaptionDeliveryAddress;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.clOrderDetails = clOrderDetails;
    this.cvBottom = cvBottom;
    this.btnReOrder = btnReOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent and the caller must
    // place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. That way parent only
    // supplies layout parameters and the inflated root itself is what bind receives. addView then
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just searched. Reaching
    // the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      id = R.id.cl_order_details;
      View clOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDetails == null) {
        break missingId;
      }
      // Runs only after the null check above, because bind on the nested type needs a real view to
      // search.
      LayoutOrderDetailsBinding binding_clOrderDetails = LayoutOrderDetailsBinding.bind(clOrderDetails);
      id = R.id.cv_bottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }
      id = R.id.btn_re_order;
      CustomTextView btnReOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReOrder == null) {
        break missingId;
      }
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, toolbar, tvCaptionDeliveryAddress, tvDeliveryAddress, binding_clOrderDetails, cvBottom, btnReOrder);
    }
    // If tv_delivery_address were missing, id would hold R.id.tv_delivery_address here. The
    // message would then end with its full resource name in package:type/entry form, such as
    // com.garrinor:id/tv_delivery_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
