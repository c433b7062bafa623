/*
 * Counts down 45 seconds in one-second ticks, shows the remaining seconds in the fragment's timer
 * text and re-enables resend at the end.
 */
package com.garrinor.fragment;

import android.os.CountDownTimer;

class PaytmResendTimer extends CountDownTimer {
    public final PaytmLinkFrgament fragment;

    public PaytmResendTimer(PaytmLinkFrgament fragment) {
        super(45000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Seconds are shown unpadded: 44000 ms gives "0:44" and 9000 ms gives "0:9".
        this.fragment.count.setText("0:" + millisUntilFinished / 1000);
    }

    @Override
    public final void onFinish() {
        this.fragment.setResendEnabled(true);
    }
}
