/*
 * Adds a list of BaseToppings, read from the key data, to the common response fields.
 */
package com.core.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseToppingMapResponse extends BaseResponseModel {

    @SerializedName(value = "data")
    public ArrayList<BaseToppings> data;
}
