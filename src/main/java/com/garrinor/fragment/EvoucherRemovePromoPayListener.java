/*
 * Handles the pay-now tap on the remove-promo sheet: it closes that sheet, clears promoDialogShown
 * and, when online, sends the delete-promo request for the transaction and the payload's promo
 * code.
 */
package com.garrinor.fragment;

import android.view.View;

import com.core.data.models.payment.PaymentWebResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrinor.repository.PaymentRepository;
import com.garrinor.utils.Util;
import com.garrinor.viewmodels.CartViewModel;

/**
 * Pay-now button of the remove-promo sheet. It asks the server to drop the promo, and EvoucherRemovePromoObserver then
 * retries the order with the same voucher number and PIN.
 */
class EvoucherRemovePromoPayListener
		implements android.view.View.OnClickListener {

	public final EvoucherBottomSheet sheet;
	public final BottomSheetDialog bottomSheetDialog;
	public final PaymentWebResponse.RemovePromoPayload removePromoPayload;
	public final String orderTransactionId;
	public final String evoucherNumber;
	public final String evoucherPin;

	public EvoucherRemovePromoPayListener(EvoucherBottomSheet sheet, BottomSheetDialog bottomSheetDialog, PaymentWebResponse.RemovePromoPayload removePromoPayload, String orderTransactionId, String evoucherNumber, String evoucherPin) {
		this.sheet = sheet;
		this.bottomSheetDialog = bottomSheetDialog;
		this.removePromoPayload = removePromoPayload;
		this.orderTransactionId = orderTransactionId;
		this.evoucherNumber = evoucherNumber;
		this.evoucherPin = evoucherPin;
	}

	@Override
	public void onClick(View view) {
		bottomSheetDialog.dismiss();
		// Cleared before the request is sent, so a REMOVE_PROMO reply to the retry can open a new
		// sheet.
		sheet.promoDialogShown = false;
		PaymentWebResponse.RemovePromoPayload removePromoPayload = this.removePromoPayload;
		String transactionId = orderTransactionId;
		String voucherNumber = evoucherNumber;
		String voucherPin = evoucherPin;
		if (!Util.isNetworkAvailable(sheet.getActivity())) {
		} else {
			try {
				CartViewModel cartViewModel = sheet.cartViewModel;
				String promoCode = removePromoPayload.promoCode;
				PaymentRepository paymentRepository = cartViewModel.paymentRepository;

				// The observer is bound to the sheet's lifecycle and is given the payload,
				// transaction id, number and PIN it needs for the retry.
				paymentRepository.deletePromoCode(transactionId, promoCode)
						.observe(sheet, new EvoucherRemovePromoObserver(sheet, removePromoPayload, transactionId, voucherNumber, voucherPin));
			} catch (Exception exception) {
				// Any exception while starting the request is printed, and no retry happens.
				exception.printStackTrace();
			}
		}
	}

}
