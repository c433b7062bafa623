/*
 * Models a reorder response. Its data holds the customer address and a cart; the cart's valid and
 * invalid items reuse ServerCartItem.Product, and errors appear both on the cart and on its promo.
 * The nested classes are non-static inner classes, so each instance needs an enclosing
 * ReOrderResponseModel.
 */
package com.core.data.models.cart;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ReOrderResponseModel extends BaseResponseModel implements Serializable {
    public Data data;

    public class Data implements Serializable {
        public AddressModel customerAddress;
        public Cart cart;
    }

    public class Cart implements Serializable {
        /**
         * cartId is a long here but a String in CartItemModel, so convert one of them before
         * comparing.
         */
        public long cartId;
        public float discount;
        public float netPrice;
        /**
         * price and displayNetPrice are ints, while netPrice, discount and taxAmount are floats,
         * so only the float fields can hold fractions.
         */
        public int price;
        public float taxAmount;
        public int displayNetPrice;
        public String message;
        public String status;
        public ExplicitPromo explicitPromo;
        public ArrayList<ServerCartItem.Product> validItems;
        public ArrayList<ServerCartItem.Product> invalidItems;
        public ArrayList<Errors> errors;
    }

    public class Errors implements Serializable {
        public String header;
        public String description;
        public String code;
        public String displayMsg;
        public String btnMsg;
    }

    public class ExplicitPromo implements Serializable {
        public String discount;
        public String id;
        public String promoCode;
        public String basePromoCode;
        public String promoType;
        public String description;
        public String promoGroupid;
        public ArrayList<Errors> errors;
    }
}
