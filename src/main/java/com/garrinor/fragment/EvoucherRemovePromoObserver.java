/*
 * Handles the reply to dropping a promo code and, on success, retries the voucher order at the new
 * price. It clears the stored selected deal if that deal is the removed promo, stores the new
 * payment URL and the payload's net price, and refreshes the payment options. It then resets the
 * sheet's order amount and redraws the breakdown before resubmitting.
 */
package com.garrinor.fragment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.garrinor.R;
import com.garrinor.utils.Util;

class EvoucherRemovePromoObserver implements Observer<PaymentWebResponse> {
	public final EvoucherBottomSheet sheet;
	public final PaymentWebResponse.RemovePromoPayload removePromoPayload;
	public final String orderTransactionId;
	public final String evoucherNumber;
	public final String evoucherPin;

	public EvoucherRemovePromoObserver(EvoucherBottomSheet sheet, PaymentWebResponse.RemovePromoPayload removePromoPayload, String orderTransactionId, String evoucherNumber, String evoucherPin) {
		this.sheet = sheet;
		this.removePromoPayload = removePromoPayload;
		this.orderTransactionId = orderTransactionId;
		this.evoucherNumber = evoucherNumber;
		this.evoucherPin = evoucherPin;
	}

	@Override
	public void onChanged(PaymentWebResponse response) {
		if (response != null) {
			if (response.errors == null && response.status.equalsIgnoreCase("SUCCESS")) {
				// The net price and the promo code come from the REMOVE_PROMO payload captured
				// earlier, not from this reply.
				PaymentWebResponse.RemovePromoPayload removePromoPayload = this.removePromoPayload;
				if (!StringUtils.isEmpty(removePromoPayload.promoCode)) {
					// Only the promo code is upper-cased, so the stored deal id must already be in
					// upper case to match.
					if (removePromoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(sheet.getActivity(), "pref_selected_deal_id", ""))) {
						PrefUtil.remove(sheet.getActivity(), "pref_selected_deal_id");
					}
				}
				PrefUtil.putString(sheet.getActivity(), "pref_payment_url", response.paymentUrl);
				PrefUtil.putString(sheet.getActivity(), "pref_final_order_amount", removePromoPayload.netPrice);

				sheet.cartViewModel.paymentRepository.refreshPaymentOptions();

				// netPrice must parse as a number; for example, "450" gives 450.0, and the total
				// is shown as the currency symbol followed by 450.
				sheet.orderAmount = Double.valueOf(removePromoPayload.netPrice);
				sheet.orderTotalAmount.setText(sheet.getResources().getString(R.string.rupees) + Math.round(sheet.orderAmount));

				sheet.showPaymentBreakdown();
				// No loader on this retry; its reply goes through EvoucherPlaceOrderObserver as before.
				sheet.submitEvoucher(orderTransactionId, evoucherNumber, evoucherPin, false);
			} else {
				// Errors are shown the same way as in EvoucherPlaceOrderObserver, and no retry is
				// made.
				if ("error".equalsIgnoreCase(response.status)) {
					Util.showErrorDialog(sheet.getActivity(), response.displayMsg, response.header);
				} else if (response.errors != null && response.errors.size() > 0) {
					Util.showErrorDialog(sheet.getActivity(), response.errors.get(0).displayMsg, response.errors.get(0).header);
				}
			}
		}
	}

}
