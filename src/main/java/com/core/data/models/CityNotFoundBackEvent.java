/*
 * Carries one boolean flag, set by the constructor.
 */
package com.core.data.models;

public class CityNotFoundBackEvent {

    public boolean isCityNotFound;

    public CityNotFoundBackEvent(boolean isCityNotFound) {
        this.isCityNotFound = isCityNotFound;
    }
}
