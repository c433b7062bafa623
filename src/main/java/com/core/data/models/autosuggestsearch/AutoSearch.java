/*
 * Holds autosuggest search results as item and type pairs; the list starts empty instead of null.
 */
package com.core.data.models.autosuggestsearch;

import java.util.ArrayList;
import java.util.List;

public class AutoSearch {

    public List<Datum> data = new ArrayList<Datum>();

    public class Datum {

        public String item;
        public String type;

    }
}
