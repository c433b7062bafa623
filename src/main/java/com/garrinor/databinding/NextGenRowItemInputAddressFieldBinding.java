/*
 * Inflates or binds an address field row. inflate passes the inflated root to bind, which finds
 * the input layout and then its edit text by id and throws naming the first id missing. The root
 * is cast to ConstraintLayout.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Pairs the text input with its layout under a ConstraintLayout root.
 */
public final class NextGenRowItemInputAddressFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind passes the root view here as well, so root and getRoot refer to the same object; it has
   * no id lookup of its own.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputLayout tilAddressLine;

  @NonNull
  public final TextInputEditText etAddressLine;

  private NextGenRowItemInputAddressFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull TextInputLayout tilAddressLine, @NonNull TextInputEditText etAddressLine) {
    this.rootView = rootView;
    this.root = root;
    this.tilAddressLine = tilAddressLine;
    this.etAddressLine = etAddressLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenRowItemInputAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenRowItemInputAddressFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the row's root; with attachToParent true the row is
    // added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.next_gen_row_item_input_address_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenRowItemInputAddressFieldBinding bind(@NonNull View rootView) {
    int id;
    // If til_address_line is missing, the block is left before et_address_line is searched, so
    // only the first missing id is reported.
    missingId: {
      id = R.id.til_address_line;
      TextInputLayout tilAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressLine == null) {
        break missingId;
      }
      id = R.id.et_address_line;
      TextInputEditText etAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine == null) {
        break missingId;
      }

      return new NextGenRowItemInputAddressFieldBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tilAddressLine, etAddressLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
