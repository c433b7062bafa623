/*
 * An address record used for both the store and the delivery address of an order. It holds address
 * parts, a phone number, the order date and time as text, and an optional Station.
 */
package com.core.data.models.orders;

import java.io.Serializable;

public class StoreAddress implements Serializable {
    public String id ;
     public String name ;
     /**
      * Starts as an empty string rather than null.
      */
     public String orderId = "";
    public String formatted_address ;
    public String street_name ;
    public String country ;
    /**
     * Coordinates are strings here but doubles in Station, so they must be parsed before any
     * numeric use.
     */
    public String longitude ;
    public String latitude ;
    public String city ;
    public String landmark ;
    public String floor_number ;
    public String building_number ;
    public String city_region ;
    public String area_level3 ;
    public String area_level0 ;
    public String area_level1 ;
    public String area_level2 ;
    public String phoneNumber ;
    public String orderDate ;
    public String orderTime;
    public Station station ;
    public String addressLine;
}
