/*
 * Single callback invoked with a click position and an integer request type.
 */
package com.garrinor.interfaces;

public interface AlertDialogclickListener {
    
   public void onAlertDialogClick(int position, int requestType);
    
}
