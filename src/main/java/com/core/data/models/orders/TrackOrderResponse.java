/*
 * A tracking reply for one order: its summary, a failure record with refund details, a Tracker, a
 * time-service guarantee and a STATUS string.
 */
package com.core.data.models.orders;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class TrackOrderResponse extends BaseResponseModel implements Serializable {
    public OrderResponse orderSummary;
    public OrderFailure orderFailure;
    public Tracker tracker;
    public TimeService timeServiceGuarantee;
    public String STATUS;

    /**
     * A non-static inner class, so it keeps a reference to the enclosing response.
     * orderDateAndTime is a long, not text.
     */
    public class OrderFailure implements Serializable {
        public long orderDateAndTime;
        public String orderId;
        public float totalRefund;
        public boolean initiateRefund;
    }
}
