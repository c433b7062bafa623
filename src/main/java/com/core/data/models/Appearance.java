/*
 * Holds display settings: four colour strings, the number of items per screen, an aspect ratio and
 * integer margins keyed by name.
 */
package com.core.data.models;

import java.util.HashMap;

public class Appearance {
    public String bgColor;
    public String headerColor;
    public String listColor;
    public String txtColor;
    public double itemsInScreen;
    public double aspectRatio;
    public HashMap<String,Integer> margin;
}
