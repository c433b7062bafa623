/*
 * Event object that carries a single cancelAnimation flag, set once through its constructor.
 */
package com.core.data.models;

public class OfferPointerEventBus {

    public boolean cancelAnimation;

    public OfferPointerEventBus(boolean cancelAnimation) {
        this.cancelAnimation = cancelAnimation;
    }
}
