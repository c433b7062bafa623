/*
 * Holds a list of cities as strings, with a boolean status and an error model. It does not extend
 * BaseResponseModel, so status is a boolean here.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseCityResponse {

    public boolean status;
    public ArrayList<String> data;
    public ErrorResponseModel errorResponseModel;
}
