/*
 * One line of a placed order: the product, item id, size, crust, quantity and four separate
 * topping lists, plus the per-unit price, tax amount, tax percentage and per-quantity promos.
 */
package com.core.data.models.orders;

import com.core.data.models.BaseToppings;
import com.core.data.models.CrustModel;
import com.core.data.models.SizeModel;
import com.core.data.models.cart.ServerCartItem;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderItems implements Serializable {
    public ServerCartItem.Products product;
    /**
     * A long, while MenuProducts keeps itemId as a String, so values need converting between the
     * two.
     */
    public long itemId;
    public String productType;

    public SizeModel size;

    public int quantity;
    public CrustModel crust;

    public ArrayList<BaseToppings> additionalToppings;
    public ArrayList<BaseToppings> defToppings;
    public ArrayList<BaseToppings> remTopngs;
    public ArrayList<BaseToppings> repTopngs;

    /**
     * Price and tax fields are floats here, while Tax.amount is text.
     */
    public float pricePerQty;
    public float taxAmount;
    public float taxPercentage;
    public ArrayList<ServerCartItem.Promo> promoPerQty;

    public boolean pizza;

    /**
     * A single BaseToppings kept apart from the four topping lists above.
     */
    public BaseToppings toppings;

}
