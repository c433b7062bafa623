/*
 * Binds a combo option product row, which has no inflate method: bind takes an inflated view,
 * casts it to the ConstraintLayout kept as container, and finds iv_selection, tv_name and tv_price
 * in order. The first missing id causes a NullPointerException naming it, and getRoot returns
 * container.
 */
package com.garrinor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinor.R;

public final class ItemComboOptionProductBinding implements ViewBinding {
  public final ConstraintLayout container;

  public final ImageView ivSelection;

  public final TextView nameText;

  public final TextView priceText;

  /**
   * selectionIcon is stored as ivSelection; none of the arguments is checked for null.
   */
  public ItemComboOptionProductBinding(
      ConstraintLayout container,
      ImageView selectionIcon,
      TextView nameText,
      TextView priceText
  ) {
    this.container = container;
    this.ivSelection = selectionIcon;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  public static ItemComboOptionProductBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws a ClassCastException
      // before a missing view could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reaching this point means iv_selection and tv_name were found; if tv_price is absent, the
      // message names tv_price.
      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ItemComboOptionProductBinding(
          container, ivSelection, nameText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }
}
