/*
 * Reads and writes only the sheet's shared fields and the counter array; after submitting it calls
 * sheet.dismiss(), whose onDismiss cancels this timer so no further callbacks arrive.
 */
package com.garrinor.fragment;

import android.os.CountDownTimer;

import com.core.data.models.payment.PaymentWebResponse;
import com.garrinor.interfaces.PaytmBottomSubmitListener;

/**
 * {@link CountDownTimer} that increments an {@code int[]} tick counter, updates
 * {@link PaytmAutoBottomSheet#progressBar} and submits the payment once the
 * progress reaches 96 or the timer finishes.
 */
class PaytmAutoBottomSheetCountDownTimer extends CountDownTimer {

    public final PaytmAutoBottomSheet sheet;
    public final int[] tickCounts;
    public final long durationMillis;

    public PaytmAutoBottomSheetCountDownTimer(PaytmAutoBottomSheet sheet,
                                       long millisInFuture,
                                       int[] tickCounts,
                                       long durationMillis) {
        // Ticks every 100 ms, which is why the progress formula divides the duration by 100.
        super(millisInFuture, 100L);
        this.sheet = sheet;
        this.tickCounts = tickCounts;
        this.durationMillis = durationMillis;
    }

    @Override
    public void onFinish() {
        // Fills the bar when the run ends before a tick reached 96.
        sheet.progressBar.setProgress(100);
        if (sheet.paymentResponse != null && sheet.submitListener != null) {
            sheet.submitListener.onPaymentResponse(sheet.paymentResponse);
        }
        try {
            sheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tickCounts[0]++;
        sheet.progressBar.setProgress(0);
        // durationMillis / 100 is the number of ticks in the run; e.g. 5000 ms gives 50, so each
        // tick adds 2 and tick 48 yields 96, about 4.8 s in, while 10000 ms adds 1 per tick.
        int progress = (int) ((tickCounts[0] * 100) / (durationMillis / 100));
        sheet.progressBar.setProgress(progress);
        if (sheet.progressBar.getProgress() < 96) {
            return;
        }
        if (sheet.paymentResponse != null && sheet.submitListener != null) {
            sheet.submitListener.onPaymentResponse(sheet.paymentResponse);
        }
        try {
            sheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
