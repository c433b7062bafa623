/*
 * Broad response for starting or completing a payment, with fields for several gateways side by
 * side. It carries generic URLs, ids and checksum, Paytm payloads, a PayU PaymentParams payload,
 * Amazon parameters, a redirect, a UPI intent payload, and the result of removing a promo along
 * with the updated cart. Only the fields present in a given response are set; the others stay
 * null, false or 0.
 */
package com.core.data.models.payment;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.cart.ServerCartItem;
import com.payu.paymentparamhelper.PaymentParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PaymentWebResponse extends BaseResponseModel implements Serializable {

    public String url;
    public String paymentId;
    public String action;
    public String merchantUniqueRef;
    public String requestType;
    public String requestId;
    public String mid;
    public String paymentCompletionUrl;
    public boolean verified;
    public String callBackUrl;
    public String paymentGateway;
    public String website;
    public String checkSum;
    public String custId;
    public String processTransactionURL;
    /**
     * String-to-String maps that a parser fills from JSON objects; nested objects inside them
     * cannot be held.
     */
    public HashMap<String, String> paytmPayload;
    /**
     * float, so it reads as 0 when absent.
     */
    public float voucherBalance;
    public HashMap<String, String> request;
    public String paymentUrl;
    public HashMap<String, String> paytmWalletPayload;
    public String ssoToken;
    public String transactionAmount;
    /**
     * Typed as the PayU helper library's PaymentParams, so its shape comes from that library.
     */
    public PaymentParams payuPayload;
    public String payuPaymentId;
    public Paytm paytm;
    public String initiateHtml;
    public String industryTypeId;
    public String channelId;
    public String amazonPayload;
    public boolean productionEnv;
    public String gateway;
    public AmazonParams params;
    public Redirect redirect;
    /**
     * mercUniqRef is a separate field from merchantUniqueRef, each filled from its own key.
     */
    public String mercUniqRef;
    public String tenderAmount;
    public ServerCartItem cartResponse;
    public RemovePromoPayload removePromoPayload;
    public PaytmUpiPayload upiIntentPayload;
    public String orderTransactionId;
    public String paytmBalance;
    public String addBalance;
    public String orderId;


    /**
     * This class and the other nested types below are inner, non-static classes, so each keeps a
     * hidden reference to its enclosing instance. Java serialization of one therefore also writes
     * the outer object, and building one by hand needs outer.new Inner().
     */
    public class RemovePromoPayload implements Serializable {

        public ArrayList<AmountBreakUp> amtBreakUp;
        public String promoCode;
        public String errorMsg;
        public String netPrice;
        public String tenderAmount;
        public String header;

        public class AmountBreakUp implements Serializable {

            /**
             * Primitive boolean, so it reads as false when absent; value is a String.
             */
            public boolean asDiscount;
            public String value;
            public String label;

        }
    }

    public class Redirect implements Serializable {
        public String url;
    }

    public class AmazonParams implements Serializable {
        public String customInformation;
        public String sellerOrderId;
        public String transactionTimeout;
        public boolean isSandbox;
        public String orderTotalCurrencyCode;
        public String orderTotalAmount;
    }

    public class PaytmUpiPayload implements Serializable {
        public Body body;
        public Head head;

        public class Head implements Serializable {
            public String channelId;
            public String version;
            /**
             * Primitive long, so a missing key reads as 0.
             */
            public long requestTimestamp;
            public String txnToken;
        }

        public class Body implements Serializable {
            public String orderId;
            public String mid;
            public String paymentMode;
            public ExtendedInfo extendInfo;
            public String paymentFlow;
            public String requestType;

            public class ExtendedInfo implements Serializable {
                public String mercUnqRef;
            }
        }
    }
}
