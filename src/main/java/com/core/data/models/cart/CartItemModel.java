/*
 * Describes one cart line: the product, deal and promo group ids, a quantity, the cart id, a
 * checksum, and two menu models of different types.
 */
package com.core.data.models.cart;

import com.core.data.models.MenuItemModel;
import com.core.data.models.menu.MenuProducts;

import java.io.Serializable;

public class CartItemModel implements Serializable {
    public MenuProducts menuItemModel1;
    public String productId;
    public String dealId;
    public String promoGroupId;
    public int qty;
    public String cartId;
    public MenuItemModel menuItemModel;
    public String checksum;
}
