/*
 * Adds a feedback id and a type string to the common response fields.
 */
package com.core.data.models;

public class BaseFeedbackModel extends BaseResponseModel {
    public String feedbackId;
    public String type;
}
