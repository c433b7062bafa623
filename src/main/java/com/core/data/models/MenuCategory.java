/*
 * Describes a menu category: its id, name and type, its items, a slot-availability flag with its
 * message, and a per-order limit with its error texts.
 */
package com.core.data.models;

import java.util.ArrayList;

public class MenuCategory {

    public String categoryId;
    public String categoryName;
    public boolean deliverySlotNotAvaliable;
    public String slotNotAvaliableMsg;
    public ArrayList<MenuItemModel> data;
    public String categoryType;
    public int limitPerOrder;
    public String limitExceedErrorMessage;
    public String limitExceedHeader;
}
