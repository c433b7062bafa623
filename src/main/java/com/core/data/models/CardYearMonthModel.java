/*
 * Pairs a year string with a selection flag.
 */
package com.core.data.models;

public class CardYearMonthModel {
    public String year;
    public boolean isSelected;
}
