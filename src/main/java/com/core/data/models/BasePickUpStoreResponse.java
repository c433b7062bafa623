/*
 * Adds pickup stores and a nearest city to the common fields. The store list starts empty rather
 * than null.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BasePickUpStoreResponse extends BaseResponseModel {

    public ArrayList<PickUpStoreResponse> storeStationDetails = new ArrayList<>();
    public String nearestCity;
}
