package com.garrinor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garrinor.R;

/**
 * Toolbar binding exposing the back icon, title and separator, but not the root.
 */
public final class NextGenToolbarBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final View separator;

  public NextGenToolbarBinding(@NonNull AppCompatImageView backIcon,
      @NonNull MaterialTextView title, @NonNull View separator) {
    this.backIcon = backIcon;
    this.title = title;
    this.separator = separator;
  }

  /**
   * Binds the toolbar views under rootView. Throws NullPointerException naming the first of
   * iv_back, tv_title or view_seperator not found.
   */
  @NonNull
  public static NextGenToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_seperator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Otherwise this cast throws ClassCastException, even
      // after all three lookups succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new NextGenToolbarBinding(backIcon, title, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
