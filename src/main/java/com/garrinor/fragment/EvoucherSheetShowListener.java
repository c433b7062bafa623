/*
 * Configures the Material bottom sheet once its dialog is shown: it finds the design_bottom_sheet
 * container, expands it, sets the peek height to the sheet's own height, and installs the cancel
 * listener and the drag callback. Any failure, such as the dialog not being a BottomSheetDialog,
 * is printed and skips the remaining steps.
 */
package com.garrinor.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrinor.R;

class EvoucherSheetShowListener implements DialogInterface.OnShowListener {
	public final EvoucherBottomSheet sheet;

	public EvoucherSheetShowListener(EvoucherBottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		try {
			BottomSheetDialog dialogBs = (BottomSheetDialog) dialog;

			View bottomSheetInternal = dialogBs
					.findViewById(R.id.design_bottom_sheet);
			BottomSheetBehavior.from(bottomSheetInternal)
					.setState(BottomSheetBehavior.STATE_EXPANDED);
			// With the peek height equal to the measured height, the collapsed state shows the
			// whole sheet instead of part of it.
			BottomSheetBehavior.from(bottomSheetInternal)
					.setPeekHeight(bottomSheetInternal.getHeight());

			//To capture the dialog's cancel interaction
			dialogBs.setOnCancelListener(new EvoucherSheetCancelListener(this));

			//To capture the dialog's hide interaction
			BottomSheetBehavior.from(bottomSheetInternal)
					.addBottomSheetCallback(new EvoucherSheetDragCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
