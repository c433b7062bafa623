/*
 * Fixed set of four order types, matched by their lowercase constant names.
 */
package com.core.data.models;

public enum OrderType {
    delivery,
    takeaway,
    dinein,
    train
}
