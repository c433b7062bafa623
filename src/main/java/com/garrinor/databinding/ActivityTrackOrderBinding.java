/*
 * Gives typed, direct access to the views of the activity_track_order layout: a toolbar, two
 * labelled input fields each with an error text, a submit view and a RecyclerView. inflate
 * inflates the layout without attaching, adds it to a parent only when asked, and passes the root
 * to bind. bind finds the twelve ids in a fixed order. It either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.garrinor.customviews.languagecustom.CustomEditText;
import com.garrinor.customviews.languagecustom.CustomTextInputLayout;
import com.garrinor.customviews.languagecustom.CustomTextView;
import com.garrinor.customviews.languagecustom.CustomToolBar;

/**
 * Binding of activity_track_order: the mobile number and order id form and the recent orders.
 */
public final class ActivityTrackOrderBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts the view it is given to LinearLayout, so the
   * layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNum;

  /**
   * The input layout that wraps the number field. It is looked up separately from etNumber, so
   * both the wrapper and the field must carry their own ids.
   */
  @NonNull
  public final CustomTextInputLayout inputLayoutNumber;

  @NonNull
  public final CustomEditText etNumber;

  /**
   * A separate text view for the number error, distinct from any error display built into
   * inputLayoutNumber. Both exist as independent fields.
   */
  @NonNull
  public final CustomTextView tvErrorNo;

  /**
   * Wrapper for the order id field, following the same pattern as inputLayoutNumber with etOrderid
   * and tvErrorOrderid.
   */
  @NonNull
  public final CustomTextInputLayout tilOrderId;

  @NonNull
  public final CustomEditText etOrderid;

  @NonNull
  public final CustomTextView tvErrorOrderid;

  /**
   * Declared as a CustomTextView, not a Button. Any click handling is set on this text view.
   */
  @NonNull
  public final CustomTextView btnSubmit;

  @NonNull
  public final CustomTextView tvCaptionRecentOrders;

  @NonNull
  public final RecyclerView rvRecentOrder;

  /**
   * Private, so only bind creates instances, after every argument has been checked for null.
   */
  private ActivityTrackOrderBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar, @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clNum, @NonNull CustomTextInputLayout inputLayoutNumber, @NonNull CustomEditText etNumber, @NonNull CustomTextView tvErrorNo, @NonNull CustomTextInputLayout tilOrderId, @NonNull CustomEditText etOrderid, @NonNull CustomTextView tvErrorOrderid, @NonNull CustomTextView btnSubmit, @NonNull CustomTextView tvCaptionRecentOrders, @NonNull RecyclerView rvRecentOrder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clMain = clMain;
    this.clNum = clNum;
    this.inputLayoutNumber = inputLayoutNumber;
    this.etNumber = etNumber;
    this.tvErrorNo = tvErrorNo;
    this.tilOrderId = tilOrderId;
    this.etOrderid = etOrderid;
    this.tvErrorOrderid = tvErrorOrderid;
    this.btnSubmit = btnSubmit;
    this.tvCaptionRecentOrders = tvCaptionRecentOrders;
    this.rvRecentOrder = rvRecentOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout captured at bind time.
    return rootView;
  }

  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false in every case, so the inflater returns the layout root itself. When
    // attachToParent is true, addView does the attaching, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_track_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackOrderBinding bind(@NonNull View rootView) {
    // The views the screen uses must all be in the layout; the first one missing is named.
    int id;
    // A break from any check below skips the return at the end of this block and lands on the
    // error lines. id then still holds the id that failed.
    missingId: {
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.cl_num;
      ConstraintLayout clNum = ViewBindings.findChildViewById(rootView, id);
      if (clNum == null) {
        break missingId;
      }
      // The wrapper is found before its inner field. If both were missing, the message would name
      // input_layout_number, not et_number.
      id = R.id.input_layout_number;
      CustomTextInputLayout inputLayoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNumber == null) {
        break missingId;
      }
      // findChildViewById searches below rootView, so the field is found even though it sits
      // inside its input layout, not directly under the root.
      id = R.id.et_number;
      CustomEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }
      id = R.id.tv_error_no;
      CustomTextView tvErrorNo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNo == null) {
        break missingId;
      }
      id = R.id.til_order_id;
      CustomTextInputLayout tilOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tilOrderId == null) {
        break missingId;
      }
      id = R.id.et_orderid;
      CustomEditText etOrderid = ViewBindings.findChildViewById(rootView, id);
      if (etOrderid == null) {
        break missingId;
      }
      id = R.id.tv_error_orderid;
      CustomTextView tvErrorOrderid = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOrderid == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      CustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.tv_caption_recent_orders;
      CustomTextView tvCaptionRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionRecentOrders == null) {
        break missingId;
      }
      // The last lookup. Only after the RecyclerView is found does the binding get built.
      id = R.id.rv_recent_order;
      RecyclerView rvRecentOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentOrder == null) {
        break missingId;
      }
      // All twelve lookups succeeded, so every field of the returned binding refers to a view in
      // this layout.
      return new ActivityTrackOrderBinding((LinearLayout) rootView, toolbar, clMain, clNum, inputLayoutNumber, etNumber, tvErrorNo, tilOrderId, etOrderid, tvErrorOrderid, btnSubmit, tvCaptionRecentOrders, rvRecentOrder);
    }
    // id holds the failing lookup's value, for example R.id.et_orderid, which getResourceName
    // turns into com.garrinor:id/et_orderid.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves through bind and inflate alike, so no caller ever receives a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
