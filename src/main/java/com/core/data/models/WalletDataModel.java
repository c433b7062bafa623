/*
 * Wallet summary response, holding a loyalty flag, the total balance, an error, FAQ entries and a
 * list of Data rows. Each row has texts, icons, an amount, an enabled flag and its own cta widget.
 * Data is an inner class, so each row belongs to an enclosing WalletDataModel.
 */
package com.core.data.models;

import java.util.ArrayList;

public class WalletDataModel extends BaseResponseModel{
    public boolean isLoyaltyEnabled;
    public double totalBalance;
    public ErrorMessage error;
    public ArrayList<Faq> howItWorks;
    public ArrayList<Data> data;

    public class Data{
        public String type;
        public String title;
        public String subTitle;
        public WidgetModel cta;
        public String leftIcon;
        public String detailIcon;
        public String detailTitle;
        public double amount;
        public boolean enabled;
    }
}
