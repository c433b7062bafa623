/*
 * Registered on the sheet's BottomSheetBehavior by PaytmAutoBottomSheetShowListener and reaches
 * the fragment through parent.sheet. Slide offsets are ignored; only state changes act.
 */
package com.garrinor.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrinor.utils.Util;

/**
 * {@link com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback}
 * for the root design_bottom_sheet. On STATE_HIDDEN or STATE_COLLAPSED it fires
 * analytics and hides the keyboard.
 */
class PaytmAutoBottomSheetSheetCallback
        extends BottomSheetBehavior.BottomSheetCallback {

    public final PaytmAutoBottomSheetShowListener parent;

    public PaytmAutoBottomSheetSheetCallback(PaytmAutoBottomSheetShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // A collapse counts as closing just like hiding: both fire the close event and the screen
        // exit.
        if (newState == BottomSheetBehavior.STATE_HIDDEN
                || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            AmplitudeGenericEventUtilsKt.trackScreenClose("Confirm Order Screen");
            NordaNoDataInitializer.onScreenExit("Confirm Order Screen");
            // parent.sheet.activity is set in onCreateView, which runs before the dialog is shown.
            Util.hideKeyboard(parent.sheet.activity, parent.sheet.getView());
        }
    }
}
