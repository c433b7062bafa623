/*
 * Extends the base response with a data object that holds the reordered cart and the customer
 * address. Both the response and its inner Data class are declared Serializable.
 */
package com.core.data.models.cart;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseResponseModel;

import java.io.Serializable;

public class CartReorderResponse  extends BaseResponseModel implements Serializable {
    public Data data;

    public class Data implements Serializable{
        public ServerCartItem cart;
        public AddressModel customerAddress;
    }
}
