/*
 * One widget data row, carrying texts, images, product data, prices, links, a nested cta and
 * display flags. categoryType and productType start at 0 and groupId at 99 when the data does not
 * set them. The nested Appearance holds text and background styling for the row.
 */
package com.core.data.models;

import com.core.data.models.menu.MenuProducts;

import java.util.ArrayList;

public class WidgetResponseData {
    public String title;
    public String description;
    public String imageUrl;
    public String id;
    public MenuProducts menuProducts;
    public MenuItemModel menuItemModel;
    public boolean veg;
    public int categoryType = 0;
    public int groupId = 99;
    public String size, crust, mrp,sizeid,contentType;
    public String sellingPrice;
    public ArrayList<String> info;
    public String selectedImageUrl;
    public ArrayList<Faq> faq;
    public ArrayList<Link> links;
    public WidgetModel cta;
    public Appearance appearance;
    public FeatureType featureType;
    /**
     * Within this class the name Appearance resolves to this nested class, so the appearance field
     * above uses it and not the same-package Appearance type that WidgetModel uses.
     */
    public class Appearance{
        public String text_style;
        public String bg_img;
        public String text_color;
        public String bg_color;
    }
    public String secondaryImageUrl;
    public String type;
    public boolean isNew = false;
    public boolean isUnderLine = false;
    public boolean isAddOnContentType;
    public int productType = 0;
}
