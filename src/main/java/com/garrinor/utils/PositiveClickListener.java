/*
 * Click handler for the positive button of showDefaultDialog. It cancels the dialog, then passes
 * the stored request and action codes to the listener when one is set.
 */
package com.garrinor.utils;

import android.app.AlertDialog;
import android.view.View;

import com.garrinor.interfaces.AlertDialogclickListener;

class PositiveClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AlertDialogclickListener listener;
    public final int requestCode;
    public final int actionCode;

    public PositiveClickListener(AlertDialog dialog, AlertDialogclickListener alertDialogclickListener, int requestCode, int actionCode) {
        this.dialog = dialog;
        this.listener = alertDialogclickListener;
        this.requestCode = requestCode;
        this.actionCode = actionCode;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        // A null listener is allowed; the click then only closes the dialog.
        if (this.listener != null) {
            this.listener.onAlertDialogClick(this.requestCode, this.actionCode);
        }
    }
}
