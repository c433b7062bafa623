/*
 * Answers every alert dialog click by throwing NullPointerException, whatever button type or
 * source is passed.
 */
package com.garrinor.activity.cart

import com.garrinor.interfaces.AlertDialogclickListener

internal class CartDialogClickListener : AlertDialogclickListener {
    override fun onAlertDialogClick(buttonType: Int, source: Int) {
        if (buttonType != 1) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
