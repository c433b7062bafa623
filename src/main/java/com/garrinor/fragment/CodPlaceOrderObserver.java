/*
 * Runs on each place-order result delivered to CodBottomSheet and drives the sheet from it. It
 * dismisses the shared progress dialog, shows dialogs and starts activities. It reads or writes
 * the sheet's fields directly, among them cartViewModel, llConfirmOrder and promoSheetShowing. A
 * null result is ignored. The OTP branch nests a second observer on the generate-OTP call, whose
 * result either starts the SMS Retriever or shows the server's error. Failures are also recorded
 * as OTP-failed events with the screen name Confirm Order Screen.
 */
package com.garrinor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrinor.Constants;
import com.garrinor.R;
import com.garrinor.activity.payment.OrderConfirmationActivity;
import com.garrinor.adapters.PromoRemoveAmountListAdapter;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

import java.util.HashMap;

/**
 * Observer for the place-order response. It acts on the action value: COD_OTP requests an OTP,
 * THANKYOU opens order confirmation, and REMOVE_PROMO offers to drop the promo and retry.
 */
class CodPlaceOrderObserver implements Observer<PaymentWebResponse> {
    /**
     * The sheet whose activity, view model and views every branch uses; getActivity() is called
     * each time rather than cached.
     */
    public final CodBottomSheet sheet;
    /**
     * Not read in this class except to pass to CodRemovePromoPayListener for the pay-now path.
     */
    public final String otp;

    public CodPlaceOrderObserver(CodBottomSheet sheet, String str) {
        this.sheet = sheet;
        this.otp = str;
    }

    /**
     * A response with errors null and a status other than SUCCESS or error falls through every
     * branch. For example, with status PENDING nothing is shown and the progress dialog is left as
     * it is.
     */
    public void onChanged(PaymentWebResponse paymentWebResponse) {
        if (paymentWebResponse != null) {
            // When errors is null, status must be non-null or this throws NullPointerException.
            // Failure handling checks status "error" before the errors list, and only the first
            // error is shown.
            if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                if (!StringUtils.isEmpty(paymentWebResponse.action)) {
                    // Without network no OTP request is sent, but the confirm layout below is
                    // still hidden.
                    if (paymentWebResponse.action.equals("COD_OTP")) {
                        if (Util.isNetworkAvailable(this.sheet.getActivity())) {
                            // Sent empty; the transaction id travels in the URL instead.
                            HashMap hashMap = new HashMap();


                            // Every xxx in the URL is replaced by the saved ordertransactionid, or
                            // by an empty string if none was saved. For example, a stored id 1234
                            // makes each xxx read 1234.
                            String genOtp = Constants.GENERATE_OTP_URL.replace("xxx", PrefUtil.getString(this.sheet.getActivity(), "ordertransactionid", ""));


                            // Observed with the sheet as lifecycle owner; inside the anonymous
                            // class, CodPlaceOrderObserver.this reaches the sheet.
                            this.sheet.cartViewModel.cartRepository.hitGenerateOtp(hashMap, genOtp).observe(this.sheet, new Observer<BaseResponseModel>() {
                                public void onChanged(BaseResponseModel baseResponseModel) {
                                    // Runs first so the progress dialog closes on any response,
                                    // including null.
                                    DialogUtil.dismissProgressDialog();
                                    if (baseResponseModel != null) {
                                        if (baseResponseModel.errors == null) {
                                            // Only an error-free OTP response starts listening; no
                                            // field of the success payload is read.
                                            FragmentActivity activity = CodPlaceOrderObserver.this.sheet.getActivity();
                                            // Start listening for the OTP SMS through the SMS Retriever API
                                            Task task = SmsRetriever.getClient(activity).startSmsRetriever();
                                            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void unused) {
                                                }
                                            });
                                            task.addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                }
                                            });
                                        } else if ("error".equalsIgnoreCase(baseResponseModel.status)) {
                                            // For the OTP response, status error is checked before
                                            // the errors list. A response with both shows the
                                            // top-level displayMsg and header.
                                            Util.showErrorDialog(CodPlaceOrderObserver.this.sheet.getActivity(), baseResponseModel.displayMsg, baseResponseModel.header);
                                        } else if (baseResponseModel.errors != null && baseResponseModel.errors.size() > 0) {
                                            Util.showErrorDialog(CodPlaceOrderObserver.this.sheet.getActivity(), baseResponseModel.errors.get(0).displayMsg, baseResponseModel.errors.get(0).header);
                                        }
                                    }
                                }
                            });
                        }
                        // Runs right after the OTP request is issued, without waiting for its
                        // result, so the confirm layout is gone even if generating the OTP later
                        // fails.
                        this.sheet.llConfirmOrder.setVisibility(View.GONE);
                    } else if (paymentWebResponse.action.equals("THANKYOU")) {
                        DialogUtil.dismissProgressDialog();
                        // Records the screen name before navigating; the same label is passed to
                        // the tracking calls in this class.
                        NordaNoDataInitializer.setSource("Confirm Order Screen");
                        // The confirmation screen receives the id under the key
                        // ordertransactionid, the same key used for the saved preference.
                        this.sheet.startActivity(new Intent
                                (this.sheet.getActivity(), OrderConfirmationActivity.class).putExtra("ordertransactionid", paymentWebResponse.orderTransactionId));

                    } else if (paymentWebResponse.action.equals("REMOVE_PROMO")) {
                        DialogUtil.dismissProgressDialog();
                        PaymentWebResponse.RemovePromoPayload removePromoPayload = paymentWebResponse.removePromoPayload;
                        // promoSheetShowing stops a repeated REMOVE_PROMO from stacking a second
                        // promo sheet. Only tv_dismiss or the pay-now handler clears it.
                        if (!sheet.promoSheetShowing) {
                            // When the activity is finishing, nothing is shown and
                            // promoSheetShowing stays false, so a later REMOVE_PROMO can still
                            // open the sheet.
                            if (!this.sheet.getActivity().isFinishing()) {
                                sheet.promoSheetShowing = true;
                                // Inflated with no root because BottomSheetDialog supplies the
                                // container through setContentView.
                                final View promoRemoveBottomSheetView = sheet.getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);
                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(sheet.getActivity());
                                bottomSheetDialog.setContentView(promoRemoveBottomSheetView);
                                // Not cancelable, so the sheet closes only through the two buttons
                                // that reset promoSheetShowing.
                                bottomSheetDialog.setCancelable(false);
                                TextView tv_header = promoRemoveBottomSheetView.findViewById(R.id.tv_header);
                                TextView tv_message = promoRemoveBottomSheetView.findViewById(R.id.tv_message);
                                RecyclerView rv_amount_data = promoRemoveBottomSheetView.findViewById(R.id.rv_amount_data);
                                // The payload's header and errorMsg fill the sheet;
                                // removePromoPayload must be non-null here.
                                tv_header.setText(removePromoPayload.header);
                                tv_message.setText(removePromoPayload.errorMsg);
                                // The amount breakdown is shown only when the list is non-empty.
                                if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
                                    rv_amount_data.setLayoutManager(new LinearLayoutManager(sheet.getActivity()));
                                    rv_amount_data.setAdapter(new PromoRemoveAmountListAdapter(sheet.getActivity(), removePromoPayload.amtBreakUp));
                                }

                                promoRemoveBottomSheetView.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Dismissing sends no new order request. It clears the
                                        // flag so that the next REMOVE_PROMO can show the sheet
                                        // again.
                                        bottomSheetDialog.dismiss();
                                        sheet.promoSheetShowing = false;
                                    }
                                });

                                // The pay-now listener receives the dialog, the payload and the
                                // otp given to this observer, so it has what it needs without
                                // reading this branch's locals.
                                promoRemoveBottomSheetView.findViewById(R.id.tv_pay_now).setOnClickListener(new CodRemovePromoPayListener(sheet, bottomSheetDialog, removePromoPayload, otp));
                                bottomSheetDialog.show();
                            }
                        }
                    }
                }
                // Tracked for every SUCCESS response, whatever the action, including an empty one.
                MoEBaseEventsHelper.trackOtpSuccess(sheet.getContext(), "Confirm Order Screen");

            } else if ("error".equalsIgnoreCase(paymentWebResponse.status)) {
                // Closes the progress dialog first. displayMsg and header come from the top level
                // of the response, and displayMsg is also recorded as the failure reason.
                DialogUtil.dismissProgressDialog();
                Util.showErrorDialog(this.sheet.getActivity(), paymentWebResponse.displayMsg, paymentWebResponse.header);
                MoEBaseEventsHelper.trackOtpFailed(sheet.getActivity(), paymentWebResponse.displayMsg, "Confirm Order Screen");

            } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                // Here the tracked reason is the first error's description, while the dialog shows
                // its displayMsg and header, so the two can differ.
                DialogUtil.dismissProgressDialog();
                MoEBaseEventsHelper.trackOtpFailed(sheet.getActivity(), paymentWebResponse.errors.get(0).description, "Confirm Order Screen");
                Util.showErrorDialog(this.sheet.getActivity(), paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
            }
        }
    }
}
