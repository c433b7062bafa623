package com.garrinor.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the button, icon and address list. It has no bind or inflate method, so callers pass views
 * already found.
 */
public final class NextGenBottomSheetAddAddressBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView addressList;

  public NextGenBottomSheetAddAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull ImageView icon, @NonNull RecyclerView addressList) {
    this.button = button;
    this.icon = icon;
    this.addressList = addressList;
  }
}
