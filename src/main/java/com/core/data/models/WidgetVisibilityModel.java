/*
 * Minimum and maximum app versions for Android and iOS, stored as strings.
 */
package com.core.data.models;

public class WidgetVisibilityModel {
    public String maxAndroidVersion;
    public String minAndroidVersion;
    public String maxIosVersion;
    public String minIosVersion;
}
