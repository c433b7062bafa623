/*
 * Opens the cart's payment options on any alert dialog click, ignoring the button type and source.
 */
package com.garrinor.activity.cart

import com.garrinor.interfaces.AlertDialogclickListener

internal class CartNavigateDialogListener(
    val cartActivity: CartActivity
) : AlertDialogclickListener {
    override fun onAlertDialogClick(buttonType: Int, source: Int) {
        cartActivity.openPaymentOptions()
    }
}
