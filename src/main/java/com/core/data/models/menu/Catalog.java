/*
 * Groups the menu products of one category, along with the tag filters offered for that category.
 */
package com.core.data.models.menu;

import java.io.Serializable;
import java.util.ArrayList;

public class Catalog implements Serializable {
    public String categoryId;
    public String categoryName;

    public ArrayList<MenuProducts> products;

    public ArrayList<CategoryData> categoryFilters;
}
