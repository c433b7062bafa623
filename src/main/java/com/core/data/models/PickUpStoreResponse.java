/*
 * Response for a pickup store lookup: a Store with its stations and flags, a refreshCart flag, and
 * error details. Store.getMessage chooses which of its three message fields to show.
 */
package com.core.data.models;

import com.core.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PickUpStoreResponse implements Serializable {

    public Store store;
    public boolean refreshCart;

    public ErrorResponseModel errorResponseModel;
    public ArrayList<ErrorMessage> errors;


/**
 * Inner (non-static) class, so each Store instance belongs to an enclosing PickUpStoreResponse.
 */
public class Store{
    public String id;
    public String name;
    public String locality;
    public String region;
    public String city;
    public String address;
    public String phone;
    public double latitude;
    public double longitude;
    public int online;
    public String offline_msg;
    public String storeMsg;
    public String store_msg;
    public ArrayList<String> allowedDeliveryTypeCodes;
    public boolean edvMixMatch;
    public boolean edvEnable;
    public boolean deliveryEnable;
    public boolean pickUpEnable;
    /**
     * Starts empty, so a response without stations still gives a list to iterate.
     */
    public ArrayList<PickUpStation> stations = new ArrayList<>();
    public boolean handleStoreOffline;

    /**
     * Returns the first of offline_msg, storeMsg and store_msg that StringUtils.isEmpty does not
     * reject, checked in that order. If all are rejected it returns "". For example, an empty
     * offline_msg and storeMsg "Closed" gives "Closed".
     */
    public String getMessage() {
        if (!StringUtils.isEmpty(offline_msg))
            return offline_msg;
        else if (!StringUtils.isEmpty(storeMsg))
            return storeMsg;
        else if (!StringUtils.isEmpty(store_msg))
            return store_msg;
        else
            return "";
    }

}

}
