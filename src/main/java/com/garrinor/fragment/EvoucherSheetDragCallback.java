/*
 * Reacts to the sheet being dragged to the hidden or collapsed state by setting the source to
 * "Evoucher Screen" and hiding the keyboard for the sheet's view; every other state and every
 * slide is ignored.
 */
package com.garrinor.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nordano.NordaNoDataInitializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrinor.utils.Util;

class EvoucherSheetDragCallback extends BottomSheetBehavior.BottomSheetCallback {
	public final EvoucherSheetShowListener outer;

	public EvoucherSheetDragCallback(EvoucherSheetShowListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onStateChanged(@NonNull View bottomSheet, int newState) {
		switch (newState) {
			// Both states share one branch, and a failure while setting the source is printed
			// while the keyboard is still hidden.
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
