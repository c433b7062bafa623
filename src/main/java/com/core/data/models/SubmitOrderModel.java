/*
 * Response to an order submission, holding the confirm result and the payment initiation response.
 * ConfirmOrder bundles the status, transaction id, errors, payment URLs, cart, address and store
 * details. It is an inner class, so each instance belongs to an enclosing SubmitOrderModel.
 */
package com.core.data.models;

import com.core.data.models.cart.ServerCartItem;
import com.core.data.models.payment.PaymentWebResponse;

import java.util.ArrayList;

public class SubmitOrderModel extends BaseResponseModel{
    public ConfirmOrder confirmOrderBatchResponse;

    public PaymentWebResponse initiateOrderPaymentResponse;

    public class ConfirmOrder {
        public String status;
        public String orderTransactionId;
        public ArrayList<ErrorMessage> errors;
        public String paymentUrl;
        public String paymentUrlV3;
        public ServerCartItem cartResponse;
        public AddressModel address;
        public StoreResponse storeDetails;
    }
}
