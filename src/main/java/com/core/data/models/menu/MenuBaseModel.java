/*
 * The top of the menu reply: a list of category catalogs and a separate flat list of add-ons.
 */
package com.core.data.models.menu;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuBaseModel extends BaseResponseModel implements Serializable {
    public ArrayList<Catalog> catalog;
    public ArrayList<Addons> addons;
}
