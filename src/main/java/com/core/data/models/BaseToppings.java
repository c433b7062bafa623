/*
 * Describes one topping: its ids, name, images and food type, its selection and disabled flags,
 * and a price map keyed by size.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.HashMap;

public class BaseToppings implements Serializable {

    public boolean customizable;
    public String description;
    public String foodType;
    public int id;
    public String images;
    public String name;
    public int type;
    public boolean isSelected;
    public boolean isDisabled;
    public HashMap<String, String> price;
    public String toppingId;
    public String custAttrField;

    /**
     * Lowercases size before the lookup, so with the map {medium=100} the size MEDIUM gives 100. A
     * null or empty map gives "0" and a missing size gives null. A null size throws inside the
     * try, which also gives "0".
     */
    public String getPriceBySize(String size) {
        try {
            if (price != null && price.size() > 0)
                return price.get(size.toLowerCase());
            else
                return "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
