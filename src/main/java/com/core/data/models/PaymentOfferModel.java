package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled, subtitled group of OffersResponseData entries, serializable with its list.
 */
public class PaymentOfferModel implements Serializable{
    public String title;
    public String subTitle;
    public ArrayList<OffersResponseData> data;
}
