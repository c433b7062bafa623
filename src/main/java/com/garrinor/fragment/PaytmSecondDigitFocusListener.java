/*
 * Swaps the second OTP box's hint with its focus: blank while it is focused, "0" again once focus
 * leaves.
 */
package com.garrinor.fragment;

import android.view.View;

class PaytmSecondDigitFocusListener implements View.OnFocusChangeListener {
    public final PaytmLinkFrgament fragment;

    public PaytmSecondDigitFocusListener(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.fragment.mEtSectDigit.getText().length() > 0) {
                // With a digit present, the cursor goes after it so edits act on the end of the
                // text.
                this.fragment.mEtSectDigit.setSelection(this.fragment.mEtSectDigit.getText().length());
            }
            this.fragment.mEtSectDigit.setHint("");
            return;
        }
        this.fragment.mEtSectDigit.setHint("0");
    }
}
