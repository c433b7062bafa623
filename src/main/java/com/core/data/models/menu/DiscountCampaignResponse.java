/*
 * Holds a cart total before and after a discount campaign, the promos applied explicitly, and a
 * typed message.
 */
package com.core.data.models.menu;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.cart.ServerCartItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscountCampaignResponse extends BaseResponseModel implements Serializable {
    public double totalAmountBeforeDiscount;
    public double totalAmountAfterDiscount;
    public ArrayList<ServerCartItem.Promo> explicitPromos;
    public Message message;

    /**
     * A non-static inner class, so each Message keeps a reference to its enclosing response and
     * can only be created through one.
     */
    public class Message implements Serializable{
        public String type;
        public String description;
    }
}
