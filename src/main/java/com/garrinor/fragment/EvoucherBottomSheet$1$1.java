package com.garrinor.fragment;

import android.content.DialogInterface;

import com.nordano.NordaNoDataInitializer;

/**
 * Records this screen as the analytics source when the dialog is cancelled. A tracking failure is
 * only logged.
 */
class EvoucherBottomSheet$1$1 implements DialogInterface.OnCancelListener {
	public final EvoucherBottomSheet$1 outer;

	public EvoucherBottomSheet$1$1(EvoucherBottomSheet$1 outer) {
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
