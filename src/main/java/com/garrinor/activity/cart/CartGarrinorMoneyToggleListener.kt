/*
 * Reacts to a checked change by stopping a running countdown, storing the checked and toggled
 * flags on MyApplication, and, when checked, dropping a payment choice that the contact-less
 * settings disable.
 */
package com.garrinor.activity.cart

import android.widget.CompoundButton
import com.garrinor.MyApplication

class CartGarrinorMoneyToggleListener(private val activity: CartActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (activity.showTimer) {
            activity.cancelTimer(false)
        }
        MyApplication.getInstance().isGarrinorMoneyChecked = isChecked
        MyApplication.getInstance().isGarrinorMoneyToggled = true
        if (isChecked) {
            val selectedPaymentOptions = activity.selectedPayment
            val contactLessResponse = activity.contactLessResponse
            // Because && binds tighter than ||, the choice is cleared for CASH with disabledCOD or
            // for EVOUCHER with disabledEGV; unchecking never clears it.
            if (selectedPaymentOptions != null && contactLessResponse != null && (
                        "CASH" == selectedPaymentOptions.paymentId && contactLessResponse.disabledCOD ||
                                "EVOUCHER" == selectedPaymentOptions.paymentId && contactLessResponse.disabledEGV
                        )
            ) {
                activity.setSelectedPayment(null)
            }
        }
    }
}
