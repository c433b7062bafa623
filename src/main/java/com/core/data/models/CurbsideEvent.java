/*
 * Carries whether curbside is selected, set by the constructor.
 */
package com.core.data.models;

public class CurbsideEvent {

    public boolean isCurbsideSelected;

    public CurbsideEvent(boolean isCurbsideSelected) {
        this.isCurbsideSelected = isCurbsideSelected;
    }
}
