/*
 * Handles the reply to the mobile-number OTP request for the linking fragment. On success it keeps
 * the returned state, replaces the mobile-number layout with the OTP layout showing the number
 * read-only, starts a fresh 45-second PaytmResendTimer and clears the OTP boxes. On failure the
 * first errors entry, or else a top-level error message, goes through the fragment's
 * showErrorAndTrack.
 */
package com.garrinor.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.PaytmResponseModel;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.helper.AmpPaymentEventsHelper;
import com.garrinor.R;
import com.garrinor.utils.DialogUtil;

/**
 * Handles the send-OTP response and switches to the OTP step on success.
 */
class PaytmSendOtpObserver implements Observer<PaytmResponseModel> {
    public final PaytmLinkFrgament fragment;

    public PaytmSendOtpObserver(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(PaytmResponseModel paytmResponseModel) {
        // Dismissed before the null check, so null and failed replies also clear the loader.
        DialogUtil.dismissProgressDialog();
        // A null status makes equalsIgnoreCase throw here; the catch only logs it, so no error is
        // shown.
        try {
            if (paytmResponseModel != null) {
                if (paytmResponseModel.status.equalsIgnoreCase("success")) {
                    // Kept so the verify request can send it back.
                    this.fragment.state = paytmResponseModel.state;
                    this.fragment.setResendEnabled(true);
                    this.fragment.mEnterMobileNumberLayout.setVisibility(View.GONE);
                    this.fragment.mOtpLayout.setVisibility(View.VISIBLE);
                    this.fragment.mEtMobileOtp.setText(this.fragment.etMobile.getText().toString());
                    this.fragment.mEtMobileOtp.setEnabled(false);
                    this.fragment.mLoginButton.setText(this.fragment.getString(R.string.text_submit));
                    // The label changes to submit, but the button starts disabled because the OTP
                    // boxes are cleared below.
                    this.fragment.mLoginButton.setEnabled(false);
                    this.fragment.mLoginButton.setActivated(false);

                    // Resend ends up disabled here. The new timer's onFinish re-enables it.
                    this.fragment.setResendEnabled(false);
                    // start() returns the same timer, so resendTimer holds the running countdown.
                    this.fragment.resendTimer = new PaytmResendTimer(this.fragment).start();
                    this.fragment.clearOtpFields();
                    try {
                        // Skipped on resend so the OTP-screen event is logged once per entry.
                        if (!this.fragment.isResendRequested) {
                            AmpPaymentEventsHelper.trackOtpScreen(this.fragment.getContext(), "Global card OTP", NordaNoDataInitializer.source, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (paytmResponseModel.errors != null && paytmResponseModel.errors.size() > 0) {
                    // The errors list is checked before the "error" status, the reverse of the
                    // Evoucher observers; a reply matching neither shows nothing.
                    this.fragment.showErrorAndTrack(paytmResponseModel.errors.get(0).displayMsg, paytmResponseModel.errors.get(0).header);
                } else if (paytmResponseModel.status.equalsIgnoreCase("error")) {
                    this.fragment.showErrorAndTrack(paytmResponseModel.displayMsg, paytmResponseModel.header);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
