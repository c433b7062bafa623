/*
 * Observes saved-card responses and ignores each value it receives.
 */
package com.garrinor.fragment;

import androidx.lifecycle.Observer;

import com.core.data.models.payment.SavedCardBaseResponse;

class SavedCardResponseObserver implements Observer<SavedCardBaseResponse> {
    @Override
    public void onChanged(SavedCardBaseResponse savedCardBaseResponse) {
    }
}
