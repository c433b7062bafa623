/*
 * Lists the kinds of coach mark; language is its only constant.
 */
package com.core.data.models;

public enum CoachMarkType {
    language
}
