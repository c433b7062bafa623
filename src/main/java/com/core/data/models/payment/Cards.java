/*
 * Serializable card record used in saved-card lists, on a payment option and as a last used card.
 */
package com.core.data.models.payment;

import java.io.Serializable;

public class Cards implements Serializable {

    public String cardScheme;
    public String cardId;
    /**
     * Both boolean flags are primitives, so they read as false when absent.
     */
    public boolean isSelected;
    public String cardNumber;
    public String cvv;
    public boolean isShowLikeBanner;
    public String cardType;
    public String issuerDisplayName;

}
