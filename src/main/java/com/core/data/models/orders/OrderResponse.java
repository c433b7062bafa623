/*
 * Describes a placed order: the user, the store and delivery addresses (both StoreAddress),
 * prices, tax, payments, status, rating flags, the items and a payment summary. Payments are held
 * as a map from a string key to PaymentResponse.PaymentType, not as a PaymentResponse object.
 * OrderHistoryResponse, TrackOrderResponse and NpsCsatWidgetResponse all embed this type.
 */
package com.core.data.models.orders;

import com.core.data.models.UserDetail;
import com.core.data.models.cart.ServerCartItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class OrderResponse implements Serializable {
    public String id ;
    public String channel ;
    public UserDetail userDetail ;
    public StoreAddress store ;
    public StoreAddress deliveryAddress ;
    public String orderId ;
    public String deliveryPhoneNumber ;
    /**
     * A boolean, separate from the textual orderState that follows.
     */
    public boolean orderStatus ;
    public String orderState ;
    public String deliveryType ;
    public boolean dineInOrder ;
    public Tax tax ;
    /**
     * Starts as null, so code must check for null before looking up a payment by key.
     */
    public Map<String, PaymentResponse.PaymentType> paymentResponse = null;
    public float deliveryCharges ;
    public float discount ;
    public float netPrice ;
    public float price ;
    public boolean irctcOrder ;

    public CampaignMessage campaignMessage ;

    public DeliveryOrderType deliveryOrderType ;
    public boolean cancellable ;
    public boolean trackable ;
    public String customerReachTime ;
    /**
     * The order and advance-delivery times are longs, while customerReachTime is text.
     */
    public long orderTimeStamp ;
    public boolean isFav ;
    public boolean advanceOrder ;
    public long advanceOrderDeliveryTime ;
    public boolean shouldShowFeedbackRating;
    public boolean isFeedbackSelected = false;
    public boolean foodRatingProvided;
    public boolean deliveryRatingProvided;
    /**
     * Starts at -1 rather than 0 and keeps that value until a rating is set.
     */
    public int overallRating = -1;
    public ServerCartItem.Promo explicitPromo;
    public ArrayList<OrderItems> items ;
    public PaymentSummary paymentSummary ;
    public boolean newUser ;
    public String additonalUserIdentification;

    /**
     * A non-static inner class, so each PaymentSummary holds a reference to its enclosing order,
     * and Java serialization writes that order along with it.
     */
    public class PaymentSummary implements Serializable{
        public double loyaltyEarnedPoints;
        public String loyaltyEarnedPointsExpiry;
        public ArrayList<ServerCartItem.CartCalculation> paymentSummaryItem;
    }

    /**
     * Also a non-static inner class bound to its enclosing order.
     */
    public class CampaignMessage implements Serializable {
        public String message;
        public String bannerImage;
    }

}
