/*
 * Adds a list of AddressModel entries to the common fields of BaseResponseModel.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseAddressResponse extends BaseResponseModel {

    public ArrayList<AddressModel> data;

}
