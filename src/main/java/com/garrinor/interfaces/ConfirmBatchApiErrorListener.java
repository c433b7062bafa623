/*
 * Single no-argument failure callback that passes no error details to the implementer.
 */
package com.garrinor.interfaces;

public interface ConfirmBatchApiErrorListener {
    public void onFailure();
}
