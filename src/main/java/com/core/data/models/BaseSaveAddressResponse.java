/*
 * Adds the saved addresses, as an AddressModel list, to the common response fields.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseSaveAddressResponse extends BaseResponseModel {
    public ArrayList<AddressModel> data;
}
