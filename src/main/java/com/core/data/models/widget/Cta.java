/*
 * Call-to-action: a display label plus the list of links it leads to.
 */
package com.core.data.models.widget;

import com.core.data.models.Link;

import java.util.ArrayList;

public class Cta {

    public String label;
    public ArrayList<Link> links;
}
