/*
 * Pairs one instruction text with a checked flag.
 */
package com.core.data.models;

public class DeliveryInstructions {

    public String instructions;
    public boolean isChecked;
}
