/*
 * Holds one locality entry with its URL, its name and a flag for whether it has children.
 */
package com.core.data.models.autosuggestsearch;

public class Locality {

    public String url;
    public String name;
    public boolean hasChild;
}
