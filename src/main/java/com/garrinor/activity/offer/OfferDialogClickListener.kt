package com.garrinor.activity.offer

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.payment.PaymentOptions
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.garrinor.activity.MultiSourceObserver
import com.garrinor.controllers.SelectedPaymentController
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.repository.CartRepository
import com.garrinor.utils.DialogUtil

/**
 * For type 0 the two context arguments must be an OffersActivity and a PaymentOptions; for other
 * types a SelectedPaymentController and an AppCompatActivity. Any other pairing throws
 * ClassCastException.
 */
class OfferDialogClickListener(val type: Int, private var mContext: Any, private var mOrderPlacedContext: Any) : AlertDialogclickListener {
    override fun onAlertDialogClick(dialogId: Int, checkListViewPosition: Int) {
        when (type) {
            0 -> {
                val activity = mContext as OffersActivity
                val paymentOption = mOrderPlacedContext as PaymentOptions
                // Set before finishing so later events read this activity's source.
                NordaNoDataInitializer.source = activity.screenName
                val intent = Intent()
                // Passed back to the caller through the result intent rather than shared state.
                intent.putExtra("selected_payment_option", paymentOption)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                // Dialog id 1 continues to payment; any other id tracks the earlier duplicate
                // order instead.
                if (dialogId == 1) {
                    (mContext as SelectedPaymentController).proceedToPayment(mOrderPlacedContext as AppCompatActivity)

                } else {
                    val lastOrderDetails = (mContext as SelectedPaymentController).duplicateOrderResponse!!.lastOrderDetails
                    // The progress dialog appears only for a non-empty order id, but the status
                    // request below runs whenever order details are present.
                    if (lastOrderDetails != null && !StringUtils.isEmpty(lastOrderDetails.id)) {
                        DialogUtil.showProgressDialog(mOrderPlacedContext as AppCompatActivity?, false)
                    }
                    if (lastOrderDetails != null) {
                        CartRepository.fetchTrackOrderStatus(lastOrderDetails.id).observe((mOrderPlacedContext as AppCompatActivity), MultiSourceObserver((mOrderPlacedContext as AppCompatActivity), 2))
                    }
                }
            }
        }
    }
}
