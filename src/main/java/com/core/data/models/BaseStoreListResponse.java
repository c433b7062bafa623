/*
 * Holds a list of stores with a boolean status and a single error. It does not extend
 * BaseResponseModel.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseStoreListResponse {

    public boolean status;
    public ErrorMessage error;
    public ArrayList<StoreResponse> data;
}
