/*
 * Binds the item_heading layout, whose root is a LinearLayout and which exposes no child views;
 * both inflate overloads end in bind, which only casts the root.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadingBinding bind(@NonNull View rootView) {
    // With no lookups, the only failure here is a ClassCastException when the root is not a
    // LinearLayout.
    return new ItemHeadingBinding((LinearLayout) rootView);
  }
}
