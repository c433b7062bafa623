/*
 * Wraps a list of Link entries in data, alongside a boolean status.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DeeplinkModel implements Serializable {
    public boolean status;
    public Data data;

    public class Data implements Serializable {
        public ArrayList<Link> links;
    }
}
