/*
 * Lists items by product id, size and crust ids, quantity and topping id lists; the nested classes
 * are inner classes, so each needs an enclosing instance.
 */
package com.core.data.models.cartaddeditem;

import java.util.ArrayList;

public class CartAddeditemBaseModel {


    public ArrayList<CartAddedtemModel> items;

    public class CartAddedtemModel {
        public class Product {
            public String id;
        }

        public Product product;
        public String sizeId;
        public String crustId;
        public int quantity;
        public ArrayList<String> addTopngs;
        public ArrayList<String> remTopngs;
        public ArrayList<String> repTopngs;
    }
}
