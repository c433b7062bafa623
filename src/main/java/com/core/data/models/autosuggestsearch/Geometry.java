/*
 * Carries a place's location type string and its location; the location can be read only through
 * getLocation.
 */
package com.core.data.models.autosuggestsearch;

import java.io.Serializable;

public class Geometry implements Serializable {

    public String location_type;

    private GeometryLocation location;

    public com.core.data.models.autosuggestsearch.GeometryLocation getLocation() {
        return location;
    }
}
