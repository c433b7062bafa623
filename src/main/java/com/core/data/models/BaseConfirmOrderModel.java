/*
 * Holds an order confirmation: status code, address, store, transaction id and payment URL. A
 * nested ConfirmOrder repeats the transaction id, status, payment URL and status code, and adds
 * its own list of errors.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseConfirmOrderModel extends BaseResponseModel {

    public int statusCode;

    public AddressModel addresses;

    public StoreResponse storeDetails;

    public String orderTransactionId;

    public String paymentUrl;

    public ConfirmOrder confirmedOrder;

    public class ConfirmOrder {
        public String orderTransactionId;
        public String status;
        public ArrayList<ErrorMessage> errors;
        public String paymentUrl;
        public int statusCode;
    }

}
