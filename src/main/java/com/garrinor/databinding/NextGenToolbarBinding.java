/*
 * Inflates or binds a toolbar layout with a ConstraintLayout root. bind finds three required
 * children by id in order and throws naming the first one missing, and getRoot returns the cast
 * root.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Toolbar binding exposing the back icon, title and separator.
 */
public final class NextGenToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MaterialTextView title;

  /**
   * Held as a plain View, so a view of any type carrying the view_seperator id binds here.
   */
  @NonNull
  public final View separator;

  private NextGenToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIcon, @NonNull MaterialTextView title, @NonNull View separator) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.title = title;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent; the toolbar comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the toolbar's own root for bind; a true attachToParent
    // adds it to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.next_gen_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Field names differ from ids: backIcon comes from iv_back and separator from view_seperator.
    // If iv_back is missing, id still holds that id at the break.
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

      return new NextGenToolbarBinding((ConstraintLayout) rootView, backIcon, title, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
