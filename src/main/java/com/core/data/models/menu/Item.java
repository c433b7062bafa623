/*
 * One selectable entry inside an Option, pointing to a product and carrying flags for default
 * selection, price visibility and inclusion in calculation.
 */
package com.core.data.models.menu;

import java.io.Serializable;
import java.util.ArrayList;

public class Item implements Serializable {

    /**
     * The boxed flags start as false, so they are not null unless null is assigned later.
     */
    public Boolean defaultSelection=false;
   public String productId;

   public Boolean priceVisible=false;
   public Boolean includeInCalc=false;
   public ArrayList<String> aggregatedRestrictionType;
   public MenuProducts products;
}
