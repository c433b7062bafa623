/*
 * Lists integer product ids under addFVProducts and remFVProducts.
 */
package com.core.data.models;

import java.util.ArrayList;

public class FavAddandDelete {
    public ArrayList<Integer> addFVProducts;
    public ArrayList<Integer> remFVProducts;
}
