/*
 * Handles the server's reply to placing the voucher order and keeps the voucher number and PIN
 * that were sent so a retry can reuse them. A successful reply is routed by its action: THANKYOU
 * opens the order confirmation screen; EV_OTP or EV_PIN store the action and balance on the sheet
 * and redraw the breakdown; REMOVE_PROMO opens a sheet that cannot be cancelled, whose buttons are
 * EvoucherRemovePromoDismissListener and EvoucherRemovePromoPayListener. Other replies show an
 * error dialog.
 */
package com.garrinor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.payment.PaymentWebResponse;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrinor.R;
import com.garrinor.activity.payment.OrderConfirmationActivity;
import com.garrinor.adapters.PromoRemoveAmountListAdapter;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

class EvoucherPlaceOrderObserver implements Observer<PaymentWebResponse> {
	public final EvoucherBottomSheet sheet;
	public final String orderTransactionId;
	public final String evoucherNumber;
	public final String evoucherPin;

	public EvoucherPlaceOrderObserver(EvoucherBottomSheet sheet, String orderTransactionId, String evoucherNumber, String evoucherPin) {
		this.sheet = sheet;
		this.orderTransactionId = orderTransactionId;
		this.evoucherNumber = evoucherNumber;
		this.evoucherPin = evoucherPin;
	}

	@Override
	public void onChanged(PaymentWebResponse response) {
		// This runs before any check, so the loader closes on every reply, including null replies
		// and errors.
		DialogUtil.dismissProgressDialog();
		if (response != null) {
			if (response.errors == null && response.status.equalsIgnoreCase("SUCCESS")) {
				// On success, an empty or unknown action leaves the screen as it is.
				if (!StringUtils.isEmpty(response.action)) {
					if (response.action.equals("THANKYOU")) {
						NordaNoDataInitializer.setSource("Evoucher Screen");
						// The transaction id is passed under "ordertransactionid", and this sheet
						// is not dismissed here.
						sheet.startActivity(new Intent(sheet.getActivity(), OrderConfirmationActivity.class).putExtra("ordertransactionid", orderTransactionId));
					} else if (response.action.equals("EV_OTP") || response.action.equals("EV_PIN")) {
						// Updating paymentAction changes what the confirm button does next.
						sheet.paymentAction = response.action;
						sheet.voucherBalance = response.voucherBalance;
						sheet.showPaymentBreakdown();
					} else if (response.action.equals("REMOVE_PROMO") && !sheet.promoDialogShown) {
						PaymentWebResponse.RemovePromoPayload removePromoPayload = response.removePromoPayload;
						String transactionId = orderTransactionId;
						String voucherNumber = evoucherNumber;
						String voucherPin = evoucherPin;
						// Skipped while the activity is finishing, and the flag stays false so a
						// later reply can still show the sheet.
						if (!sheet.getActivity().isFinishing()) {
							sheet.promoDialogShown = true;
							View sheetView = sheet.getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);
							BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(sheet.getActivity());
							mBottomSheetDialog.setContentView(sheetView);
							// Only the two buttons close this sheet, and each of them clears
							// promoDialogShown.
							mBottomSheetDialog.setCancelable(false);

							TextView tv_header = sheetView.findViewById(R.id.tv_header);
							TextView tv_message = sheetView.findViewById(R.id.tv_message);
							RecyclerView rv_amount_data = sheetView.findViewById(R.id.rv_amount_data);

							tv_header.setText(removePromoPayload.header);
							tv_message.setText(removePromoPayload.errorMsg);
							// The amount list is filled only when the breakup has entries.
							if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
								rv_amount_data.setLayoutManager(new LinearLayoutManager(sheet.getActivity()));
								rv_amount_data.setAdapter(new PromoRemoveAmountListAdapter(sheet.getActivity(), removePromoPayload.amtBreakUp));
							}

							sheetView.findViewById(R.id.tv_dismiss).setOnClickListener(new EvoucherRemovePromoDismissListener(sheet, mBottomSheetDialog));

							sheetView.findViewById(R.id.tv_pay_now).setOnClickListener(new EvoucherRemovePromoPayListener(sheet, mBottomSheetDialog, removePromoPayload, transactionId, voucherNumber, voucherPin));

							mBottomSheetDialog.show();
						}
					}
				}
			} else {
				// A status of "error" shows the reply's own message; otherwise the first entry of
				// errors is shown, and a reply with neither shows nothing.
				if ("error".equalsIgnoreCase(response.status)) {
					Util.showErrorDialog(sheet.getActivity(), response.displayMsg, response.header);
				} else if (response.errors != null && response.errors.size() > 0) {
					Util.showErrorDialog(sheet.getActivity(), response.errors.get(0).displayMsg, response.errors.get(0).header);
				}
			}
		}
	}
}
