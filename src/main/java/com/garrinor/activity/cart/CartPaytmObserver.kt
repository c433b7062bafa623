/*
 * Sets the cart's Paytm-linked flag from a wallet status response and refreshes the wallet payment
 * icon either way.
 */
package com.garrinor.activity.cart

import androidx.lifecycle.Observer
import com.core.data.models.payment.PaytmResponseModel
import com.core.utils.StringUtils

internal class CartPaytmObserver(
    val cartActivity: CartActivity
) : Observer<PaytmResponseModel?> {
    override fun onChanged(paytmResponseModel: PaytmResponseModel?) {
        // The wallet counts as linked only with no errors and a status equal to SUCCESS ignoring
        // case, so "success" links and "PENDING" does not. A null response throws at !!.
        if (paytmResponseModel!!.errors == null && !StringUtils.isEmpty(paytmResponseModel.status) && paytmResponseModel.status.equals("SUCCESS", ignoreCase = true)) {
            cartActivity.isPaytmLinked = true
        } else {
            cartActivity.isPaytmLinked = false
        }
        cartActivity.updateWalletPaymentIcon()
    }
}
