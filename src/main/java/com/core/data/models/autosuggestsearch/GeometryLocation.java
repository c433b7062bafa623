package com.core.data.models.autosuggestsearch;

import java.io.Serializable;

/** The coordinates of a place found by search. */
public class GeometryLocation implements Serializable {

    public double lat;
    public double lng;
}
