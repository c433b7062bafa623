/*
 * Records when the order was placed and the current time, each as epoch millis and as a timestamp
 * string, plus whether the order can still be cancelled. Gson fills it from the orderInfo key of
 * CancellationPolicyResponse.
 */
package com.core.data.models.orders.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    @Expose
    @SerializedName("cancellable")
    private Boolean cancellable;

    /**
     * Both millis values are boxed Longs that stay null when missing, so unboxing them, for
     * example to subtract one from the other, throws unless they are checked first.
     */
    @Expose
    @SerializedName("currentTimeInMillis")
    private Long currentTimeInMillis;

    @Expose
    @SerializedName("currentTimestamp")
    private String currentTimestamp;

    /**
     * The Java field is orderTimeStampInMills, but the JSON key is orderTimestampInMillis; only
     * the annotation string controls parsing.
     */
    @Expose
    @SerializedName("orderTimestampInMillis")
    private Long orderTimeStampInMills;

    @Expose
    @SerializedName("orderTimestamp")
    private String orderTimestamp;

    public Boolean getCancellable() {
        return cancellable;
    }

    public Long getCurrentTimeInMillis() {
        return currentTimeInMillis;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public Long getOrderTimeStampInMills() {
        return orderTimeStampInMills;
    }

    public String getOrderTimestamp() {
        return orderTimestamp;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCurrentTimeInMillis(Long currentTimeInMillis) {
        this.currentTimeInMillis = currentTimeInMillis;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setOrderTimeStampInMills(Long orderTimeStampInMills) {
        this.orderTimeStampInMills = orderTimeStampInMills;
    }

    public void setOrderTimestamp(String orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }
}
