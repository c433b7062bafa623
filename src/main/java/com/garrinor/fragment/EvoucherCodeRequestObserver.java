/*
 * Handles the reply to the PIN-reset request. On success it switches the sheet to PIN entry, shows
 * the resend row and keeps the resend link disabled behind a 45-second EvoucherResendTimer;
 * otherwise it shows an error dialog, and a null reply does nothing.
 */
package com.garrinor.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.EvoucherGiftCardResponse;
import com.garrinor.utils.Util;

class EvoucherCodeRequestObserver implements Observer<EvoucherGiftCardResponse> {
	public final EvoucherBottomSheet sheet;

	public EvoucherCodeRequestObserver(EvoucherBottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onChanged(EvoucherGiftCardResponse response) {
		if (response != null) {
			if (response.errors == null && response.status.equalsIgnoreCase("SUCCESS")) {
				sheet.showOtpInput();
				sheet.rlResendOtp.setVisibility(View.VISIBLE);
				try {
					sheet.count.setVisibility(View.VISIBLE);
					// Alpha 0.33 dims the disabled link until the timer's onFinish restores full
					// opacity.
					sheet.resendOtp.setAlpha(0.33f);
					sheet.resendOtp.setEnabled(false);
					new EvoucherResendTimer(sheet).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A status of "error" shows the reply's own message; otherwise the first entry of
				// errors is shown, and a reply with neither shows nothing.
				if ("error".equalsIgnoreCase(response.status)) {
					Util.showErrorDialog(sheet.getActivity(), response.displayMsg, response.header);
				} else if (response.errors != null && response.errors.size() > 0) {
					Util.showErrorDialog(sheet.getActivity(), response.errors.get(0).displayMsg, response.errors.get(0).header);
				}
			}
		}
	}
}
