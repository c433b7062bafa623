/*
 * Wraps the row_wallet layout, giving typed access to eight views: seven TextViews and one plain
 * View under the id view. Only the three-argument inflate exists. It delegates to bind, which
 * resolves each child by id in field order and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

public final class RowWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvAmountAdded;

  @NonNull
  public final TextView tvAmountMinus;

  @NonNull
  public final TextView tvExpiryDate;

  /**
   * Typed as View, so bind accepts any widget with this id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrice;

  private RowWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMoneyType, @NonNull TextView tvDate, @NonNull TextView tvAmountAdded, @NonNull TextView tvAmountMinus, @NonNull TextView tvExpiryDate, @NonNull View view, @NonNull TextView tvOrderNo, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvMoneyType = tvMoneyType;
    this.tvDate = tvDate;
    this.tvAmountAdded = tvAmountAdded;
    this.tvAmountMinus = tvAmountMinus;
    this.tvExpiryDate = tvExpiryDate;
    this.view = view;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here; a detached row needs an explicit null parent and
   * false.
   */
  @NonNull
  public static RowWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_wallet, parent, false);
    // With attachToParent true, parent must be non-null. The view is added before bind runs, so a
    // bind failure still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWalletBinding bind(@NonNull View rootView) {
    // Eight lookups share this id variable. If both tv_date and tv_price are absent, id stops at
    // R.id.tv_date and only that name reaches the message.
    int id;
    missingId: {
      id = R.id.tv_money_type;
      TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_amount_added;
      TextView tvAmountAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAdded == null) {
        break missingId;
      }

      id = R.id.tv_amount_minus;
      TextView tvAmountMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountMinus == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast is the last step; a row_wallet root that is not a ConstraintLayout throws
      // ClassCastException after every child was found.
      return new RowWalletBinding((ConstraintLayout) rootView, tvMoneyType, tvDate, tvAmountAdded, tvAmountMinus, tvExpiryDate, view, tvOrderNo, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
