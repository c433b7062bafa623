package com.garrinor.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrinor.R;

/**
 * {@link android.content.DialogInterface.OnShowListener} wrapper that:
 * <ol>
 *   <li>Expands the bottom sheet.</li>
 *   <li>Attaches a cancel listener that fires analytics when the sheet is
 *       cancelled.</li>
 *   <li>Attaches a state-changed callback that fires analytics and hides the
 *       keyboard when the sheet is hidden or collapsed (STATE_HIDDEN or STATE_COLLAPSED).</li>
 * </ol>
 */
class PaytmAutoBottomSheetShowListener implements DialogInterface.OnShowListener {

    public final PaytmAutoBottomSheet sheet;

    public PaytmAutoBottomSheetShowListener(PaytmAutoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A failed cast or a missing design_bottom_sheet view is only logged. In that case neither
        // the cancel listener nor the state callback is attached.
        try {
            BottomSheetDialog bsDialog = (BottomSheetDialog) dialog;
            View bottomBehavior =
                    bsDialog.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior.from(bottomBehavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomBehavior).setPeekHeight(bottomBehavior.getHeight());

            // Replaces the cancel listener that DialogFragment put on the dialog, so later cancels
            // run this listener instead of the fragment's onCancel.
            bsDialog.setOnCancelListener(new PaytmAutoBottomSheetCancelListener(this));
            BottomSheetBehavior.from(bottomBehavior)
                    .addBottomSheetCallback(new PaytmAutoBottomSheetSheetCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
