/*
 * Gives typed access to the views of the next_gen_row_item_address_type layout: a label, a
 * LinearLayout of types, and a TextInputLayout wrapping a TextInputEditText. Both inflate
 * overloads build the layout and pass its root to bind. bind finds each child by id in a fixed
 * order and throws on the first one that is absent. The single root ConstraintLayout is kept
 * twice, in rootView for getRoot and in the public root field.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class NextGenRowItemAddressTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView tvLabelSaveAs;

  @NonNull
  public final LinearLayout llTypes;

  @NonNull
  public final TextInputLayout tilOtherName;

  @NonNull
  public final TextInputEditText etOtherName;

  private NextGenRowItemAddressTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull MaterialTextView tvLabelSaveAs, @NonNull LinearLayout llTypes, @NonNull TextInputLayout tilOtherName, @NonNull TextInputEditText etOtherName) {
    this.rootView = rootView;
    this.root = root;
    this.tvLabelSaveAs = tvLabelSaveAs;
    this.llTypes = llTypes;
    this.tilOtherName = tilOtherName;
    this.etOtherName = etOtherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenRowItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenRowItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params and addView does
    // the attaching. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.next_gen_row_item_address_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenRowItemAddressTypeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if the label is found but ll_types is absent, id is R.id.ll_types and the message
    // names that resource.
    int id;
    missingId: {
      id = R.id.tv_label_save_as;
      MaterialTextView tvLabelSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSaveAs == null) {
        break missingId;
      }
      id = R.id.ll_types;
      LinearLayout llTypes = ViewBindings.findChildViewById(rootView, id);
      if (llTypes == null) {
        break missingId;
      }
      id = R.id.til_other_name;
      TextInputLayout tilOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherName == null) {
        break missingId;
      }
      id = R.id.et_other_name;
      TextInputEditText etOtherName = ViewBindings.findChildViewById(rootView, id);
      if (etOtherName == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root of another type then throws
      // ClassCastException.
      return new NextGenRowItemAddressTypeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvLabelSaveAs, llTypes, tilOtherName, etOtherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
