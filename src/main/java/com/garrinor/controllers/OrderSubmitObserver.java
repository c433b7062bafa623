/*
 * Handles the result of an order submission as a LiveData observer, then starts whichever payment
 * flow the server response asks for. onChanged casts the emitted value to SubmitOrderModel and
 * checks its top-level status first. On success it checks the confirm-batch part, writes user,
 * store and location details to preferences and the saved-address table, then dispatches on the
 * initiate-payment part's action and gateway. Each payment flow is started through the shared
 * SelectedPaymentController, which also supplies the activity, the amounts and the loader. Error
 * statuses end in an alert or a dialog plus analytics events. The constructor captures every
 * submit input so a REMOVE_PROMO response can resubmit with the same values.
 */
package com.garrinor.controllers;

import android.content.Intent;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseResponseModel;
import com.core.data.models.ConfirmOrderModel;
import com.core.data.models.SubmitOrderModel;
import com.core.data.models.UserDetail;
import com.core.data.models.payment.PaymentOptions;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.database.CartORM;
import com.core.database.SavedAddressORM;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.nordano.NordaNoDataInitializer;
import com.nordano.amplitude.AmplitudeGenericEventUtilsKt;
import com.nordano.amplitude.helper.AmpEcommerceEventsHelper;
import com.nordano.amplitude.helper.AmpGenericEventHelper;
import com.nordano.moengage.helper.MoEBaseEventsHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrinor.R;
import com.garrinor.activity.payment.OrderConfirmationActivity;
import com.garrinor.activity.payment.PaymentWebViewActivity;
import com.garrinor.interfaces.ConfirmBatchApiErrorListener;
import com.garrinor.payment.PayUPayment;
import com.garrinor.utils.DialogUtil;
import com.garrinor.utils.Util;

/**
 * Implements the raw Observer type, so onChanged receives Object and must cast. Each instance
 * carries the inputs of one submit call; all of them are final and set once in the constructor.
 */
public  final class OrderSubmitObserver  implements  androidx.lifecycle.Observer{
    public final PaymentOptions paymentOptions;
    public final AddressModel address;
    public final UserDetail userDetail;
    public final AddressModel locationAddress;
    public final boolean isSavedAddress;
    public final String addressId;
    public final boolean saveAddress;
    public final int orderMode;
    public final boolean skipPaymentUrl;
    public final boolean isWallet;
    public final JsonObject cardDetails;
    public final String source;
    public final double discountAmount;
    public final double totalAmount;
    public final boolean isPromoApplied;
    public final JsonObject cartItems;
    public final String promoCode;
    public final boolean isRedeemWallet;
    public final ConfirmBatchApiErrorListener errorListener;
    public final boolean isRepeatOrder;
    public final String offerCode;
    public final String cartId;
    /**
     * Shared with the rest of the checkout flow: read for activity, promoCode, discount,
     * deliveryCharges, total and isPromoRemoved, and called to start each payment method.
     */
    public final SelectedPaymentController controller;


    /**
     * Stores each argument unchanged with no checks. On the success path, userDetail and
     * locationAddress are dereferenced without null tests, so they must be non-null.
     * paymentOptions and cardDetails must be non-null whenever a payment branch reads them.
     */
    public OrderSubmitObserver(SelectedPaymentController controller,PaymentOptions paymentOptions, AddressModel address, UserDetail userDetail, AddressModel locationAddress, boolean isSavedAddress, String addressId, boolean saveAddress, int orderMode, boolean skipPaymentUrl, boolean isWallet, JsonObject cardDetails, String source, double discountAmount, double totalAmount, boolean isPromoApplied, JsonObject cartItems, String promoCode, boolean isRedeemWallet, ConfirmBatchApiErrorListener errorListener, boolean isRepeatOrder, String offerCode, String cartId) {
        this.controller = controller;
        this.paymentOptions = paymentOptions;
        this.address = address;
        this.userDetail = userDetail;
        this.locationAddress = locationAddress;
        this.isSavedAddress = isSavedAddress;
        this.addressId = addressId;
        this.saveAddress = saveAddress;
        this.orderMode = orderMode;
        this.skipPaymentUrl = skipPaymentUrl;
        this.isWallet = isWallet;
        this.cardDetails = cardDetails;
        this.source = source;
        this.discountAmount = discountAmount;
        this.totalAmount = totalAmount;
        this.isPromoApplied = isPromoApplied;
        this.cartItems = cartItems;
        this.promoCode = promoCode;
        this.isRedeemWallet = isRedeemWallet;
        this.errorListener = errorListener;
        this.isRepeatOrder = isRepeatOrder;
        this.offerCode = offerCode;
        this.cartId = cartId;
    }

    @Override
    public void onChanged(Object s) {
        // A value of any other type makes this cast throw ClassCastException. A null emission
        // casts fine and is ignored by the next line.
        SubmitOrderModel submitOrderModel = (SubmitOrderModel) s;
        if (submitOrderModel == null) return;

        BaseResponseModel submitOrderResponse = submitOrderModel;
        // Success needs no top-level errors and a status other than "error" in any case. Calling
        // equalsIgnoreCase on the literal means a null status still counts as success here.
        if (submitOrderResponse.errors == null && !"error".equalsIgnoreCase(submitOrderResponse.status)) {
            // Runs before the confirm-batch checks, so the selected payment is recorded even when
            // the store or batch step fails below.
            controller.updateSelectedPayment(paymentOptions, address);
            SubmitOrderModel.ConfirmOrder confirmBatchResponse = submitOrderModel.confirmOrderBatchResponse;
            if (confirmBatchResponse != null && confirmBatchResponse.errors == null) {
                // These contact details are written only when the confirm batch has no errors,
                // before the store checks, so they persist even if the store turns out to be
                // unavailable.
                PrefUtil.putString(controller.activity, "pref_user_mobile", userDetail.mobile);
                PrefUtil.putString(controller.activity, "pref_first_name", userDetail.firstName);
                PrefUtil.putString(controller.activity, "pref_last_name", userDetail.lastName);
                PrefUtil.putString(controller.activity, "pref_email", userDetail.email);

                // The server's order transaction id is stored under "ordertransactionid"; the web
                // payment flows below also pass it in their intents.
                PrefUtil.putString(controller.activity, "ordertransactionid", submitOrderModel.confirmOrderBatchResponse.orderTransactionId);

                //store details must be present and free of errors
                if (confirmBatchResponse.storeDetails != null && confirmBatchResponse.storeDetails.errors == null) {
                    // Defaults to true when the key is missing. The saved-address block further
                    // down reads the same key with a default of false, so an unset key takes
                    // different branches in the two places.
                    if (PrefUtil.getBoolean(controller.activity, "pref_is_delivery", true)) {
                        PrefUtil.putString(controller.activity, "address", submitOrderModel.confirmOrderBatchResponse.storeDetails.displayAddress);
                    }
                    // Only online == 1 selects the store and loads its menu. Any other value skips
                    // that, but the raw value is still stored at the next step.
                    if (confirmBatchResponse.storeDetails.online == 1) {
                        PrefUtil.putString(controller.activity, "store_id", confirmBatchResponse.storeDetails.id);
                        Util.selectStoreAndLoadMenu(controller.activity, submitOrderModel.confirmOrderBatchResponse.storeDetails.id);
                    }
                    PrefUtil.putInt(controller.activity, "pref_store_online_status", confirmBatchResponse.storeDetails.online);
                    // If either coordinate is empty, only the named city and area fields are
                    // stored; otherwise both are parsed to doubles. A non-numeric coordinate
                    // throws NumberFormatException here, which this method does not catch.
                    if (StringUtils.isEmpty(locationAddress.latitude) || StringUtils.isEmpty(locationAddress.longitude)) {
                        if (PrefUtil.getBoolean(controller.activity, "pref_is_delivery", true)) {
                            // Delivery and pickup keep their city and locality under separate
                            // keys, so switching mode does not overwrite the other mode's
                            // location.
                            PrefUtil.putString(controller.activity, "city", locationAddress.city);
                            PrefUtil.putString(controller.activity, "locality", locationAddress.city_region);
                        } else {
                            PrefUtil.putString(controller.activity, "pref_pickup_city", locationAddress.city);
                            PrefUtil.putString(controller.activity, "pref_pickup_locality", locationAddress.city_region);
                        }
                        PrefUtil.putString(controller.activity, "pref_sublocality", locationAddress.area_level0);
                        PrefUtil.putString(controller.activity, "pref_area_1", locationAddress.area_level1);
                        PrefUtil.putString(controller.activity, "pref_area_2", locationAddress.area_level2);
                        // The temp_ copies mirror the values just written; later steps may clear
                        // temp_city and temp_locality again (store city null, or orderMode 0).
                        PrefUtil.putString(controller.activity, "temp_city", locationAddress.city);
                        PrefUtil.putString(controller.activity, "temp_locality", locationAddress.city_region);
                        PrefUtil.putString(controller.activity, "pref_temp_sublocality", locationAddress.area_level0);
                        PrefUtil.putString(controller.activity, "pref_temp_area_1", locationAddress.area_level1);
                        PrefUtil.putString(controller.activity, "pref_temp_area_2", locationAddress.area_level2);
                    } else {
                        PrefUtil.putDouble(controller.activity, "lat", Double.parseDouble(locationAddress.latitude));
                        PrefUtil.putDouble(controller.activity, "long", Double.parseDouble(locationAddress.longitude));
                    }

                    if (submitOrderModel.confirmOrderBatchResponse.storeDetails.addressComponent != null) {
                        // The address component is kept as Gson JSON. If the response has none,
                        // the key is removed so an older store's component is not left behind.
                        PrefUtil.putString(controller.activity, "address_component", new Gson().toJson(submitOrderModel.confirmOrderBatchResponse.storeDetails.addressComponent));
                    } else {
                        PrefUtil.remove(controller.activity, "address_component");
                    }

                    // Runs after the store id, online status, location and address-component keys
                    // above have been written.
                    Util.onStoreUpdated(controller.activity);

                    // A store with no city clears the temp city and locality written a few lines
                    // earlier.
                    if (confirmBatchResponse.storeDetails.city == null) {
                        PrefUtil.remove(controller.activity, "temp_city");
                        PrefUtil.remove(controller.activity, "temp_locality");
                    }

                    //store address on local db
                    ConfirmOrderModel confirmOrder = new ConfirmOrderModel();

                    // The server-confirmed address is preferred; without one, the locally picked
                    // locationAddress object itself is used, so later edits to
                    // confirmOrder.address change that field's object too.
                    if (confirmBatchResponse.address != null) {
                        confirmOrder.address = confirmBatchResponse.address;
                        PrefUtil.putString(controller.activity, "address_type", confirmBatchResponse.address.address_id);
                    } else {
                        confirmOrder.address = locationAddress;
                    }

                    // Defaults to false here (compare the default of true above), so the delete
                    // and save steps run only when delivery mode was set explicitly.
                    if (PrefUtil.getBoolean(controller.activity, "pref_is_delivery", false)) {
                        if (!StringUtils.isEmpty(addressId)) {
                            // Deletes the previous entry by the submitted addressId. The boolean
                            // is true for a guest (is_login false), selecting the guest copy of
                            // the table.
                            SavedAddressORM.deleteDeliveryAddress(addressId, !PrefUtil.getBoolean(controller.activity, "is_login", false));
                        }

                        // Before saving, userDetail is attached and address_id is copied into
                        // addressId. The address is then stored as JSON keyed by that id, the list
                        // is reloaded, and the id is kept as the current address_id.
                        if (saveAddress) {
                            confirmOrder.address.userDetail = userDetail;
                            confirmOrder.address.addressId = confirmOrder.address.address_id;
                            SavedAddressORM.saveDeliveryAddress(controller.activity, confirmOrder.address.addressId, new Gson().toJson(confirmOrder.address), !PrefUtil.getBoolean(controller.activity, "is_login", false));

                            Util.reloadSavedAddresses(controller.activity, !PrefUtil.getBoolean(controller.activity, "is_login", false));
                            PrefUtil.putString(controller.activity, "address_id", confirmOrder.address.address_id);
                        }
                    }

                    // Order mode 0 clears the temp city and locality regardless of what the
                    // location step wrote.
                    if (orderMode == 0) {
                        PrefUtil.remove(controller.activity, "temp_city");
                        PrefUtil.remove(controller.activity, "temp_locality");
                    }

                    // Unless skipped, the payment URL is saved and the controller's web payment
                    // loader is started. Any payment-gateway branch below runs too, since nothing
                    // returns here.
                    if (!skipPaymentUrl) {
                        PrefUtil.putString(controller.activity, "pref_payment_url", submitOrderModel.confirmOrderBatchResponse.paymentUrl);
                        controller.webPaymentHelper.loader.start();
                    }
                    DialogUtil.dismissProgressDialog();
                } else {
                    // Shows the first store error's header, message and button text; with no store
                    // error list, a generic store-unavailable alert in the app's strings is shown.
                    if (confirmBatchResponse.storeDetails != null && confirmBatchResponse.storeDetails.errors != null && confirmBatchResponse.storeDetails.errors.size() > 0) {
                        controller.showAlert(confirmBatchResponse.storeDetails.errors.get(0).header, submitOrderModel.confirmOrderBatchResponse.storeDetails.errors.get(0).getMessage(), submitOrderModel.confirmOrderBatchResponse.storeDetails.errors.get(0).btnMsg);
                    } else {
                        controller.showAlert("Alert", controller.activity.getString(R.string.text_store_not_available), controller.activity.getString(R.string.text_ok));
                    }
                    DialogUtil.dismissProgressDialog();
                    // Returning here skips the initiate-payment section entirely.
                    return;
                }
            } else {
                // Like the store-unavailable path, this branch returns, so the initiate-payment
                // part below is not examined.
                if (confirmBatchResponse != null && confirmBatchResponse.errors != null && confirmBatchResponse.errors.size() > 0) {
                    DialogUtil.dismissProgressDialog();
                    controller.showAlert(confirmBatchResponse.errors.get(0).header, submitOrderModel.confirmOrderBatchResponse.errors.get(0).getMessage(), submitOrderModel.confirmOrderBatchResponse.errors.get(0).btnMsg);
                } else {
                    DialogUtil.dismissProgressDialog();
                    controller.showAlert("Alert", controller.activity.getString(R.string.text_something_went_wrong), controller.activity.getString(R.string.text_ok));
                }
                return;
            }

            //check initiate payment response
            BaseResponseModel initiateOrderPaymentResponse = submitOrderModel.initiateOrderPaymentResponse;
            // Analytics helper used by both the THANKYOU branch and the initiate-payment failure
            // branch.
            AmpEcommerceEventsHelper instance = AmpEcommerceEventsHelper.INSTANCE;
            // Dispatch happens only when status is SUCCESS in any case and there are no errors. A
            // response with errors goes to the else-if below. A null response, or a non-SUCCESS
            // status without errors, runs neither branch.
            if (initiateOrderPaymentResponse != null && initiateOrderPaymentResponse.errors == null && initiateOrderPaymentResponse.status.equalsIgnoreCase("SUCCESS")) {
                // An empty action skips all dispatch, but the payment-attempt tracking after this
                // block still runs.
                if (!StringUtils.isEmpty(submitOrderModel.initiateOrderPaymentResponse.action)) {
                    // Matches action and gateway in any case. The action checks below use
                    // case-sensitive equals, so a PAY_PAGE action never also matches them.
                    if (submitOrderModel.initiateOrderPaymentResponse.action.equalsIgnoreCase("PAY_PAGE") &&
                            submitOrderModel.initiateOrderPaymentResponse.gateway.equalsIgnoreCase("UNIFIED") &&
                            submitOrderModel.initiateOrderPaymentResponse.paymentId.contains("UPI_WALLET")) {
                        PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                        // Unified UPI takes no intent payload, unlike the Paytm PG UPI path below.
                        controller.startUpiPayment(async.orderTransactionId, paymentOptions, async.processTransactionURL, null, async.requestId);
                    }
                    if (submitOrderModel.initiateOrderPaymentResponse.action.equals("PROCESS_PAYMENT")) {
                        if (!StringUtils.isEmpty(submitOrderModel.initiateOrderPaymentResponse.gateway)) {
                            // Gateway names are compared case-sensitively; an unknown gateway
                            // starts no flow.
                            if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("PAYTM_WALLET")) {
                                // PIGGYBANK
                                DialogUtil.dismissProgressDialog();
                                PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                                // The progress dialog is dismissed first, and a flag of false
                                // marks this as a direct wallet payment rather than an add-money
                                // top-up.
                                controller.startPaytmWalletPayment(async.orderTransactionId, isWallet, paymentOptions.paymentId, paymentOptions.offerId, false, async, "PIGGYBANK", 0);

                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("PAYTM_PG")) {
                                // A UPI payment id starts UPI only when the response carries an
                                // intent payload; without one, nothing is started from here.
                                if (submitOrderModel.initiateOrderPaymentResponse.paymentId.contains("UPI_WALLET")) {
                                    PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                                    PaymentWebResponse.PaytmUpiPayload upiIntentPayload = async.upiIntentPayload;
                                    if (upiIntentPayload != null) {
                                        controller.startUpiPayment(async.orderTransactionId, paymentOptions, async.processTransactionURL, upiIntentPayload, async.requestId);
                                    }
                                } else if (submitOrderModel.initiateOrderPaymentResponse.paytmPayload != null) {
                                    // Builds a pipe-delimited card string. Saved card with cardId
                                    // "c1" and cvv "999" gives "c1||999|". New card "1234 5678",
                                    // cvv "999", month "07", year "29" gives "|12345678|999|0729",
                                    // with spaces stripped from the number.
                                    if (paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC")) {
                                        // saved card: cardId||cvv|
                                        // new card: |cardNumber|cvv|monthyear
                                        String cardDetailString = "";
                                        // A missing key makes JsonObject.get return null and the
                                        // chained call throw; the exception is caught and printed,
                                        // and no payment is started.
                                        try {
                                            if (cardDetails.has("cardId")) {
                                                cardDetailString = cardDetails.get("cardId").getAsString() + "||" + cardDetails.get("cvv").getAsString() + "|";
                                            } else {
                                                cardDetailString = "|" + cardDetails.get("cardNumber").getAsString().replace(" ", "") + "|" +
                                                        cardDetails.get("cvv").getAsString() + "|" + cardDetails.get("month").getAsString() + cardDetails.get("year").getAsString();
                                            }
                                            PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                                            // The save-card choice comes from the isSavedChecked
                                            // entry, which must be present or the catch below
                                            // swallows the failure.
                                            controller.startPaytmPgPayment(async.processTransactionURL, async.paytmPayload, async.paymentCompletionUrl, cardDetailString,
                                                    cardDetails.get("isSavedChecked").getAsBoolean(), submitOrderModel.confirmOrderBatchResponse.orderTransactionId, source);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (paymentOptions.paymentId.contains("_NB") || paymentOptions.paymentId.contains("_CASHCRD")) {
                                        // for net banking

                                        PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                                        // Net banking and cash-card ids send no card string and no
                                        // save flag.
                                        controller.startPaytmPgPayment(async.processTransactionURL, async.paytmPayload, async.paymentCompletionUrl, null, false, submitOrderModel.confirmOrderBatchResponse.orderTransactionId, source);
                                    }
                                }
                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("PAYU")) {
                                // PayU dismisses the progress dialog before any payload check, so
                                // the dialog closes even when no PayU flow starts.
                                DialogUtil.dismissProgressDialog();

                                if (submitOrderModel.initiateOrderPaymentResponse.payuPayload != null) {

                                    // Card fields are written into the server's PayU payload
                                    // before starting. The card name and the name on card both
                                    // take the trimmed cardName value.
                                    if (paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC")) {
                                        //card details
                                        try {
                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setCardNumber(cardDetails.get("cardNumber").getAsString().replace(" ", ""));
                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setCardName(cardDetails.get("cardName").getAsString().trim());
                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setNameOnCard(cardDetails.get("cardName").getAsString().trim());
                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setCvv(cardDetails.get("cvv").getAsString().trim());
                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setExpiryMonth(cardDetails.get("month").getAsString());
                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setExpiryYear(cardDetails.get("year").getAsString());

                                            PaymentWebResponse asyn = submitOrderModel.initiateOrderPaymentResponse;
                                            // Amounts and promo code come from the controller
                                            // rather than from this observer's own discountAmount
                                            // and totalAmount fields.
                                            PayUPayment.startPayment(controller.promoCode, controller.discount, controller.deliveryCharges, controller.total, controller.activity, asyn.productionEnv, asyn.payuPayload, asyn.paymentCompletionUrl, submitOrderModel.confirmOrderBatchResponse.orderTransactionId, asyn.paymentId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (paymentOptions.paymentId.contains("NB") || paymentOptions.paymentId.contains("_CASHCRD")) {
                                        //for net banking
                                        PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                                        PayUPayment.startPayment(controller.promoCode, controller.discount, controller.deliveryCharges, controller.total, controller.activity, async.productionEnv, async.payuPayload, async.paymentCompletionUrl, submitOrderModel.confirmOrderBatchResponse.orderTransactionId, async.paymentId);
                                    }
                                }
                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("GLOBALPAY") || submitOrderModel.initiateOrderPaymentResponse.gateway.equals("SSLCOMMERZ")) {
                                DialogUtil.dismissProgressDialog();
                                // Opens the payment web view on the server's transaction URL;
                                // request code 117 routes the result back to the activity's
                                // onActivityResult.
                                Intent intent = new Intent(controller.activity, PaymentWebViewActivity.class)
                                        .putExtra("KEY_LOAD_TRANSACTION_URL", true)
                                        .putExtra("is_redeem_garrinor_wallet", false)
                                        .putExtra("payment_id", submitOrderModel.initiateOrderPaymentResponse.paymentId)
                                        .putExtra("paymentCompleteUrl", submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl)
                                        .putExtra("ordertransactionid", submitOrderModel.initiateOrderPaymentResponse.orderTransactionId)
                                        .putExtra("processTransactionURL", submitOrderModel.initiateOrderPaymentResponse.processTransactionURL)
                                        .putExtra("promo_code", controller.promoCode)
                                        .putExtra("discount", controller.discount)
                                        .putExtra("delivery_charges", controller.deliveryCharges)
                                        .putExtra("total", controller.total);
                                controller.activity.startActivityForResult(intent, 117);
                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("AMAZON_PAY")) {
                                // A stored Amazon Pay login processes the payment directly;
                                // otherwise an Amazon Pay order is created first.
                                if (PrefUtil.getBoolean(controller.activity, "is_amazon_pay_logged_in", false)) {
                                    controller.processAmazonPay(submitOrderModel.confirmOrderBatchResponse.orderTransactionId, paymentOptions.paymentId, paymentOptions.offerId, "PIGGYBANK", submitOrderModel.initiateOrderPaymentResponse);
                                } else {
                                    controller.createAmazonPayOrder(submitOrderModel.confirmOrderBatchResponse.orderTransactionId, paymentOptions.paymentId, paymentOptions.offerId, "PIGGYBANK", submitOrderModel.initiateOrderPaymentResponse, false);
                                }
                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("BILLDESK")) {
                                // BILLDESK starts only with non-empty initiate HTML. Its
                                // transaction id comes from the confirm batch, whereas the
                                // GLOBALPAY intent uses the initiate response's id.
                                if (!StringUtils.isEmpty(submitOrderModel.initiateOrderPaymentResponse.initiateHtml)) {

                                    controller.activity.startActivityForResult(new Intent(controller.activity, PaymentWebViewActivity.class)
                                                    .putExtra("is_redeem_garrinor_wallet", false)
                                                    .putExtra("initiate_html", submitOrderModel.initiateOrderPaymentResponse.initiateHtml)
                                                    .putExtra("payment_id", submitOrderModel.initiateOrderPaymentResponse.paymentId)
                                                    .putExtra("paymentCompleteUrl", submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl)
                                                    .putExtra("ordertransactionid", submitOrderModel.confirmOrderBatchResponse.orderTransactionId)
                                                    .putExtra("promo_code", controller.promoCode)
                                                    .putExtra("discount", controller.discount)
                                                    .putExtra("delivery_charges", controller.deliveryCharges)
                                                    .putExtra("total", controller.total)
                                            , 117);
                                }
                            }
                        }
                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("COD_OTP")) {
                        // nothing to do here for COD OTP
                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("THANKYOU")) {
                        // THANKYOU needs no payment step: the confirmation screen opens with the
                        // transaction id. Success is then tracked, and a tracking failure is
                        // caught so it cannot undo the navigation.
                        DialogUtil.dismissProgressDialog();
                        controller.activity.startActivity(new Intent(controller.activity, OrderConfirmationActivity.class)
                                .putExtra("ordertransactionid", submitOrderModel.initiateOrderPaymentResponse.orderTransactionId));
                        try {
                            instance.trackPaymentResult(controller.promoCode, controller.discount, controller.deliveryCharges,
                                    controller.total, null, controller.activity, true,
                                    "Cart Screen", NordaNoDataInitializer.source, CartORM.getCartItems());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("REMOVE_PROMO")) {
                        DialogUtil.dismissProgressDialog();
                        // The promo is removed and the order resubmitted only if the controller
                        // has not already removed it. Every captured input is passed back
                        // unchanged, with the server's remove-promo payload and transaction id.
                        if (!controller.isPromoRemoved) {
                            PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                            controller.removePromoAndResubmit(discountAmount, totalAmount, isPromoApplied, async.removePromoPayload, async.orderTransactionId, addressId, cartItems, userDetail, source, promoCode, saveAddress, orderMode, skipPaymentUrl, isRedeemWallet, errorListener, paymentOptions, cardDetails, isWallet, isSavedAddress, isRepeatOrder, offerCode, cartId, address);

                        }
                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("PAYTM_ADD_MONEY")) {
                        PaymentWebResponse async = submitOrderModel.initiateOrderPaymentResponse;
                        // A flag of true marks an add-money top-up with the response payload. The
                        // PAYTM_LINK branch below makes the same call with false and a null
                        // response.
                        controller.startPaytmWalletPayment(async.orderTransactionId, isWallet, paymentOptions.paymentId, paymentOptions.offerId, true, async, "PIGGYBANK", 0);
                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("PAYTM_LINK")) {
                        // PIGGYBANK
                        controller.startPaytmWalletPayment(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId, isWallet, paymentOptions.paymentId, paymentOptions.offerId, false, null, "PIGGYBANK", 0);
                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("EV_OTP") || submitOrderModel.initiateOrderPaymentResponse.action.equals("EV_PIN")) {
                        // OTP and PIN actions are handed to the controller's callback together
                        // with the confirm-batch transaction id.
                        controller.callback.setPaymentResponse(submitOrderModel.initiateOrderPaymentResponse, submitOrderModel.confirmOrderBatchResponse.orderTransactionId);
                    }
                }

                try {
                    // Tracked for every successful initiate response whatever the action. A stored
                    // "499.00" is tracked as 499.0; a missing key yields "", whose parse throws
                    // and is caught.
                    SelectedPaymentController.trackPaymentAttempt(Double.parseDouble(PrefUtil.getString(controller.activity, "pref_final_order_amount", "")), paymentOptions.paymentId);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else if (submitOrderModel.initiateOrderPaymentResponse != null && submitOrderModel.initiateOrderPaymentResponse.errors != null && submitOrderModel.initiateOrderPaymentResponse.errors.size() > 0) {
                DialogUtil.dismissProgressDialog();
                // Only the first error is shown. The payment failure is then reported to MoEngage
                // and Amplitude, with Amplitude failures caught.
                controller.showAlert(submitOrderModel.initiateOrderPaymentResponse.errors.get(0).header, submitOrderModel.initiateOrderPaymentResponse.errors.get(0).displayMsg, submitOrderModel.initiateOrderPaymentResponse.errors.get(0).btnMsg);
                MoEBaseEventsHelper.trackPaymentFailed(controller.activity, paymentOptions, source);
                try {
                    instance.trackPaymentResult(controller.promoCode, controller.discount, controller.deliveryCharges,
                            controller.total, submitOrderModel.initiateOrderPaymentResponse.errors.get(0).displayMsg, controller.activity, false,
                            "Cart Screen", NordaNoDataInitializer.source, CartORM.getCartItems());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("error".equalsIgnoreCase(submitOrderResponse.status)) {
            // Top-level "error" status: the progress dialog closes first, then store-off tracking
            // and the message follow.
            DialogUtil.dismissProgressDialog();
            // The error code is dereferenced directly, so the first error must carry a code. Only
            // "2.STOREOFF" triggers the error-shown and store-offline events.
            if (submitOrderResponse.errors != null && submitOrderResponse.errors.size() > 0 && submitOrderResponse.errors.get(0).code.equals("2.STOREOFF")) {
                try {
                    AmplitudeGenericEventUtilsKt.trackErrorShown(controller.activity,
                            submitOrderResponse.errors.get(0).displayMsg, "Cart Screen");
                    AmpGenericEventHelper.trackStoreOffline(controller.activity, submitOrderResponse.errors.get(0).displayMsg, "Cart Screen", NordaNoDataInitializer.source);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The check reads the top-level btnMsg, and the dialog reads errors.get(0), so the
            // dialog is used only when at least one error is also present.
            if (!StringUtils.isEmpty(submitOrderResponse.btnMsg) && submitOrderResponse.errors != null && submitOrderResponse.errors.size() > 0) {
                DialogUtil.showDefaultDialog(controller.activity, submitOrderResponse.errors.get(0).header, submitOrderResponse.errors.get(0).displayMsg, submitOrderResponse.errors.get(0).btnMsg, null, new SubmitOrderErrorDialogListener(), 0, 0);
            } else {
                // This is the only branch in the method that calls errorListener.onFailure, after
                // showing the top-level header, message and button text.
                controller.showAlert(submitOrderResponse.header, submitOrderResponse.displayMsg, submitOrderResponse.btnMsg);
                errorListener.onFailure();
            }
        } else {
            // Reached when there are top-level errors but the status is not "error".
            DialogUtil.dismissProgressDialog();
            if (submitOrderResponse.errors != null && submitOrderResponse.errors.size() > 0) {
                if (submitOrderResponse.errors.get(0).code.equals("2.STOREOFF")) {
                    try {
                        AmplitudeGenericEventUtilsKt.trackErrorShown(controller.activity,
                                submitOrderResponse.errors.get(0).displayMsg, "Cart Screen");
                        AmpGenericEventHelper.trackStoreOffline(controller.activity, submitOrderResponse.errors.get(0).displayMsg, "Cart Screen", NordaNoDataInitializer.source);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                // A non-empty button label on the first error selects the default dialog with the
                // error dialog listener; otherwise a plain alert uses getMessage().
                if (!StringUtils.isEmpty(submitOrderResponse.errors.get(0).btnMsg)) {
                    DialogUtil.showDefaultDialog(controller.activity, submitOrderResponse.errors.get(0).header, submitOrderResponse.errors.get(0).displayMsg, submitOrderResponse.errors.get(0).btnMsg, null, new SubmitOrderErrorDialogListener(), 0, 0);
                } else {
                    controller.showAlert(submitOrderResponse.errors.get(0).header, submitOrderResponse.errors.get(0).getMessage(), submitOrderResponse.errors.get(0).btnMsg);
                }
            } else {
                // No error details at all, so a generic message and OK button are taken from the
                // app's strings.
                controller.showAlert("Alert", controller.activity.getString(R.string.text_something_went_wrong), controller.activity.getString(R.string.text_ok));
            }
        }
    }

}
