/*
 * Closes the progress dialog when an address fetch finishes, whether it succeeded or failed; only
 * success also refreshes the cart action button text.
 */
package com.garrinor.activity.cart

import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.interfaces.OnAddressFetched

class CartAddressFetchListener(
    private val activity: CartActivity,
    private val dialog: AppAnimatedProgressDialog
) : OnAddressFetched {

    override fun onAddressFetched(address: Any?) {
        dialog.dismiss()
        activity.updateActionButtonText()
    }

    override fun onAddressFetchFailed() {
        dialog.dismiss()
    }
}
