/*
 * Counts down 45 seconds in one-second ticks while the resend link stays disabled, writing the
 * remaining time into the sheet's count label; at the end it hides the label and re-enables the
 * link at full opacity.
 */
package com.garrinor.fragment;

import android.os.CountDownTimer;
import android.view.View;

class EvoucherResendTimer extends CountDownTimer {
	public final EvoucherBottomSheet sheet;

	public EvoucherResendTimer(EvoucherBottomSheet sheet) {
		super(45000L, 1000L);
		this.sheet = sheet;
	}

	@Override
	public void onFinish() {
		sheet.count.setVisibility(View.GONE);
		sheet.resendOtp.setEnabled(true);
		sheet.resendOtp.setAlpha(1);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// There is no zero padding: 30000 ms left shows "0:30" and 5000 ms shows "0:5".
		sheet.count.setText((new StringBuilder()).append("0:").append(millisUntilFinished / 1000L).toString());
	}
}
