/*
 * Result of polling a payment's status: status text, workflow and merchant order ids, optional
 * errors, and amounts as doubles.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

public class PollingStatusResponse extends BaseResponseModel {
    public String paymentStatus;
    public String workflowContextId;
    public String merchantOrderId;
    public PollingFailedErrorResponse unifiedErrors;
    /**
     * Primitive doubles read as 0.0 when missing, so an absent amount and a zero amount look the
     * same.
     */
    public double amountDueInCurrentTransaction;
    public double amountDueOnOrder;
    public double settledAmount;
}
