/*
 * Inflates or binds the mobile number layout, whose root must be a LinearLayoutCompat. inflate
 * passes the new root to bind, which finds three required children in order and throws naming the
 * first id it cannot find.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The mobile number field with its country prefix and the error line under it.
 */
public final class NextGenInputNumberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvPrefix;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final MaterialTextView tvError;

  private NextGenInputNumberViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView tvPrefix, @NonNull AppCompatEditText etMobileNumber, @NonNull MaterialTextView tvError) {
    this.rootView = rootView;
    this.tvPrefix = tvPrefix;
    this.etMobileNumber = etMobileNumber;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenInputNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextGenInputNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent; when
    // attachToParent is true the view is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.next_gen_input_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenInputNumberViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break skips straight to the throw with id still set to the
    // view that was not found, for example tv_error when the first two exist.
    missingId: {
      id = R.id.tv_prefix;
      MaterialTextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }
      id = R.id.et_mobile_number;
      AppCompatEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }
      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast is not checked until here, so a root of another type throws ClassCastException
      // after all three lookups succeed.
      return new NextGenInputNumberViewBinding((LinearLayoutCompat) rootView, tvPrefix, etMobileNumber, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
