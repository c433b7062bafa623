/*
 * Holds error details both as a list of ErrorMessage and as a single one, along with status, code,
 * messages and an integer response status code.
 */
package com.core.data.models;

import java.util.ArrayList;

public class ErrorResponseModel {
    public String message;
    public String header;
    public String btnMsg;
    public String status;
    public String code;
    public String displayMsg;
    public ArrayList<ErrorMessage> errors;
    public ErrorMessage error;
    public int responseStatusCode;
}
