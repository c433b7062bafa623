/*
 * Inflates or binds the help bottom sheet, whose root is a LinearLayout with one required close
 * image. inflate builds the tree and passes it to bind. bind looks up iv_close and throws a
 * NullPointerException with that id's resource name if it is missing.
 */
package com.garrinor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import androidx.viewbinding.ViewBinding;

public final class BottomsheetHelpBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView ivClose;

  /**
   * The closeImage argument is stored as ivClose, with no null check.
   */
  public BottomsheetHelpBinding(LinearLayout rootView, ImageView closeImage) {
    this.rootView = rootView;
    this.ivClose = closeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottomsheet_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetHelpBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always means iv_close is missing.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws a ClassCastException.
      LinearLayout root = (LinearLayout) rootView;
      return new BottomsheetHelpBinding(root, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
