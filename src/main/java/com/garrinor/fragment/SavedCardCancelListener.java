/*
 * Dialog cancel handler for the saved-card fragment. On cancel it first calls a method on the
 * fragment, so a null fragment throws before anything else runs. It then sets the source label
 * "Saved card payment" on NordaNoDataInitializer, printing and swallowing any exception from that
 * call.
 */
package com.garrinor.fragment;

import android.content.DialogInterface;

import com.nordano.NordaNoDataInitializer;

public final class SavedCardCancelListener implements DialogInterface.OnCancelListener {

    public SavedCardCancelListener(SavedCardBottomSheetFragment savedCardBottomSheetFragment) {
        this.fragment = savedCardBottomSheetFragment;
    }

    public final SavedCardBottomSheetFragment fragment;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int code = SavedCardBottomSheetFragment.NO_FLAGS;
        fragment.getClass();
        try {
            NordaNoDataInitializer.setSource("Saved card payment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
