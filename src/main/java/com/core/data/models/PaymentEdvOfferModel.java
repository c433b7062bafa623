package com.core.data.models;

import java.io.Serializable;

/**
 * Response model that adds one PaymentOfferModel to the fields of BaseResponseModel.
 */
public class PaymentEdvOfferModel extends BaseResponseModel implements Serializable{
    public PaymentOfferModel paymentOffers;
}
