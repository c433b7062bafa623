/*
 * Checked-change handler that only reads SavedCardBottomSheetFragment.NO_FLAGS into a local and
 * changes no state.
 */
package com.garrinor.fragment;

import android.widget.CompoundButton;

public final class CardDetailCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int code = SavedCardBottomSheetFragment.NO_FLAGS;
    }
}
