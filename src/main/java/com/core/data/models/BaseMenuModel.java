/*
 * Holds a menu response with a status, an error flag, a header and a message.
 */
package com.core.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseMenuModel {

    public boolean status;
    /**
     * Gson fills categoryData from the JSON key data, because the field name differs from that
     * key.
     */
    @SerializedName(value = "data")
    public ArrayList<MenuCategory> categoryData;
    public boolean isError;
    public String header;
    public String message;
}
