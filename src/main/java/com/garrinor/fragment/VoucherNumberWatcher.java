/*
 * Hides the voucher error label whenever the voucher number text changes, using INVISIBLE so the
 * label keeps its space and the layout does not shift; the other two callbacks do nothing.
 */
package com.garrinor.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class VoucherNumberWatcher implements TextWatcher {
	public final EvoucherBottomSheet sheet;

	public VoucherNumberWatcher(EvoucherBottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (sheet.evoucherError.getVisibility() == View.VISIBLE)
			sheet.evoucherError.setVisibility(View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
