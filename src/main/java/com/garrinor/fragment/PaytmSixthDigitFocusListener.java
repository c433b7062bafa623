/*
 * Swaps the sixth OTP box's hint with its focus: blank while it is focused, "0" again once focus
 * leaves.
 */
package com.garrinor.fragment;

import android.view.View;

class PaytmSixthDigitFocusListener implements View.OnFocusChangeListener {
    public final PaytmLinkFrgament fragment;

    public PaytmSixthDigitFocusListener(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.fragment.mEtSixDigit.getText().length() > 0) {
                // With a digit present, the cursor goes after it so edits act on the end of the
                // text.
                this.fragment.mEtSixDigit.setSelection(this.fragment.mEtSixDigit.getText().length());
            }
            this.fragment.mEtSixDigit.setHint("");
            return;
        }
        this.fragment.mEtSixDigit.setHint("0");
    }
}
