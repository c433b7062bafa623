/*
 * Data for the payment options screen: saved cards and piggybank as single options, plus lists of
 * payment modes, wallets and banners from this package.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentOptionsResponse extends BaseResponseModel implements Serializable {

    public PaymentOptions savedCards;
    public ArrayList<PaymentOptions> payment;
    public ArrayList<Banner> banner;
    public ArrayList<PaymentOptions> wallet;
    public PaymentOptions piggybank;
}
