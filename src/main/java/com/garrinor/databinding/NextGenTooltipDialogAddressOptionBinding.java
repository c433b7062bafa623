/*
 * Inflates or binds an edit and delete option list with a LinearLayout root. bind finds the two
 * text views by id, edit first, and throws naming the first one it cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textview.MaterialTextView;

public final class NextGenTooltipDialogAddressOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvEdit;

  @NonNull
  public final MaterialTextView tvDelete;

  private NextGenTooltipDialogAddressOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvEdit, @NonNull MaterialTextView tvDelete) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenTooltipDialogAddressOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenTooltipDialogAddressOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the option list's root; attaching is then done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_tooltip_dialog_address_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenTooltipDialogAddressOptionBinding bind(@NonNull View rootView) {
    int id;
    // When tv_edit is missing the block is left at once, so tv_delete is not searched and the
    // message names tv_edit.
    missingId: {
      id = R.id.tv_edit;
      MaterialTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }
      id = R.id.tv_delete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type throws
      // ClassCastException here.
      return new NextGenTooltipDialogAddressOptionBinding((LinearLayout) rootView, tvEdit, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
