/*
 * Swaps the fourth OTP box's hint with its focus: blank while it is focused, "0" again once focus
 * leaves.
 */
package com.garrinor.fragment;

import android.view.View;

class PaytmFourthDigitFocusListener implements View.OnFocusChangeListener {
    public final PaytmLinkFrgament fragment;

    public PaytmFourthDigitFocusListener(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.fragment.mEtFourthDigit.getText().length() > 0) {
                // With a digit present, the cursor goes after it so typing or deleting acts on the
                // end of the text.
                this.fragment.mEtFourthDigit.setSelection(this.fragment.mEtFourthDigit.getText().length());
            }
            this.fragment.mEtFourthDigit.setHint("");
            return;
        }
        this.fragment.mEtFourthDigit.setHint("0");
    }
}
