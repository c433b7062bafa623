/*
 * Holds two experiment values as strings, each left null when absent.
 */
package com.core.data.models;

public class SupportedExperiments {
    public String EDV_Users;
    public String BO_users;
}
