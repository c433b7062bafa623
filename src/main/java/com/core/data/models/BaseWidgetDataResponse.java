/*
 * Holds a boolean status and a list of WidgetResponseData entries.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseWidgetDataResponse {

    public ArrayList<WidgetResponseData> data;
    public boolean status;
}
