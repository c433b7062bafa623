/*
 * Handles the result of deleting a promo code for the COD sheet. On success it updates the stored
 * order data and the sheet's amount, then places the order again; on failure it closes the
 * progress dialog and shows an error. It writes to shared preferences and to the sheet's amount
 * field, and its place-order result is handled by CodPlaceOrderObserver.
 */
package com.garrinor.fragment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.garrinor.Constants;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

/**
 * Observer for the promo removal. On success it updates stored order state and places the order
 * again with the same otp, handled by CodPlaceOrderObserver.
 */
class CodRemovePromoObserver implements Observer<PaymentWebResponse> {
    public final CodBottomSheet sheet;
    public final PaymentWebResponse.RemovePromoPayload promoPayload;
    public final String otp;

    public CodRemovePromoObserver(CodBottomSheet sheet, PaymentWebResponse.RemovePromoPayload removePromoPayload, String str) {
        this.sheet = sheet;
        this.promoPayload = removePromoPayload;
        this.otp = str;
    }

    /**
     * A null response is ignored. Success needs a null errors list and the status SUCCESS in any
     * letter case. The selected deal preference is removed only when the uppercased promo code
     * equals it; for example, promo "save10" clears a stored "SAVE10".
     */
    public void onChanged(PaymentWebResponse paymentWebResponse) {
        if ( paymentWebResponse != null) {
            if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                if (!StringUtils.isEmpty(this.promoPayload.promoCode) && this.promoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(this.sheet.getActivity(), "pref_selected_deal_id", ""))) {
                    PrefUtil.remove(this.sheet.getActivity(), "pref_selected_deal_id");
                }
                PrefUtil.putString(this.sheet.getActivity(), "pref_payment_url", paymentWebResponse.paymentUrl);
                // netPrice becomes the stored final amount that onCreateView parses the next time
                // the sheet opens, while tenderAmount sets the live amount. Both must be numeric
                // strings for those parses to succeed.
                PrefUtil.putString(this.sheet.getActivity(), "pref_final_order_amount", this.promoPayload.netPrice);
                this.sheet.cartViewModel.paymentRepository.refreshPaymentOptions();
                this.sheet.amount = Double.parseDouble(this.promoPayload.tenderAmount);
                // Without a network, the progress dialog is closed and no order is placed.
                if (Util.isNetworkAvailable(this.sheet.getActivity())) {
                    try {
                        // Observed with the sheet as lifecycle owner, so the result is delivered
                        // only while the sheet is active.
                        this.sheet.cartViewModel.cartRepository.placeOrder2(this.sheet.buildPaymentBody(this.otp), Constants.PLACE_ORDER_URL + PrefUtil.getString(this.sheet.getActivity(), "ordertransactionid", "")).observe(this.sheet, new CodPlaceOrderObserver(this.sheet, this.otp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DialogUtil.dismissProgressDialog();
                }
            } else if ("error".equalsIgnoreCase(paymentWebResponse.status)) {
                DialogUtil.dismissProgressDialog();
                Util.showErrorDialog(this.sheet.getActivity(), paymentWebResponse.displayMsg, paymentWebResponse.header);
            } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                DialogUtil.dismissProgressDialog();
                Util.showErrorDialog(this.sheet.getActivity(), paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
            }
        }
    }
}
