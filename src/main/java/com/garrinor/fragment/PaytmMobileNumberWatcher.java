/*
 * Clears the mobile-number error before every edit by hiding the error text and setting the entry
 * panel's border back to black. This removes a red border left by failed validation as soon as the
 * user types. The other two callbacks do nothing.
 */
package com.garrinor.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garrinor.R;

class PaytmMobileNumberWatcher implements TextWatcher {
    public final PaytmLinkFrgament fragment;

    public PaytmMobileNumberWatcher(PaytmLinkFrgament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.fragment.tvError.setVisibility(View.GONE);
        this.fragment.mEnterMobileNumberLayout.setBackground(this.fragment.getActivity().getDrawable(R.drawable.shape_rounded_rectangle_black_border_and_white_filled));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
