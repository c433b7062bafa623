/*
 * One size of a product, with its code, numeric id, text price, add-on ids and a selection flag
 * that starts as false.
 */
package com.core.data.models.menu;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuSize implements Serializable {
    public String sizeCode;
    public int sizeId;
    public String name;
    public String price;
    public ArrayList<Integer> addonIds;
    public boolean isSelected =false;
}
