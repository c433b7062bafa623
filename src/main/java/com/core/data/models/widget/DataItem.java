/*
 * Recursive widget entry: ids, labels, source and image strings, properties, one link and nested
 * child items.
 */
package com.core.data.models.widget;

import com.core.data.models.Link;

import java.util.ArrayList;

public class DataItem {

    public String id, label, dataType, staticDS, dataSrc, type, imageUrl;
    public Properties properties;
    public Link link;
    public ArrayList<DataItem> data;
}
