package com.garrinor.fragment;

import android.content.DialogInterface;

import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;

/**
 * {@link android.content.DialogInterface.OnCancelListener} that fires analytics when
 * the bottom sheet is cancelled (e.g. back-press or tap outside).
 */
class PaytmAutoBottomSheetCancelListener implements DialogInterface.OnCancelListener {

    public final PaytmAutoBottomSheetShowListener parent;

    public PaytmAutoBottomSheetCancelListener(PaytmAutoBottomSheetShowListener parent) {
        this.parent = parent;
    }

    /**
     * Runs on back-press or an outside touch. A cancel also dismisses the dialog, so onDismiss
     * records the screen exit a second time.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        AmplitudeGenericEventUtilsKt.trackScreenCancel("Confirm Order Screen");
        NordaNoDataInitializer.onScreenExit("Confirm Order Screen");
    }
}
