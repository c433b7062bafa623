/*
 * Click handler for the negative button of showDefaultDialogWithCross. It always cancels the
 * dialog, and only for the six listed action codes does it call the listener with -1 and the
 * stored action code.
 */
package com.garrinor.utils;

import android.app.AlertDialog;
import android.view.View;

import com.garrinor.interfaces.AlertDialogclickListener;

class NegativeCrossClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int actionCode;
    public final AlertDialogclickListener listener;

    public NegativeCrossClickListener(AlertDialog dialog, int actionCode, AlertDialogclickListener alertDialogclickListener) {
        this.dialog = dialog;
        this.actionCode = actionCode;
        this.listener = alertDialogclickListener;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        int actionCode = this.actionCode;
        // Only these action codes report the negative click
        if (actionCode == 28 ||
                actionCode == 103 ||
                actionCode == 109 ||
                actionCode == 110 ||
                actionCode == 113 ||
                actionCode == 130) {

            // The listener is called without a null check, so callers using one of these action
            // codes need to supply one.
            this.listener.onAlertDialogClick(-1, this.actionCode);
        }
    }
}
