/*
 * Applies the last used payment option loaded for the cart and saves or clears the stored payment
 * URL. It then refreshes payment options and may track a cart view.
 */
package com.garrinor.activity.cart

import androidx.lifecycle.Observer
import com.core.data.models.payment.BaseLastPaymentOption
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.garrinor.repository.PaymentRepository

internal class CartPaymentOptionObserver(
    val cartActivity: CartActivity,
    val shouldTrackCart: Boolean
) : Observer<BaseLastPaymentOption?> {
    override fun onChanged(baseLastPaymentOption: BaseLastPaymentOption?) {
        if (null != baseLastPaymentOption) {
            // With no errors, the option is kept on the activity and applied, and its payment URL
            // is saved.
            if (null == baseLastPaymentOption.errors) {
                cartActivity.lastPaymentOption = baseLastPaymentOption
                PrefUtil.putString(cartActivity, "pref_payment_url", baseLastPaymentOption.paymentUrl)
                if (null != baseLastPaymentOption.paymentOption && !StringUtils.isEmpty(baseLastPaymentOption.paymentOption.paymentMode)) {
                    CartActivity.applyLastPaymentOption(cartActivity, baseLastPaymentOption)
                } else {
                    CartActivity.applyLastPaymentOption(cartActivity, baseLastPaymentOption)
                }
            } else {
                // With errors, the saved URL is cleared in both cases. The applied option is reset
                // to null only when the status is "error", in any letter case.
                if ("error".equals(baseLastPaymentOption.status, ignoreCase = true)) {
                    CartActivity.applyLastPaymentOption(cartActivity, null)
                    PrefUtil.putString(cartActivity, "pref_payment_url", "")
                } else {
                    PrefUtil.putString(cartActivity, "pref_payment_url", "")
                }
            }
            // A fresh repository refreshes payment options only for a non-null emission, after the
            // result above has been applied.
            val paymentRepository = PaymentRepository(cartActivity.applicationContext)
            paymentRepository.refreshPaymentOptions()
        }
        // Cart-viewed tracking does not depend on the payment result. It needs only the tracking
        // flag and the activity's returning-from-screen state.
        if (shouldTrackCart) {
            if (cartActivity.isReturningFromScreen) {
                cartActivity.trackCartViewed()
            }
        }
    }
}
