package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the fields most responses here share: status, header, code, messages, errors, tnc lines
 * and a nested error model.
 */
public class BaseResponseModel implements Serializable {
    public String status;
    public String header;
    public String code;
    public String displayMsg;
    public String btnMsg;
    public ArrayList<ErrorMessage> errors;
    public int responseStatusCode;
    /**
     * Marked transient, so Java serialization skips it and it reads null after deserializing.
     */
    public transient String message;
    public ArrayList<String> tnc;
    public ErrorResponseModel errorResponseModel;
}
