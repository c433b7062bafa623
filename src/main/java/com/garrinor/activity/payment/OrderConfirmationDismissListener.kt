package com.garrinor.activity.payment

import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.utils.Util

class OrderConfirmationDismissListener(private val activity: OrderConfirmationActivity):Util.ErrorDialogMessageClickListener,
    AlertDialogclickListener {
    /**
     * Dismissing the error dialog closes the confirmation screen.
     */
    override fun onErrorDismissed() {
        activity.finish()
    }

    /**
     * The button of the order-status error dialog dismisses it the same way.
     */
    override fun onAlertDialogClick(position: Int, requestType: Int) {
        onErrorDismissed()
    }
}
