/*
 * Serializable pairing of a status string with a list of product ids.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviousOrderModel implements Serializable {
    public String status;
    public ArrayList<String> productIds;
}
