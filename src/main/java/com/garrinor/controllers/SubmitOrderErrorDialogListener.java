package com.garrinor.controllers;

import com.garrinor.interfaces.AlertDialogclickListener;

/**
 * Button of the dialog that shows a submit-order error. The dialog closes itself on the click and
 * the user stays on the cart, so there is nothing more to do.
 */
class SubmitOrderErrorDialogListener implements AlertDialogclickListener {
    @Override
    public void onAlertDialogClick(int position, int requestType) {
    }
}
