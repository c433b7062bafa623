/*
 * Error code and message for a failed payment poll, held in PollingStatusResponse.unifiedErrors.
 */
package com.core.data.models.payment;

public class PollingFailedErrorResponse {
    public String errorCode;
    public String errorMsg;
}
