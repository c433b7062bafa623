package com.garrinor.activity.payment

import com.garrinor.utils.Util

class OrderConfirmationDismissListener(private val activity: OrderConfirmationActivity):Util.ErrorDialogMessageClickListener {
    /**
     * Dismissing the error dialog closes the confirmation screen.
     */
    override fun onErrorDismissed() {
        activity.finish()
    }
}
