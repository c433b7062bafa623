/*
 * Binds the no-internet screen's layout to typed fields, so callers reach its root, its content
 * layout and the settings and try-again texts without their own lookups. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id, then either returns a
 * binding or throws with the name of the first id it could not find.
 */
package com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNextGenNoInternetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView settingsText;

  @NonNull
  public final MaterialTextView tryAgainText;

  public FragmentNextGenNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView settingsText,
      @NonNull MaterialTextView tryAgainText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.settingsText = settingsText;
    this.tryAgainText = tryAgainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNextGenNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_next_gen_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNextGenNoInternetBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported
    int id;
    missingId: {
      // The root itself serves as contentLayout, so both fields hold the same view. A root that is
      // not a ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The image and description views are checked for presence only; the binding does not keep
      // them.
      id = R.id.iv_no_net;
      ImageView ivNoNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNet == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      MaterialTextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      MaterialTextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }

      return new FragmentNextGenNoInternetBinding((ConstraintLayout) rootView, contentLayout,
          settingsText, tryAgainText);
    }
    // This is reached only through a break, and id still holds the id that was not found, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
