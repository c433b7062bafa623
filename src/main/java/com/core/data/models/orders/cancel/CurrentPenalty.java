/*
 * Describes the penalty window in force for the order: its start and its end, each given three
 * ways (epoch millis as a Long, a seconds value as text, and a timestamp string), the penalty
 * amount with its label, description and type, a sortOrder, and flags for a free window and for
 * showing a timer. Gson fills it from the currentPenalty key of CancellationPolicyResponse.
 */
package com.core.data.models.orders.cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentPenalty {

    @Expose
    @SerializedName("endTimeInMillis")
    private Long endTimeInMills;

    /**
     * Seconds arrive as a String, not a number, so doing arithmetic on them needs parsing; the
     * Long millis field already holds a number.
     */
    @Expose
    @SerializedName("endTimeInSeconds")
    private String endTimeInSeconds;

    @Expose
    @SerializedName("endTimestamp")
    private String endTimestamp;

    @Expose
    @SerializedName("freeWindow")
    private Boolean freeWindow;

    /**
     * penalty is text, so an amount has to be parsed before it can be compared or added.
     */
    @Expose
    @SerializedName("penalty")
    private String penalty;

    @Expose
    @SerializedName("penaltyDescription")
    private String penaltyDescription;

    @Expose
    @SerializedName("penaltyLabel")
    private String penaltyLabel;

    /**
     * penaltyType is free text; nothing in this class limits it to a fixed set of values.
     */
    @Expose
    @SerializedName("penaltyType")
    private String penaltyType;

    /**
     * Boxed; null when the key is absent, so callers should handle null as its own case before
     * unboxing.
     */
    @Expose
    @SerializedName("showTimer")
    private Boolean showTimer;

    /**
     * Primitive int, so it reads as 0 when the key is missing.
     */
    @Expose
    @SerializedName("sortOrder")
    private int sortOrder;

    /**
     * Boxed Long; unboxing a missing value throws NullPointerException, so check it before
     * comparing it with endTimeInMills.
     */
    @Expose
    @SerializedName("startTimeInMillis")
    private Long startTimeInMills;

    @Expose
    @SerializedName("startTimeInSeconds")
    private String startTimeInSeconds;

    @Expose
    @SerializedName("startTimestamp")
    private String startTimestamp;

    public Long getEndTimeInMills() {
        return endTimeInMills;
    }

    public String getEndTimeInSeconds() {
        return endTimeInSeconds;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public Boolean getFreeWindow() {
        return freeWindow;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getPenaltyDescription() {
        return penaltyDescription;
    }

    public String getPenaltyLabel() {
        return penaltyLabel;
    }

    public String getPenaltyType() {
        return penaltyType;
    }

    public Boolean getShowTimer() {
        return showTimer;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Long getStartTimeInMills() {
        return startTimeInMills;
    }

    public String getStartTimeInSeconds() {
        return startTimeInSeconds;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setEndTimeInMills(Long endTimeInMills) {
        this.endTimeInMills = endTimeInMills;
    }

    public void setEndTimeInSeconds(String endTimeInSeconds) {
        this.endTimeInSeconds = endTimeInSeconds;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setFreeWindow(Boolean freeWindow) {
        this.freeWindow = freeWindow;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setPenaltyDescription(String penaltyDescription) {
        this.penaltyDescription = penaltyDescription;
    }

    public void setPenaltyLabel(String penaltyLabel) {
        this.penaltyLabel = penaltyLabel;
    }

    public void setPenaltyType(String penaltyType) {
        this.penaltyType = penaltyType;
    }

    public void setShowTimer(Boolean showTimer) {
        this.showTimer = showTimer;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTimeInMills(Long startTimeInMills) {
        this.startTimeInMills = startTimeInMills;
    }

    public void setStartTimeInSeconds(String startTimeInSeconds) {
        this.startTimeInSeconds = startTimeInSeconds;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
