/*
 * Runs when the sheet's dialog is cancelled and sets the source to "Evoucher Screen", printing any
 * exception instead of letting it escape.
 */
package com.garrinor.fragment;

import android.content.DialogInterface;

import com.nordano.NordaNoDataInitializer;

class EvoucherSheetCancelListener implements DialogInterface.OnCancelListener {
	public final EvoucherSheetShowListener outer;

	public EvoucherSheetCancelListener(EvoucherSheetShowListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		try {
			NordaNoDataInitializer.setSource("Evoucher Screen");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
