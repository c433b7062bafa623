/*
 * Inflates or binds the splash layout into a binding whose three ImageView fields refer to views
 * found under the root ConstraintLayout. inflate produces the tree and delegates to bind. bind
 * checks iv_chicken_logo, iv_garrinor_logo and iv_love_that_chicken in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.garrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinor.R;

/**
 * The splash's three images; they start invisible and the activity animates them in.
 */
public final class ActivityNextGenSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChickenLogo;

  @NonNull
  public final ImageView ivGarrinorLogo;

  @NonNull
  public final ImageView ivLoveThatChicken;

  /**
   * Private; bind is the only caller, and it passes views it has already found.
   */
  private ActivityNextGenSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChickenLogo, @NonNull ImageView ivGarrinorLogo, @NonNull ImageView ivLoveThatChicken) {
    this.rootView = rootView;
    this.ivChickenLogo = ivChickenLogo;
    this.ivGarrinorLogo = ivGarrinorLogo;
    this.ivLoveThatChicken = ivLoveThatChicken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNextGenSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextGenSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, and the manual addView below does the
    // attaching; passing attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_next_gen_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextGenSplashBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the image that was
    // missing; if only iv_love_that_chicken is absent, the message names that id.
    missingId: {
      id = R.id.iv_chicken_logo;
      ImageView ivChickenLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChickenLogo == null) {
        break missingId;
      }
      id = R.id.iv_garrinor_logo;
      ImageView ivGarrinorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGarrinorLogo == null) {
        break missingId;
      }
      id = R.id.iv_love_that_chicken;
      ImageView ivLoveThatChicken = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveThatChicken == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is some other ViewGroup.
      return new ActivityNextGenSplashBinding((ConstraintLayout) rootView, ivChickenLogo, ivGarrinorLogo, ivLoveThatChicken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
