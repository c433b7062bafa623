/*
 * Carries a payment error: two flags that start false, a display message and the error text.
 */
package com.core.data.models;

public class AmazonErrorHandling {
    public boolean isUserCancelled = false;
    public boolean isOrderTransactionIdUsed = false;
    public String displayMessage;
    public String error;
}
