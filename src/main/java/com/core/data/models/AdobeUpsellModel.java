/*
 * Holds an upsell reply: a status and a list of items, each with a menu code and a nonVeg value
 * kept as a string.
 */
package com.core.data.models;

import java.util.ArrayList;

public class AdobeUpsellModel {

    public ArrayList<AdobeProduct> validItems;

    public String status;

    public class AdobeProduct
    {
        public String menuCode;

        public String nonVeg;
    }
}
