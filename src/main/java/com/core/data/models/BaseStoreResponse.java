/*
 * Adds a store, time slots, the selected address text and tag, localities and a refreshCart flag
 * to the common response fields.
 */
package com.core.data.models;

import com.core.data.models.cart.AdvanceOrderTime;

import java.util.ArrayList;

public class BaseStoreResponse extends BaseResponseModel {
    /**
     * Explicitly null, so a new instance holds no store.
     */
    public StoreResponse data = null;

    public TimeSlots timeSlots;
    public String selectedAddress;
    public boolean refreshCart;
    public String addressTag;
    public ArrayList<StoreResponse> localities;

    public class TimeSlots {
        public ArrayList<AdvanceOrderTime.Data> data;
    }
}
