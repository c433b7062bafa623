/*
 * Gathers the inputs of an order confirmation: cart id and price, delivery type, address and its
 * flags, IRCTC details, advance time, message, user details, OTP and store.
 */
package com.core.data.models;

public class ConfirmOrderModel {

    public long cartId;
    public double price;

    public String deliveryType;

    public AddressModel address;
    public int localityVisibility;
    public boolean isSaveAddress;
    public CustomerIrctcDetail customerIrctcDetails;

    public String advancedTime;
    public String message;
    public UserDetail userDetails;
    public String addressType;
    public String otp;

    /**
     * The store gives its coordinates as strings, along with an addressRequired flag.
     */
    public Store store;

    public class Store {
        public String latitude;
        public String longitude;
        public boolean addressRequired;
    }
}
