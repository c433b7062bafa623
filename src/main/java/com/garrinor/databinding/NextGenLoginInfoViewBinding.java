package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenLoginInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenLoginInfoViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenLoginInfoViewBinding bind(@NonNull View rootView) {
    return new NextGenLoginInfoViewBinding(rootView);
  }
}
