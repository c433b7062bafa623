/*
 * A tag with its description, used both for Catalog's category filters and for MenuProducts'
 * ribbons.
 */
package com.core.data.models.menu;

import java.io.Serializable;

public class CategoryData implements Serializable{
    public String tag;
    public String description;



}
