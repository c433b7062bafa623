/*
 * Top-level Gson model for an order's cancellation-policy lookup. It groups the list of policy
 * rows, the penalty that applies now, the order's timing and cancellable flag, and a list of extra
 * instructions, on top of the base response fields. Each part is its own model class, filled when
 * Gson parses the matching key.
 */
package com.core.data.models.orders.cancel;

import com.core.data.models.BaseResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancellationPolicyResponse extends BaseResponseModel {

    /**
     * Starts as null and stays null if the key is absent, so callers must null-check before
     * iterating; when the key is present, Gson assigns its own list.
     */
    @Expose
    @SerializedName("cancellationPolicies")
    private List<CancellationPolicy> cancellationPolicies = null;

    @Expose
    @SerializedName("currentPenalty")
    private CurrentPenalty currentPenalty;

    @Expose
    @SerializedName("orderInfo")
    private OrderInfo orderInfo;

    @Expose
    @SerializedName("otherInstructions")
    private List<OtherInstruction> otherInstructions = null;

    public List<CancellationPolicy> getCancellationPolicies() {
        return cancellationPolicies;
    }

    public CurrentPenalty getCurrentPenalty() {
        return currentPenalty;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<OtherInstruction> getOtherInstructions() {
        return otherInstructions;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through the
     * getter.
     */
    public void setCancellationPolicies(List<CancellationPolicy> cancellationPolicies) {
        this.cancellationPolicies = cancellationPolicies;
    }

    public void setCurrentPenalty(CurrentPenalty currentPenalty) {
        this.currentPenalty = currentPenalty;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOtherInstructions(List<OtherInstruction> otherInstructions) {
        this.otherInstructions = otherInstructions;
    }


}
