package com.garrinor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NextGenInputNumberViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NextGenInputNumberViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenInputNumberViewBinding bind(@NonNull View rootView) {
    return new NextGenInputNumberViewBinding(rootView);
  }
}
