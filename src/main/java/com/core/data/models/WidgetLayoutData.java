/*
 * A list of widgets together with one background theme for the layout.
 */
package com.core.data.models;

import java.util.ArrayList;

public class WidgetLayoutData {
    public ArrayList<WidgetModel> widgets;
    public BackgroundTheme theme;

}
