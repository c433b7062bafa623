/*
 * Stores one address part's long and short names plus its type tags. The getters use underscore
 * names that differ from the fields, so code that reads by getter and code that reads by field
 * meet the same values.
 */
package com.core.data.models.autosuggestsearch;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressComponents implements Serializable {

    public String longName;
    public String shortName;
    private ArrayList <String> types;

    public String getLong_name() {
        return longName;
    }

    public String getShort_name() {
        return shortName;
    }

    public ArrayList <String> getTypes() {
        return types;
    }


}
