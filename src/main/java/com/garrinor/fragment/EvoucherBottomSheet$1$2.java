package com.garrinor.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nordano.NordaNoDataInitializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrinor.utils.Util;

/**
 * Watches the sheet's drag state. Hidden and collapsed both count as leaving: the source is
 * recorded and the keyboard is hidden using the sheet's view.
 */
class EvoucherBottomSheet$1$2 extends BottomSheetBehavior.BottomSheetCallback {
	public final EvoucherBottomSheet$1 outer;

	public EvoucherBottomSheet$1$2(EvoucherBottomSheet$1 outer) {
		this.outer = outer;
	}

	@Override
	public final void onStateChanged(@NonNull View bottomSheet, int newState) {
		switch (newState) {
			case BottomSheetBehavior.STATE_HIDDEN:
			case BottomSheetBehavior.STATE_COLLAPSED:
				try {
					NordaNoDataInitializer.setSource("Evoucher Screen");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Fragment frag = outer.sheet;
				Util.hideKeyboard(frag.getActivity(), frag.getView());
				break;
			default:
				break;
		}
	}

	@Override
	public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
	}

}
