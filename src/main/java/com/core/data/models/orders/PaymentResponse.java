/*
 * Groups payments by method, each as a PaymentType with a type, status, amount and label. Cash
 * uses the smaller Cash type, which has no label.
 */
package com.core.data.models.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentResponse implements  Serializable {

    /**
     * Gson's SerializedName maps the JSON key containing a space to this field. Under Gson's
     * default naming, the unannotated fields use their own names as keys.
     */
    @SerializedName("Credit Card")
    public PaymentType CreditCard;

    @SerializedName("Debit Card")
    public PaymentType DebitCard;
    public PaymentType NetBanking;
    public PaymentType Wallet;
    public PaymentType Credit;
    public Cash cash;
    public PaymentType Vouchers;

    public class PaymentType implements Serializable {
        public String paymentType;
        public boolean paymentStatus;
        public float amount;
        public String paymentLabel;
    }

    public class Cash implements Serializable {
        public String paymentType;
        public boolean paymentStatus;
        public float amount;
    }

}
