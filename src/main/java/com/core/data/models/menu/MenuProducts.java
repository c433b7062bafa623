/*
 * Describes one menu product. Descriptive fields such as the prices (kept as text), tags, sizes,
 * options and ribbons sit beside mutable fields that start with set values, such as
 * selectedSizeId, quantity, actionCount and the selection flags. Any price arithmetic has to parse
 * the strings first.
 */
package com.core.data.models.menu;

import com.core.data.models.cart.ServerCartItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuProducts  implements Serializable {

    public String productId;
    /**
     * A String here, while OrderItems keeps itemId as a long, so values need converting between
     * the two.
     */
    public String itemId;
    public String code;
    /**
     * Starts as true, so a product counts as available unless the field is set to false.
     */
    public boolean isAvailable = true;
    public String name;
    public String description;
    public String price;
    public String basePrice;

    public String categoryName;
    public ArrayList<String> productTags;
    public String imageName;
    public boolean isBestseller;
    /**
     * Integer ids, the same kind of value as Addons.addonId.
     */
    public ArrayList<Integer> addonIds;
    public ArrayList<MenuSize> sizes;
    public ArrayList<CategoryData> ribbons;
    /**
     * Starts at -1 rather than 0 and keeps that value until a size is assigned.
     */
    public int selectedSizeId = -1;
    /**
     * Starts as null, not an empty list, so code must check for null before iterating over it.
     */
    public List<Option> options = null;
    public boolean isWithCheese = false;
    public int quantity = 0;
    public int actionCount = 0;
    public int sortOrder;
    public int defaultSizeId;
    public boolean qtyModifiable = true;
    public boolean freeItem = false;
    public boolean isSizeUpdating = false;
    public String limitExceedErrorMessage;
    public String limitPerOrder;
    public String menuCode;
    public String productType;
    public String checkSumId;
    public boolean isPreviousOrder;
    public ArrayList<ServerCartItem.Promo> promoPerQty;
    public boolean isChecked;
    public boolean isSelected;
    public boolean isUpsellScrollerShow;
}
