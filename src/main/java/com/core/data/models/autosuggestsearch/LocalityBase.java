/*
 * Wraps a status flag, a list of localities and a type string for one locality lookup.
 */
package com.core.data.models.autosuggestsearch;

import java.util.ArrayList;

public class LocalityBase {

    public boolean status;
    public ArrayList <Locality> data;

    public String type;

}
