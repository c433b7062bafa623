/*
 * Lists feature kinds; curbside is its only constant.
 */
package com.core.data.models;

public enum FeatureType {

    curbside
}
