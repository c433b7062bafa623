/*
 * Drives the first OTP box's hint from its focus, the same way as the other five digit listeners:
 * blank while focused, "0" when not.
 */
package com.garrinor.fragment;

import android.view.View;

class PaytmFirstDigitFocusListener implements View.OnFocusChangeListener {
    public final PaytmLinkFrgament fragment;

    public PaytmFirstDigitFocusListener(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.mEtFirstDigit.setHint("");
            if (this.fragment.mEtFirstDigit.getText().length() > 0) {
                // With a digit present, the cursor goes after it; an empty box needs no selection.
                this.fragment.mEtFirstDigit.setSelection(this.fragment.mEtFirstDigit.getText().length());
                return;
            }
            return;
        }
        this.fragment.mEtFirstDigit.setHint("0");
    }
}
