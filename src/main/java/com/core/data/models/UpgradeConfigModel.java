/*
 * Upgrade settings made of a message, a count, an updated version string and a type.
 */
package com.core.data.models;

public class UpgradeConfigModel {
    public String message;
    public int count;
    public String updatedVersion;
    public String type;

}
