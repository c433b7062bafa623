/*
 * Holds one address as plain public fields: contact numbers, building and area parts, coordinates
 * kept as strings, status and type values, and a formatted address with its components. It also
 * carries a selection flag, a store code and the user detail. Implementing Serializable lets
 * instances go through Java serialization.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.HashMap;

public class AddressModel implements Serializable {

    /**
     * There are two id fields, address_id here and addressId further down. Nothing in this class
     * links them, so callers must read whichever one their source fills.
     */
    public String address_id;
    public String customer_address_name;
    public String telephone_number;
    public String alternate_telephone_number;
    public String customers_mobile;
    public String fax_number;
    public String alternate_fax_number;
    public String building_number;
    /**
     * The four area levels start as empty strings rather than null, so a new instance can be read
     * without null checks on them.
     */
    public String area_level0 = "";
    public String area_level1 = "";
    public String area_level2 = "";
    public String area_level3 = "";
    public String district;
    public String city_region;
    public String floor_number;
    public String discovery_source;
    public String company_name;
    public String longitude;
    public String latitude;
    public String address_status;
    public String address_type;
    public String sort_order;
    public String is_pos_address;
    public String landmark;
    public String zippr_flag;
    public String zippr_code;
    public String mobile_no;
    public String formatted_address;
    public HashMap<String, String> address_components;
    public String displayAddress;
    public String footerAddress;

    public int statusCode;

    public String city;

    public String street_name;

    public String country;

    public String state;

    public String postal_code;

    public String locality;

    public String addressId;

    /**
     * Starts false on every new instance.
     */
    public boolean isSelected = false;

    public String storeCode;

    public UserDetail userDetail;
}
