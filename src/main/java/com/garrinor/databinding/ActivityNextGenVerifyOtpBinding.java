/*
 * Inflates or binds the OTP-verification layout and holds a back image, a LinearLayoutCompat
 * container, a login button and a terms text view. inflate creates the tree and hands it to bind.
 * bind finds iv_back, ll_parent, btn_login and tv_tc in that order, and on the first miss it
 * throws a NullPointerException carrying that id's resource name.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The root of this layout is a ScrollView rather than a ConstraintLayout. The OTP screen's modules are added to llParent at run time.
 */
public final class ActivityNextGenVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final MaterialTextView tvTc;

  /**
   * Private and unchecked; bind has already made sure every argument is non-null.
   */
  private ActivityNextGenVerifyOtpBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llParent, @NonNull AppCompatButton btnLogin, @NonNull MaterialTextView tvTc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llParent = llParent;
    this.btnLogin = btnLogin;
    this.tvTc = tvTc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the optional addView below attaches it, and it throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_next_gen_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenVerifyOtpBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break skips the return, and id still holds the failed id;
    // for example, a layout without btn_login reports btn_login even though iv_back and ll_parent
    // were found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ll_parent;
      LinearLayoutCompat llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.tv_tc;
      MaterialTextView tvTc = ViewBindings.findChildViewById(rootView, id);
      if (tvTc == null) {
        break missingId;
      }

      // The cast is to ScrollView, so changing the layout's root type means changing this cast,
      // the rootView field and getRoot's return type together.
      return new ActivityNextGenVerifyOtpBinding((ScrollView) rootView, ivBack, llParent, btnLogin, tvTc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
