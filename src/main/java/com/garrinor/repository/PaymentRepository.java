/*
 * Wraps the app's payment network calls: payment options, the Paytm balance and UPI deeplink,
 * promo removal, offer terms, order placement, UPI status, polling and processing, and Amazon Pay
 * balance and charge checks. Each request is built from ApiBuilder's cart service and enqueued
 * asynchronously, and the method returns a MutableLiveData at once. When the call succeeds, the
 * response body is posted to that LiveData. When ResponseCallBack hands back a BaseResponseModel
 * instead, most calls post a typed response copying its displayMsg, header, status and errors.
 * Instance methods read stored preferences and check the network through the constructor's
 * context. getPaymentOptions also caches its last successful result in the static paymentOptions
 * field.
 */
package com.garrinor.repository;

import amazonpay.silentpay.APayCallback;
import amazonpay.silentpay.APayError;
import amazonpay.silentpay.AmazonPay;
import amazonpay.silentpay.GetBalanceRequest;
import amazonpay.silentpay.GetBalanceResponse;
import amazonpay.silentpay.ProcessChargeResponse;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseConfigResponse;
import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaymentOptionsResponse;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.data.models.payment.PaytmUPIResponse;
import com.core.data.models.payment.PaytmUPIStatusResponse;
import com.core.data.models.payment.PollingStatusResponse;
import com.core.data.models.react.AmazonPayPayloadResponse;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.core.preferances.AppPreferanceHelperKt;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.interfaces.OnStatusUpdateListener;
import com.garrinor.react.AmazonPayActivity;
import com.garrinor.utils.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentRepository {
    /**
     * Shared by every instance because it is static. getPaymentOptions sets it to null when a
     * request starts and fills it only on the success path, so after an error model it stays null.
     */
    public static PaymentOptionsResponse paymentOptions;

    /**
     * Used for preference reads and network checks by the instance methods; a null context turns
     * refreshPaymentOptions into a no-op.
     */
    public final Context context;

    public PaymentRepository(Context context) {
        this.context = context;
    }

    /**
     * Re-fetches the payment options from the stored or configured payment url.
     */
    public final void refreshPaymentOptions() {
        // The stored pref_payment_url takes priority over the config's payment.paymentUrl. For
        // example, a stored "cart/options" gives BASE_URL + "/cart/options". If neither source is
        // non-empty, no request is made.
        if (context != null) {
            String paymentUrl = "";
            if (!StringUtils.isEmpty(PrefUtil.getString(context, "pref_payment_url", ""))) {
                paymentUrl = Constants.BASE_URL + "/" + PrefUtil.getString(context, "pref_payment_url", "");
            } else {
                BaseConfigResponse baseData = AppPreferanceHelperKt.getConfigResponse();
                if (baseData != null && baseData.payment != null) {
                    if (!StringUtils.isEmpty(baseData.payment.paymentUrl)) {
                        paymentUrl = Constants.BASE_URL + "/" + baseData.payment.paymentUrl;
                    }
                }
            }
            if (!StringUtils.isEmpty(paymentUrl)) {
                try {
                    getPaymentOptions(paymentUrl);
                } catch (Exception e) {
                    getPaymentOptions(paymentUrl); // Retry logic
                }
            }
        }
    }

    /**
     * Fetches the customer's current Amazon Pay balance.
     *
     * @param context              android context object.
     * @param onStatusUpdateListener Amazon pay login action status.
     */
    public static void fetchAmazonPayBalance(Context context,
                                             OnStatusUpdateListener onStatusUpdateListener) {
        try {
            // The request is built with the sandbox flag held by AmazonPayActivity, and the
            // outcome arrives in the callback below.
            GetBalanceRequest balanceRequest =
                    new GetBalanceRequest(AmazonPayActivity.mIsSandbox);
            AmazonPay.c(context, balanceRequest, new APayCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    GetBalanceResponse.a(response);
                    onStatusUpdateListener.onStatusChanged(true);
                    PrefUtil.putBoolean(context, "is_amazon_pay_logged_in", true);
                }

                @Override
                public void onError(APayError error) {
                    // Any error callback reports false and stores the logged-out flag, so the
                    // preference always matches what the listener was told.
                    onStatusUpdateListener.onStatusChanged(false);
                    PrefUtil.putBoolean(context, "is_amazon_pay_logged_in", false);
                }
            });
        } catch (Exception e) {
            // A synchronous failure while building or starting the request is handled like the
            // error callback. The listener is invoked on every path, so it must be non-null.
            e.printStackTrace();
            onStatusUpdateListener.onStatusChanged(false);
            PrefUtil.putBoolean(context, "is_amazon_pay_logged_in", false);
        }
    }

    /**
     * Calls an api to get the payment options.
     * @param paymentOptionsUrl the url added for payment options.
     */
    public static MutableLiveData getPaymentOptions(String paymentOptionsUrl) {
        // Untyped LiveData: observers receive either the body or the error copy built below, and
        // must cast it.
        final MutableLiveData data = new MutableLiveData();
        // Cleared before the call, so readers of the static field see null rather than a stale
        // result until the new response succeeds.
        paymentOptions = null;
        // Both flags are true here, for the service and for the headers. The other calls in this
        // class pass false.
        boolean isForeground = true;
        Call<PaymentOptionsResponse> request =
                ApiBuilder.provideCartService(true, isForeground)
                        .hitPaymentOption(Util.buildRequestHeaders(null, true),
                                paymentOptionsUrl);
        request.enqueue(new ResponseCallBack<PaymentOptionsResponse>(request) {

            @Override
            public void onSuccessResponse(Response response) {
                if(response !=null){
                data.postValue(response.body());
                // Cached in addition to being posted, so code without an observer can read the
                // latest options from the static field.
                paymentOptions= (PaymentOptionsResponse) response.body();
                }
            }

            @Override
            public void onModelReceived(BaseResponseModel baseResponse) {
                // Copies the shared error fields into a PaymentOptionsResponse so observers get
                // one type for both outcomes. If baseResponse is null, the exception is caught and
                // nothing is posted.
                try {
                    PaymentOptionsResponse errorResponse = new PaymentOptionsResponse();
                    errorResponse.displayMsg = baseResponse.displayMsg;
                    errorResponse.header = baseResponse.header;
                    errorResponse.status = baseResponse.status;
                    errorResponse.errors = baseResponse.errors;
                    data.postValue(errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return data;

    }

    /**
     * Gets the Paytm balance.
     *
     */
    public final MutableLiveData getPaytmBalance() {
        final MutableLiveData data = new MutableLiveData();
        // No request is made without a network, and in that case nothing is ever posted to the
        // returned LiveData.
        try {
            if (Util.isNetworkAvailable(context)) {
                boolean isForeground = false;
                // An empty map is passed to the header builder here, where most other calls pass
                // null.
                HashMap<String, String> params = new HashMap<>();
                // Fills the template's "xxx", "yyy" and "zzz" tokens with the stored mobile
                // number, user id and final order amount. Missing preferences become empty
                // strings, so a missing user id leaves an empty path segment.
                String pathParam = Constants.PAYTM_BALANCE_URL
                        .replace("xxx",
                                PrefUtil.getString(context, "pref_user_mobile", ""))
                        .replace("yyy",
                                PrefUtil.getString(context, "user_id", ""))
                        .replace("zzz",
                                PrefUtil
                                        .getString(context, "pref_final_order_amount", ""));

                Call<PaytmResponseModel> request =
                        ApiBuilder
                                .provideCartService(isForeground, isForeground)
                                .getPaytmbalance(
                                        Util.buildRequestHeaders(params,
                                                isForeground), pathParam);
                request.enqueue(new ResponseCallBack<PaytmResponseModel>(request) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null)
                            data.postValue(response.body());
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel baseResponse) {
                        // Same copy of the error fields as in getPaymentOptions, typed as
                        // PaytmResponseModel.
                        try {
                            PaytmResponseModel errorResponse = new PaytmResponseModel();
                            errorResponse.displayMsg = baseResponse.displayMsg;
                            errorResponse.header = baseResponse.header;
                            errorResponse.status = baseResponse.status;
                            errorResponse.errors = baseResponse.errors;
                            data.postValue(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Only a synchronous exception reaches this branch. It posts a bare response whose
            // only field set is status "error", so observers can tell a failure apart from a
            // silent no-network case.
            e.printStackTrace();
            PaytmResponseModel errorResponse = new PaytmResponseModel();
            errorResponse.status = "error";
            data.postValue(errorResponse);
        }
        return data;
    }

    /**
     * Delete coupon result live data.
     *
     * @param couponCode the coupon code
     * @param couponId   the coupon id
     * @return the result live data
     */
    public static MutableLiveData deletePromoCode(String couponCode, String couponId) {
        final MutableLiveData data = new MutableLiveData();
        // No network check is made here. String.replace throws a NullPointerException when
        // couponCode or couponId is null, so both must be non-null.
        String urlPath =
                Constants.PROMO_DELETE_URL
                        .replace("xxx", couponCode)
                        .replace("yyy", couponId);

        // Both flags are false and no extra header params are passed.
        Call<PaymentWebResponse> request =
                ApiBuilder.provideCartService(false, false)
                        .hitPromoDeleteAPI(Util.buildRequestHeaders(null, false),
                                urlPath);
        request.enqueue(new ResponseCallBack<PaymentWebResponse>(request) {

            @Override
            public void onSuccessResponse(Response response) {
                if(response !=null){
                    data.postValue(response.body());
                }
            }

            @Override
            public void onModelReceived(BaseResponseModel baseResponse) {
                // Error fields are copied into a PaymentWebResponse, the same type as a successful
                // removal.
                try {
                    PaymentWebResponse errorResponse = new PaymentWebResponse();
                    errorResponse.displayMsg = baseResponse.displayMsg;
                    errorResponse.header = baseResponse.header;
                    errorResponse.status = baseResponse.status;
                    errorResponse.errors = baseResponse.errors;
                    data.postValue(errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return data;
    }

    /**
     * Fetches the terms and conditions of a payment offer.
     */
    public final MutableLiveData getPaymentOfferTnC2(String paymentOptionId) {
        // The id is appended directly to BASE_URL with no separator, unlike refreshPaymentOptions.
        // The id must therefore carry its own leading path, for example "/offers/12/tnc".
        String paymentOfferTnCUrl = Constants.BASE_URL + paymentOptionId;
        final MutableLiveData data = new MutableLiveData();
        if (Util.isNetworkAvailable(context)) {
            Call<BaseResponseModel> request =
                    ApiBuilder.provideCartService(false, false)
                            .getPaymentOfferTnC(Util.buildRequestHeaders(null, false),
                                    paymentOfferTnCUrl);
            request.enqueue(new ResponseCallBack<BaseResponseModel>(request) {


                @Override
                public void onSuccessResponse(Response response) {
                    if (response != null) {
                        data.postValue(response.body());
                    }
                }

                // The error model already has the success type BaseResponseModel, so it is posted
                // without copying.
                @Override
                public void onModelReceived(BaseResponseModel errorResponse) {
                    try {
                        data.postValue(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        return data;
    }

    /**
     * Serialises the payload with Gson and posts the checksum service's PaytmUPIResponse. With a
     * null payload, Gson yields JsonNull, and getAsJsonObject then throws IllegalStateException.
     * The outer catch swallows that exception, and nothing is posted.
     */
    public final MutableLiveData getPaytmUpiDeeplink(PaymentWebResponse.PaytmUpiPayload upiPayload,
                                                String paytmUPICheckSumUrl) {
        final MutableLiveData data = new MutableLiveData();
        try {
            if (Util.isNetworkAvailable(context)) {
                boolean isForeground = false;

                Call<PaytmUPIResponse> request =
                        ApiBuilder
                                .provideCartService(isForeground, isForeground)
                                .getPaytmUPIDeeplink(new Gson().toJsonTree(upiPayload).getAsJsonObject(),
                                        Util.buildRequestHeaders(null,
                                                isForeground),
                                        paytmUPICheckSumUrl);
                request.enqueue(new ResponseCallBack<PaytmUPIResponse>(request) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null)
                            data.postValue(response.body());
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel baseResponse) {
                        try {
                            PaytmUPIResponse errorResponse = new PaytmUPIResponse();
                            errorResponse.displayMsg = baseResponse.displayMsg;
                            errorResponse.header = baseResponse.header;
                            errorResponse.status = baseResponse.status;
                            errorResponse.errors = baseResponse.errors;
                            data.postValue(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Places the order for a transaction. The id is appended to PLACE_ORDER_URL and also sent in
     * the body built by buildOrderPayload. This method makes no network check before enqueuing.
     */
    public final MutableLiveData placeOrder3(String ordertransactionId,
                                        String primaryPaymentId,
                                        String offerId, String secondaryPaymentId,
                                        boolean isDualPayment) {
        MutableLiveData liveData = new MutableLiveData();
        try {
            String placeOrderUrl = Constants.PLACE_ORDER_URL + ordertransactionId;

            Call<PaymentWebResponse> request =
                    ApiBuilder
                            .provideCartService(false, false)
                            .placeOrder(buildOrderPayload(ordertransactionId,
                                            primaryPaymentId, offerId, secondaryPaymentId, isDualPayment),
                                    Util.buildRequestHeaders(null, false), placeOrderUrl);
            request.enqueue(new ResponseCallBack<PaymentWebResponse>(request) {

                // Posting is wrapped separately so that an exception while reading the body
                // doesn't escape into the callback.
                @Override
                public void onSuccessResponse(Response response) {
                    if (response != null) {
                        try {
                            liveData.postValue(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The error model is turned into a PaymentWebResponse, so observers handle a
                // single type whether or not the order was placed.
                @Override
                public void onModelReceived(BaseResponseModel errorResponse) {
                    try {
                        PaymentWebResponse webResponse = new PaymentWebResponse();
                        webResponse.displayMsg = errorResponse.displayMsg;
                        webResponse.header = errorResponse.header;
                        webResponse.status = errorResponse.status;
                        webResponse.errors = errorResponse.errors;
                        liveData.postValue(webResponse);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return liveData;
    }

    /**
     * Builds the place-order body. cartId comes from preferences, or is empty if missing, and
     * orderTransactionId is always added. The optional fields are added only when non-empty
     * according to StringUtils.isEmpty. For example, primary "UPI", offer "", secondary "WALLET"
     * and isDualPayment false give only cartId, orderTransactionId and primaryPaymentId "UPI".
     */
    public final JsonObject buildOrderPayload(
            String orderTransactionId, String primaryPaymentType,
            String offerId, String secondaryPaymentType,
            boolean isDualPayment) {
        JsonObject params = new JsonObject();
        try {
            params.addProperty("cartId", PrefUtil.getString(context, "pref_cart_id", ""));
            params.addProperty("orderTransactionId", orderTransactionId);
            if(!StringUtils.isEmpty(primaryPaymentType)){
                params.addProperty("primaryPaymentId", primaryPaymentType);
            }
            if(!StringUtils.isEmpty(offerId)){
                params.addProperty("offerId", offerId);
            }
            // secondaryPaymentId needs both the dual-payment flag and a non-empty id, so a
            // secondary id is dropped when isDualPayment is false.
            if(isDualPayment && !StringUtils.isEmpty(secondaryPaymentType)){
                params.addProperty("secondaryPaymentId", secondaryPaymentType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Posts the UPI status for the given url, sending the map serialised as a JSON object. A null
     * map fails in getAsJsonObject, the outer catch swallows it, and nothing is posted.
     */
    public final MutableLiveData getUpiStatus(String upiGetStatusUrl,
                                        HashMap<String, String> upiGetStatusPayload) {
        final MutableLiveData data = new MutableLiveData();
        try {
            if (Util.isNetworkAvailable(context)) {
                Call<PaytmUPIStatusResponse> request =
                        ApiBuilder
                                .provideCartService(false, false)
                                .upiGetStatus(
                                        new Gson().toJsonTree(upiGetStatusPayload).getAsJsonObject(),
                                        Util.buildRequestHeaders(null,
                                                false), upiGetStatusUrl);
                request.enqueue(new ResponseCallBack<PaytmUPIStatusResponse>(request) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null)
                            data.postValue(response.body());
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel baseResponse) {
                        try {
                            // Error fields are copied into a PaytmUPIStatusResponse, the type
                            // observers expect on success.
                            PaytmUPIStatusResponse errorResponse = new PaytmUPIStatusResponse();
                            errorResponse.displayMsg = baseResponse.displayMsg;
                            errorResponse.header = baseResponse.header;
                            errorResponse.status = baseResponse.status;
                            errorResponse.errors = baseResponse.errors;
                            data.postValue(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Polls the given url for the payment state and posts a PollingStatusResponse.
     */
    public final MutableLiveData pollUpiStatus(String upiPollStatusUrl) {
        HashMap<String, String> params = new HashMap<>();
        // This map is passed to Util.buildRequestHeaders as extra params. It marks the poll with
        // unifiedPayment "true", which the other UPI calls don't send.
        params.put("unifiedPayment", "true");

        final MutableLiveData data = new MutableLiveData();
        try {
            if (Util.isNetworkAvailable(context)) {
                Call<PollingStatusResponse> request =
                        ApiBuilder
                                .provideCartService(false, false)
                                .upiPollStatus(
                                        Util.buildRequestHeaders(params,
                                                false), upiPollStatusUrl);
                request.enqueue(new ResponseCallBack<PollingStatusResponse>(request) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null)
                            data.postValue(response.body());
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel baseResponse) {
                        try {
                            // Error fields are copied into a PollingStatusResponse.
                            PollingStatusResponse errorResponse = new PollingStatusResponse();
                            errorResponse.displayMsg = baseResponse.displayMsg;
                            errorResponse.header = baseResponse.header;
                            errorResponse.status = baseResponse.status;
                            errorResponse.errors = baseResponse.errors;
                            data.postValue(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Sends the UPI process-payment request, with transactionId filling the url template's "xxx"
     * token. No headers argument is passed to the service here, unlike the other calls. The body
     * comes from the map builder, with orderId passed in its second slot.
     */
    public final MutableLiveData processUpiPayment(String upiMID,
                                              String orderId,
                                              String transactionAmount,
                                              String mercUnq,
                                               String transactionId) {
        final MutableLiveData data = new MutableLiveData();
        try {
            if (Util.isNetworkAvailable(context)) {
                String UPI_PROCESS_PAYMENT_URL =
                        Constants.UPI_PROCESS_PAYMENT.
                                replace("xxx", transactionId);

                Call<PaymentWebResponse> request =
                        ApiBuilder
                                .provideCartService(false, false)
                                .upiProcessPayment(
                                        getPayloadForProcessUpiPayload(upiMID, orderId, transactionAmount, mercUnq),
                                        UPI_PROCESS_PAYMENT_URL);
                request.enqueue(new ResponseCallBack<PaymentWebResponse>(request) {
                    // The response is not null-checked before reading the body, unlike the other
                    // handlers.
                    @Override
                    public void onSuccessResponse(Response response) {
                            data.postValue(response.body());
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel baseResponse) {
                        data.postValue(null);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds the map body for processUpiPayment. The second parameter fills ORDERID, so callers
     * pass the order id there despite its name. STATUS is always the fixed value "TXN_MOCK". For
     * example, ("M1", "O9", "100.00", "R5") gives MID=M1, ORDERID=O9, TXNAMOUNT=100.00,
     * MERC_UNQ_REF=R5.
     */
    private static HashMap<String, String> getPayloadForProcessUpiPayload(
            String upiMid,
            String transactionId,
            String transactionAmount,
            String mercId) {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("ORDERID", transactionId);
            params.put("MID", upiMid);
            params.put("TXNAMOUNT", transactionAmount);
            params.put("MERC_UNQ_REF", mercId);
            params.put("STATUS", "TXN_MOCK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Checks the UPI charge status with the same four fields as processUpiPayment, sent as a
     * JsonObject together with standard headers.
     */
    public final MutableLiveData checkUpiChargeStatus(String upiMID,
                                                 String orderId,
                                                 String transactionAmount,
                                                 String mercId) {
        final MutableLiveData data = new MutableLiveData();
        try {
            if (Util.isNetworkAvailable(context)) {
                // The template's "xxx" token is filled with the literal "CHARGE_STATUS" rather
                // than a caller value, so every call hits the same path.
                String CHECK_CHARGE_STATUS =
                        Constants.UPI_STATUS_URL
                                .replace("xxx", "CHARGE_STATUS");

                Call<PaymentWebResponse> request =
                        ApiBuilder
                                .provideCartService(false, false)
                                .upiStatusPayload(
                                        getPayloadForProcessUpiPayload2(
                                                upiMID,
                                                orderId,
                                                transactionAmount,
                                                mercId),
                                        Util.buildRequestHeaders(null, false),
                                        CHECK_CHARGE_STATUS);
                request.enqueue(new ResponseCallBack<PaymentWebResponse>(request) {
                    @Override
                    public void onSuccessResponse(Response response) {
                        if (response != null)
                            data.postValue(response.body());
                    }

                    @Override
                    public void onModelReceived(BaseResponseModel baseResponse) {
                        try {
                            // Error fields are copied into a PaymentWebResponse.
                            PaymentWebResponse errorResponse = new PaymentWebResponse();
                            errorResponse.displayMsg = baseResponse.displayMsg;
                            errorResponse.header = baseResponse.header;
                            errorResponse.status = baseResponse.status;
                            errorResponse.errors = baseResponse.errors;
                            data.postValue(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds the same five fields as getPayloadForProcessUpiPayload, but as a JsonObject. A null
     * argument is added as a JSON null rather than skipped.
     */
    private static JsonObject getPayloadForProcessUpiPayload2(
            String upiMid,
            String transactionId,
            String transactionAmount,
            String mercId) {
        JsonObject params = new JsonObject();
        try {
            params.addProperty("ORDERID", transactionId);
            params.addProperty("MID", upiMid);
            params.addProperty("TXNAMOUNT", transactionAmount);
            params.addProperty("MERC_UNQ_REF", mercId);
            params.addProperty("STATUS", "TXN_MOCK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * After successful payment from Amazon Pay end, it verifies the transaction on the server end for
     * order status, this can help us to get payment status.
     *
     * @param validationResponse the validation response which got from Amazon Pay end.
     */
    public final MutableLiveData verifyAmazonPayCharge(ProcessChargeResponse validationResponse) {
        // A local copy of the instance context, read below for the stored transaction id.
        Context context1 = context;
        final MutableLiveData data = new MutableLiveData();
        try {
            Log.wtf("validation params", "=");
            JsonObject params = new JsonObject();
            // The application token goes in first, so a "token" entry in the map below would
            // overwrite it, because addProperty replaces existing keys.
            params.addProperty(
                    "token", MyApplication.getInstance().getToken());
            // Every entry of the map returned by validationResponse.d() is copied into the body.
            // The value of the key matching "signature", compared case-insensitively, is also
            // stored on the application instance for later use.
            for (Map.Entry<String, String> entry : validationResponse.d().entrySet()) {
                params.addProperty(entry.getKey(), entry.getValue());
                if (entry.getKey().equalsIgnoreCase("signature")) {
                    MyApplication.getInstance().setSignature(entry.getValue());
                }
            }
            // These params are handed to Util.buildRequestHeaders along with the api key. The
            // auth_key is the stored ordertransactionid, which must already be saved or it is sent
            // empty.
            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("api_key", Constants.API_KEY);
            headerParams.put("Accept-Encoding", "Identity");
            headerParams.put("auth_key",
                    PrefUtil.getString(context1, "ordertransactionid", ""));
            // Fills the "xxx" token with the same stored transaction id and adds the action query.
            // For example, an id "T1" gives PAYMENT_STATUS_URL with "T1" in place of "xxx" and
            // then "?action=AMZNPAY_CHARGE_STATUS".
            String path = Constants.PAYMENT_STATUS_URL.replace("xxx",
                    PrefUtil
                            .getString(context1, "ordertransactionid", ""))
                    + "?action=AMZNPAY_CHARGE_STATUS";

            Call<AmazonPayPayloadResponse> request =
                    ApiBuilder
                            .provideCartService(false, false)
                            .amazonVerifyProcessCharge(params,
                                    Util.buildRequestHeaders(headerParams,
                                            false), path);
            request.enqueue(new ResponseCallBack<AmazonPayPayloadResponse>(request) {
                @Override
                public void onSuccessResponse(Response response) {
                    if (response != null) {
                        // The body is posted inside its own try so that a failure there can't
                        // escape into the callback.
                        try {
                            data.postValue(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onModelReceived(BaseResponseModel baseResponse) {
                    try {
                        // Error fields are copied into an AmazonPayPayloadResponse, so the
                        // verifying screen observes a single type.
                        AmazonPayPayloadResponse errorResponse = new AmazonPayPayloadResponse();
                        errorResponse.displayMsg = baseResponse.displayMsg;
                        errorResponse.header = baseResponse.header;
                        errorResponse.status = baseResponse.status;
                        errorResponse.errors = baseResponse.errors;
                        data.postValue(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the body, for example from a null validationResponse, is
            // only logged. The returned LiveData then never receives a value.
            e.printStackTrace();
        }
        return data;
    }
}
