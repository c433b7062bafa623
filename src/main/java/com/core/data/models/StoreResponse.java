/*
 * Store details for an address or location lookup, holding ids, messages, address parts,
 * coordinates, allowed delivery types, stations and errors. getMessage chooses which message to
 * show, and toString gives the address meant for display. The constructor builds an entry from an
 * address string alone, so that entry has a display address but no store data.
 */
package com.core.data.models;

import com.core.data.models.autosuggestsearch.PlacePredictions;
import com.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreResponse {
    public String storeId;
    public String storeMsg;
    public String footerAddress;
    public String storeOperationalNonOperational;
    public String storeOperationalTag;
    /**
     * online and timeInSeconds start at -1 rather than 0, so a response that omits them leaves a
     * value different from any zero it could send.
     */
    public int online = -1;
    public int timeInSeconds = -1;
    /*
     Address shown to the user, kept apart from the store address
     */
    public String displayAddress;
    public String address;
    public String city;
    public String locality;
    public String region;
    public HashMap<String, String> addressComponent;
    /**
     * Starts empty, so a missing list in the data still gives a list to iterate.
     */
    public ArrayList<String> allowedDeliveryTypeCodes = new ArrayList<>();
    public ArrayList<PickUpStation> stations;
    public PlacePredictions placesApiResponseNew;

    public String driveDistanceInKm;
    public Double latitude;
    public Double longitude;
    public ArrayList<ErrorMessage> errors;
    public String store_code;
    public String offline_msg;
    public String reason;
    public boolean edvEnable;
    public boolean edvMixMatch;
    public String advanceOrderStoreId;
    public int statusCode;

    /**
     * Returns the first of offline_msg, storeMsg and store_msg that StringUtils.isEmpty does not
     * reject, and "" when all three are rejected.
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
    public String name;
    public String id;
    public String store_msg;

    public boolean handleStoreOffline;

    /**
     * Sets only displayAddress, with city and locality as "", so those two are non-null while
     * every other reference field stays null.
     */
    public StoreResponse(String address) {
        this.displayAddress = address;
        this.city = "";
        this.locality = "";
    }

    @Override
    public String toString() {
        return displayAddress;
    }
}
