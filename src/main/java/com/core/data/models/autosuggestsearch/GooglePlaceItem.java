/*
 * Describes one place result: its id, type tags, address components, structured text, coordinates,
 * parsed address parts and geometry. Alongside these it keeps two display strings, which are the
 * only fields with setters.
 */
package com.core.data.models.autosuggestsearch;

import java.io.Serializable;
import java.util.ArrayList;

public class GooglePlaceItem implements Serializable {

    public String placeId;

    public ArrayList <String> getTypes() {
        return types;
    }

    /**
     * Starts as an empty list, so getTypes returns an empty list instead of null until the field
     * is reassigned.
     */
    public ArrayList <String> types = new ArrayList <> ();

    /**
     * Also starts empty; getAddress_components returns this same list, so changes made through the
     * returned list change this item.
     */
    public ArrayList <AddressComponents> addressComponents = new ArrayList <> ();
    public ArrayList <AddressComponents> getAddress_components() {
        return addressComponents;
    }

    public String description;
    public StructuredFormatting structuredFormatting;

    /**
     * Coordinates are strings, so callers must parse them before any numeric use.
     */
    public String latitude;
    public String longitude;


    public String formattedAddress;
    public String locality;
    public String city;
    public String state;
    public String district;
    public String postalCode;
    public String country;

    public Geometry geometry;

    //Columns to be used for display
    public String displayAddress;
    public String footerAddress;

    public String getFormatted_address() {
        return formattedAddress;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public String getFooterAddress() {
        return footerAddress;
    }

    public void setFooterAddress(String footerAddress) {
        this.footerAddress = footerAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public String getPlaceId() {
        return placeId;
    }
}
