/*
 * Response model that adds a list of PickupStore entries to BaseResponseModel.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PickupStoreModel extends BaseResponseModel implements Serializable{
    public ArrayList<PickupStore> data;
}
