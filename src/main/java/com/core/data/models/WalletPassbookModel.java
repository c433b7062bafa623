/*
 * Wallet history response, holding the type, title, total balance, totalCount and hasnext,
 * followed by Data entries. Each entry records credited and debited amounts, the running balance,
 * expiry and the related OrderDetails. Dates are stored as long values.
 */
package com.core.data.models;

import java.util.ArrayList;

public class WalletPassbookModel extends BaseResponseModel {
     public String type;
     public String title;
     public double totalBalance;
     public int totalCount;
     public boolean hasnext;
     public ArrayList<Data> data;

    /**
     * Inner (non-static) class, like OrderDetails, so each instance is tied to an enclosing
     * WalletPassbookModel.
     */
    public class Data {
        public double amountCredited;
        public double amountDebited;
        public double balance;
        public boolean expired;
        public OrderDetails orderDetails;
        public String walletType;
        public String walletTypeTitle;
        public long transactionDate;
        public long expiryDate;

    }

    public class OrderDetails{
        public String orderId;
        public String description;
        public String storeId;
        public double orderAmount;
        public long orderDate;
        public long refundDate;
        public String garrinorOrderNo;

    }
}
