/*
 * Single no-argument callback invoked when the user gives consent.
 */
package com.garrinor.interfaces;

public interface SavedCartUserConsentListener {
    public void onConsentGiven();
}
