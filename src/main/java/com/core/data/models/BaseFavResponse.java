/*
 * Adds favourite product ids, held as strings, to the common response fields.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseFavResponse extends BaseResponseModel {
    public ArrayList<String> productIds;
}
