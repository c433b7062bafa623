/*
 * Single no-argument callback signalling that configuration has been received.
 */
package com.garrinor.interfaces;

public interface ConfigResponseListener {
    public void onConfigReceived();
}
