/*
 * Holds the server's answer to a cancel-order request: whether the order could be cancelled,
 * whether it was, and the penalty text, next to the status fields it inherits from
 * BaseResponseModel.
 */
package com.core.data.models.orders.cancel;

import com.core.data.models.BaseResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelOrderResponse extends BaseResponseModel {

    /**
     * Boxed Boolean, so a key missing from the JSON stays null rather than false, and unboxing it
     * without a null check throws.
     */
    @Expose
    @SerializedName("cancellable")
    private Boolean cancellable;

    @Expose
    @SerializedName("cancelled")
    private Boolean cancelled;

    public String penalty;
    public String icon;

    public Boolean getCancellable() {
        return cancellable;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    /**
     * displayMsg is declared in BaseResponseModel; this class only adds accessors for it.
     */
    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setCancellable(Boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }
}
