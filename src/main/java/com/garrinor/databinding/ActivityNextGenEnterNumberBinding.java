/*
 * Wraps the inflated enter-number layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves the back image and the OTP button, then finds the root of each of the two included
 * layouts and binds it with that layout's own binding class. The result holds only the root and
 * these references and attaches no listeners.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

/**
 * The login screen: back, the heading, the number field and the button that sends the OTP.
 */
public final class ActivityNextGenEnterNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatButton btnGetOtp;

  /**
   * This holds the binding of the included layout found under login_info, not the plain view, so
   * its inner views are reached through this field.
   */
  @NonNull
  public final NextGenLoginInfoViewBinding loginInfo;

  @NonNull
  public final NextGenInputNumberViewBinding inputNumber;

  private ActivityNextGenEnterNumberBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack, @NonNull AppCompatButton btnGetOtp, @NonNull NextGenLoginInfoViewBinding loginInfo, @NonNull NextGenInputNumberViewBinding inputNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnGetOtp = btnGetOtp;
    this.loginInfo = loginInfo;
    this.inputNumber = inputNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenEnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attach set to false, so the root gets layout
    // params from the parent without being added. It is added below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_next_gen_enter_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenEnterNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id at the first view not
    // found, and the message below names that one view only.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.btn_get_otp;
      AppCompatButton btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }
      id = R.id.login_info;
      View loginInfoView = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoView == null) {
        break missingId;
      }
      NextGenLoginInfoViewBinding loginInfo = NextGenLoginInfoViewBinding.bind(loginInfoView);
      id = R.id.input_number;
      View inputNumberView = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberView == null) {
        break missingId;
      }
      NextGenInputNumberViewBinding inputNumber = NextGenInputNumberViewBinding.bind(inputNumberView);

      // The cast assumes the layout's top element is a LinearLayoutCompat; any other type fails
      // here with a ClassCastException.
      return new ActivityNextGenEnterNumberBinding((LinearLayoutCompat) rootView, ivBack, btnGetOtp, loginInfo, inputNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
