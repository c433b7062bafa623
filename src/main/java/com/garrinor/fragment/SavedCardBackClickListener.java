/*
 * Debounced Butterknife click handler for the back control that hands the tapped view to the
 * fragment's shared onViewClicked, where the view is the only argument.
 */
package com.garrinor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SavedCardBackClickListener extends DebouncingOnClickListener {
  public SavedCardBackClickListener(SavedCardBottomSheetFragment target) {
    this.fragment = target;
  }

  public final SavedCardBottomSheetFragment fragment;

  @Override
  public final void doClick(View source) {
    fragment.onViewClicked(source);
  }
}
