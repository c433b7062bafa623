/*
 * Widget display settings: order-type categories, appearance, a call-to-action and a content type
 * string.
 */
package com.core.data.models.widget;

import com.core.data.models.Appearance;
import com.core.data.models.OrderTypeModel;

import java.util.ArrayList;

public class Properties {

    public ArrayList<OrderTypeModel> category;
    public Appearance appearance;
    public Cta cta;
    public String contentType;
}
