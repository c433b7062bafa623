/*
 * Paytm section of a payment response: transaction URL, status and message, payment token and
 * method, plus a nested checksum model and a saved-card payOption.
 */
package com.core.data.models.payment;

import com.core.data.models.SavedCardServerResponse;

import java.io.Serializable;

public class Paytm implements Serializable {

    public String processTransactionUrl;
    public String message;
    public String status;
    public String paymentToken;
    public CheckSumModel checkSum;
    public SavedCardServerResponse payOption;
    public String paymentMethod;
}
