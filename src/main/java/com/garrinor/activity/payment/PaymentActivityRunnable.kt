/*
 * A deferred task whose mode selects the payment screen it works on. Mode 0 refetches the order
 * status on the confirmation screen. Other modes mark the UPI payment as pending, request the UPI
 * payment processing, and observe the result.
 */
package com.garrinor.activity.payment

import com.garrinor.activity.BaseActivity

class PaymentActivityRunnable(private val activity:BaseActivity,private val mode:Int):Runnable {
    override fun run() {
        when(mode){
            0->{
                // For mode 0 the activity must be an OrderConfirmationActivity, otherwise this
                // cast throws; the same applies to UPIPaymentActivity below.
                val orderConfirmationActivity = activity as OrderConfirmationActivity
                orderConfirmationActivity.fetchOrderStatus()
            }

            else->{
                val upiPaymentActivity = activity as UPIPaymentActivity
                upiPaymentActivity.statusPending=true
                upiPaymentActivity.upiViewModel.paymentRepository.processUpiPayment(
                    upiPaymentActivity.merchantId,
                    upiPaymentActivity.transactionId,
                    upiPaymentActivity.orderAmount,
                    upiPaymentActivity.customerId,
                    upiPaymentActivity.orderTransactionId,
                ).observe(upiPaymentActivity, PaymentWebObserver(upiPaymentActivity, 1))
                // Removes every pending callback and message on both handlers, so nothing already
                // queued on them fires after this request starts.
                upiPaymentActivity.uiHandler.removeCallbacksAndMessages(null)
                upiPaymentActivity.expiryHandler.removeCallbacksAndMessages(null)

            }
        }
    }
}
