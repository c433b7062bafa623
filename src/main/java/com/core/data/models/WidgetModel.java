/*
 * One widget description with its data rows, links, appearance, categories and visibility limits.
 * cta is itself a WidgetModel, so calls to action can nest to any depth.
 */
package com.core.data.models;

import java.util.ArrayList;

public class WidgetModel {
    public String id;
    public String dataSrc;
    public String type;
    public boolean status;
    public ArrayList<WidgetResponseData> data;
    public ArrayList<Link> links;
    public String featureType;
    public String label;
    public String contentType;
    public Appearance appearance;
    public ArrayList<OrderTypeModel> category;
    public WidgetModel cta;
    public WidgetVisibilityModel widgetVisibility;
}
