/*
 * Gift card or e-voucher lookup response: a float balance, a reset-PIN flag, and a list of
 * per-card Data records. The field names in Data match the JSON keys exactly, mixed case included,
 * so renaming any of them stops name-based parsing from filling it.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class EvoucherGiftCardResponse extends BaseResponseModel implements Serializable {

    /**
     * float defaults to 0 when the key is missing, so a zero balance and an absent one look the
     * same.
     */
    public float voucherBalance;
    public boolean resetPin;
    public ArrayList<Data> data;

    /**
     * Data is an inner, non-static class, so each instance holds a reference to an enclosing
     * response, and building one by hand needs response.new Data().
     */
    public class Data implements Serializable {

        /**
         * Every value, amounts and expiry included, arrives as a String and must be parsed before
         * any arithmetic.
         */
        public String Amount;
        public String CardStatus;
        public String card_type;
        public String MerchantSupportResale;
        public String msg;
        public String EmployeeId;
        public String ApprovalCode;
        public String IssuerName;
        public String ReloadableAmount;
        public String TransactionTypeID;
        public String msg_code;
        public String ResponseMessage;
        public String CardHolderName;
        public String CardStatusId;
        public String CardType;
        public String CardCurrencySymbol;
        public String PreviousBalance;
        public String CardCreationType;
        public String TerminalId;
        public String CardProgramGroupType;
        public String Expiry;
        public String EnableInMarketPlace;
        public String ResponseCode;
        public String TransactionId;
        public String AcquirerId;
    }
}
