/*
 * Models one row of an order's cancellation policy as parsed by Gson: a label and description,
 * whether the row is a free window, and a sortOrder number for the row.
 */
package com.core.data.models.orders.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancellationPolicy {

    /**
     * Boxed, so an absent key gives null rather than false.
     */
    @Expose
    @SerializedName("freeWindow")
    private Boolean freeWindow;

    @Expose
    @SerializedName("policyDescription")
    private String policyDescription;

    @Expose
    @SerializedName("policyLabel")
    private String policyLabel;

    /**
     * Primitive int, so a missing key leaves 0, which looks the same as an explicit 0.
     */
    @Expose
    @SerializedName("sortOrder")
    private int sortOrder;

    public Boolean getFreeWindow() {
        return freeWindow;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public String getPolicyLabel() {
        return policyLabel;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setFreeWindow(Boolean freeWindow) {
        this.freeWindow = freeWindow;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public void setPolicyLabel(String policyLabel) {
        this.policyLabel = policyLabel;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
