/*
 * Single callback that reports a boolean open state when the status changes.
 */
package com.garrinor.interfaces;

public interface OnStatusUpdateListener {
     void onStatusChanged(boolean isOpen);

}
