/*
 * Holds a boolean status and one WidgetLayoutData.
 */
package com.core.data.models;

public class BaseWidgetResponse {

    public boolean status;
    public WidgetLayoutData data;
}
