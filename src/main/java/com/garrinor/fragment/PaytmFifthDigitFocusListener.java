/*
 * Swaps the fifth OTP box's hint with its focus: blank while it is focused, "0" again once focus
 * leaves.
 */
package com.garrinor.fragment;

import android.view.View;

class PaytmFifthDigitFocusListener implements View.OnFocusChangeListener {
    public final PaytmLinkFrgament fragment;

    public PaytmFifthDigitFocusListener(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.fragment.mEtFifthDigit.getText().length() > 0) {
                // With a digit present, the cursor goes after it so typing or deleting acts on the
                // end of the text.
                this.fragment.mEtFifthDigit.setSelection(this.fragment.mEtFifthDigit.getText().length());
            }
            this.fragment.mEtFifthDigit.setHint("");
            return;
        }
        this.fragment.mEtFifthDigit.setHint("0");
    }
}
