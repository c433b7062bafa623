/*
 * Handles the OTP verify response for the fragment after hiding the progress dialog. Success marks
 * the host cart activity as linked, refreshes its wallet icon, tells the listener the saved card
 * is on and logs success. A failure with an error list uses its first entry for logging and the
 * dialog and tells the listener the card is off. A failure without an error list shows the
 * response message only when the status is "error". A null response changes nothing, and any
 * exception is printed.
 */
package com.garrinor.fragment;

import androidx.lifecycle.Observer;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.garrinor.activity.cart.CartActivity;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

class PaytmVerifyOtpObserver implements Observer<PaytmVerifyResponse> {
    public final PaytmLinkFrgament fragment;

    public PaytmVerifyOtpObserver(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(PaytmVerifyResponse paytmverifyResponseModel) {
        DialogUtil.dismissProgressDialog();
        try {
            if (paytmverifyResponseModel != null) {
                // Status is matched ignoring case; a null status throws and lands in the catch
                // below.
                if (((BaseResponseModel) paytmverifyResponseModel).status.equalsIgnoreCase("success")) {
                    ((CartActivity) this.fragment.getActivity()).isPaytmLinked = true;
                    ((CartActivity) this.fragment.getActivity()).updateWalletPaymentIcon();
                    this.fragment.listener.onSavedCardToggled(true);
                    MoEBaseEventsHelper.trackOtpSuccess(this.fragment.getContext(), "Global card OTP");
                    this.fragment.trackPaymentEvent(true, true);
                } else if (((BaseResponseModel) paytmverifyResponseModel).errors == null || ((BaseResponseModel) paytmverifyResponseModel).errors.size() <= 0) {
                    if (((BaseResponseModel) paytmverifyResponseModel).status.equalsIgnoreCase("error")) {
                        MoEBaseEventsHelper.trackOtpFailed(this.fragment.getActivity(), ((BaseResponseModel) paytmverifyResponseModel).displayMsg, "Global card OTP");
                        this.fragment.showErrorAndTrack(((BaseResponseModel) paytmverifyResponseModel).displayMsg, ((BaseResponseModel) paytmverifyResponseModel).header);
                        this.fragment.trackPaymentEvent(true, false);
                    }
                } else {
                    this.fragment.listener.onSavedCardToggled(false);
                    // The first error's description goes to analytics, while its display message
                    // and header go to the dialog.
                    MoEBaseEventsHelper.trackOtpFailed(this.fragment.getActivity(), ((BaseResponseModel) paytmverifyResponseModel).errors.get(0).description, "Global card OTP");
                    Util.showErrorDialog(this.fragment.getActivity(), ((BaseResponseModel) paytmverifyResponseModel).errors.get(0).displayMsg, ((BaseResponseModel) paytmverifyResponseModel).errors.get(0).header);
                    this.fragment.trackPaymentEvent(true, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
