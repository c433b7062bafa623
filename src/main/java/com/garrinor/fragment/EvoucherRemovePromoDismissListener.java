/*
 * Closes the remove-promo sheet without removing the promo or retrying the order, and clears
 * promoDialogShown so a later REMOVE_PROMO reply can open the sheet again.
 */
package com.garrinor.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class EvoucherRemovePromoDismissListener
		implements android.view.View.OnClickListener {

	public final EvoucherBottomSheet sheet;
	public final BottomSheetDialog bottomSheetDialog;

	public EvoucherRemovePromoDismissListener(EvoucherBottomSheet sheet, BottomSheetDialog bottomSheetDialog) {
		this.sheet = sheet;
		this.bottomSheetDialog = bottomSheetDialog;
	}

	@Override
	public void onClick(View view) {
		bottomSheetDialog.dismiss();
		sheet.promoDialogShown = false;
	}

}
