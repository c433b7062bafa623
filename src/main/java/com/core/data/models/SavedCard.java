/*
 * One saved payment instrument, holding channel and bank details, a CVV field and nested card
 * details. isFocusable starts false. CardDetails is an inner class, so each instance is tied to an
 * enclosing SavedCard.
 */
package com.core.data.models;

import java.io.Serializable;

public class SavedCard implements Serializable {
    public String channelCode;
    public String channelName;
    public String iconUrl;
    public String issuingBank;
    public boolean isFocusable = false;
    public CardDetails cardDetails;
    public String cvv;

    public class CardDetails implements Serializable{
        public String cardId;
        public String lastFourDigit;
        public String expiryDate;
        public String firstSixDigit;
        public String cardType;
        public String status;
        public String displayNetPrice;
    }
}
