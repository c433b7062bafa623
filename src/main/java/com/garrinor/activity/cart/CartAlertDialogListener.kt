/*
 * Answers every alert dialog click, whatever its action and dialog ids, by throwing a
 * NullPointerException.
 */
package com.garrinor.activity.cart

import com.garrinor.interfaces.AlertDialogclickListener

class CartAlertDialogListener : AlertDialogclickListener {

    override fun onAlertDialogClick(actionId: Int, dialogId: Int) {
        throw NullPointerException()
    }
}
