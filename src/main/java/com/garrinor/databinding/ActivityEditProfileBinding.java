/*
 * Gives typed, non-null access to the views of the edit-profile layout. Both inflate overloads
 * create the layout and pass its root to bind. bind finds each required child by ID in a fixed
 * order and throws on the first one absent. The constructor is private, so bind is the only path
 * to an instance.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each public field is final and set once, and none can be null, since bind checks all twelve
 * before construction.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextView tvErrorName;

  @NonNull
  public final TextInputLayout inputLayoutNumber;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorDetail;

  @NonNull
  public final Button btnUpdate;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilName, @NonNull TextInputEditText etName, @NonNull TextView tvErrorName, @NonNull TextInputLayout inputLayoutNumber, @NonNull TextInputEditText etNumber, @NonNull TextInputLayout tilEmail, @NonNull TextInputEditText etEmail, @NonNull TextView tvErrorEmail, @NonNull TextView tvError, @NonNull TextView tvErrorDetail, @NonNull Button btnUpdate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tilName = tilName;
    this.etName = etName;
    this.tvErrorName = tvErrorName;
    this.inputLayoutNumber = inputLayoutNumber;
    this.etNumber = etNumber;
    this.tilEmail = tilEmail;
    this.etEmail = etEmail;
    this.tvErrorEmail = tvErrorEmail;
    this.tvError = tvError;
    this.tvErrorDetail = tvErrorDetail;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent.
    // Adding it by hand afterwards keeps that return value while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the error path after the
    // block.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_error_name;
      TextView tvErrorName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorName == null) {
        break missingId;
      }

      id = R.id.input_layout_number;
      TextInputLayout inputLayoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNumber == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_email;
      TextView tvErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmail == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_detail;
      TextView tvErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDetail == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Casts the root, so the layout's top-level view must be a LinearLayout or this throws
      // ClassCastException.
      return new ActivityEditProfileBinding((LinearLayout) rootView, toolbar, tilName, etName, tvErrorName, inputLayoutNumber, etNumber, tilEmail, etEmail, tvErrorEmail, tvError, tvErrorDetail, btnUpdate);
    }
    // Turns the numeric ID into its resource name, such as com.garrinor:id/et_email, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: one missing view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
