/*
 * Callbacks for toggling saved cards, for choosing netbanking, UPI or a wallet, and for selecting
 * a payment option with its position and two flags.
 */
package com.garrinor.interfaces;

import com.core.data.models.payment.PaymentOptions;

public interface PaymentOptionSelectedListener {
    void onSavedCardToggled(boolean isChecked);

    void onNetbankingSelected();

    void onUpiSelected();

    void onWalletSelected();

    void onPaymentOptionSelected(PaymentOptions options, int pos, boolean isFromSavedCard, boolean canSave);
}
