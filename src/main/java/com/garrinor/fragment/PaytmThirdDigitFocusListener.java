/*
 * Swaps the third OTP box's hint with its focus: blank while it is focused, "0" again once focus
 * leaves.
 */
package com.garrinor.fragment;

import android.view.View;

class PaytmThirdDigitFocusListener implements View.OnFocusChangeListener {
    public final PaytmLinkFrgament fragment;

    public PaytmThirdDigitFocusListener(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.fragment.mEtThirdDigit.getText().length() > 0) {
                // With a digit present, the cursor goes after it so edits act on the end of the
                // text.
                this.fragment.mEtThirdDigit.setSelection(this.fragment.mEtThirdDigit.getText().length());
            }
            this.fragment.mEtThirdDigit.setHint("");
            return;
        }
        this.fragment.mEtThirdDigit.setHint("0");
    }
}
