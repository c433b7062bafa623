/*
 * Builds and enqueues the app's cart, order and payment HTTP calls through Retrofit services from
 * ApiBuilder. Each method returns a fresh MutableLiveData at once, and a matching callback class
 * fills it later. Most methods first add a "feature" header naming combo and upsell options, then
 * pass the header map through Util.buildRequestHeaders and hand both the call and the LiveData to
 * the callback. The static methods share no state. The two instance methods read the context field
 * for stored preferences, so it must be set before either of them runs.
 */
package com.garrinor.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.SubmitOrderModel;
import com.core.data.models.cart.CartReorderResponse;
import com.core.data.models.cart.DuplicateOrderResponse;
import com.core.data.models.cart.ServerCartItem;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.data.models.payment.BaseLastPaymentOption;
import com.core.data.models.payment.EvoucherGiftCardResponse;
import com.core.data.models.payment.PaymentOptions;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.core.network.ApiBuilder;
import com.core.network.apiinterface.OldProfileService;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.utils.NetworkHelper;
import com.garrinor.utils.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CartRepository {
    /**
     * fetchLastPaymentOption and checkDuplicateOrder2 read preferences through this, and the first
     * also uses it for the network check, so it must be set before they are called.
     */
    public Context context;

    /**
     * Chooses the HTTP call from operation: 1 sends PUT with body, 2 sends DELETE, 3 sends POST
     * with body, and 4 sends GET. The DELETE and GET calls take no body. The caller's headers map
     * gains the feature entry in place, so the caller sees that entry afterwards.
     */
    public static MutableLiveData hitCartItems(HashMap<String, String> headers, JsonObject body, final int operation, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();

        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headers.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            // If adding the header fails, the error is only logged and the request still goes out
            // without it.
            e.printStackTrace();
        }

        Call<ServerCartItem> call = null;
        // Callers must pass operation 1 to 4. With any other value call stays null, and the
        // enqueue below throws NullPointerException.
        if (1 == operation) {
            call = ApiBuilder.provideCartService(false, false).hitCartItemsAPIPUT(body, Util.buildRequestHeaders(headers, false), requestId);
        } else if (2 == operation) {
            call = ApiBuilder.provideCartService(false, false).hitCartItemsAPIDELETE(Util.buildRequestHeaders(headers, false), requestId);
        } else if (3 == operation) {
            call = ApiBuilder.provideCartService(false, false).hitCartItemsAPIPOST(body, Util.buildRequestHeaders(headers, false), requestId);
        } else if (4 == operation) {
            call = ApiBuilder.provideCartService(false, false).hitCartItemsAPIGET(Util.buildRequestHeaders(headers, false), requestId);
        }

        // The returned LiveData has no value when this method returns. A value arrives only when
        // CartItemsCallback runs, so callers must observe it instead of reading it straight away.
        call.enqueue(new CartItemsCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Sends the order body with the caller's headers. SubmitOrderCallback turns either a reply or a
     * failure model into a SubmitOrderModel.
     */
    public static MutableLiveData submitOrder(JsonObject jsonObject, HashMap<String, String> headerMap, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headerMap.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<SubmitOrderModel> call = ApiBuilder.provideCartService(false, false).callSubmitOrder(jsonObject, Util.buildRequestHeaders(headerMap, false), requestId);
        call.enqueue(new SubmitOrderCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Builds its own header map instead of taking one from the caller, so the request carries only
     * the feature entry plus whatever Util.buildRequestHeaders adds.
     */
    public static MutableLiveData fetchCartOffersTnC(String requestId) {

        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();

        Map<String, String> request = new HashMap<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                request.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<BaseResponseModel> call = ApiBuilder.provideCartService(false, false).getCartOffersTnC(Util.buildRequestHeaders(request, false), requestId);
        call.enqueue(new CartOffersTncCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Adds the feature entry to the caller's headers in place. CartUpSellItemsCallback posts a
     * ServerCartItem both on success and for a failure model, so observers see one type either
     * way.
     */
    public static MutableLiveData fetchCartUpSellItems(HashMap<String, String> headers, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headers.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<ServerCartItem> call = ApiBuilder.provideCartService(false, false).getCartUpSellItems(Util.buildRequestHeaders(headers, false), requestId);

        call.enqueue(new CartUpSellItemsCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Sends the reorder body. ReOrderDataCallback maps both success and failure to a
     * CartReorderResponse.
     */
    public static MutableLiveData fetchReOrderData(JsonObject jsonObject, HashMap<String, String> headerMap, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headerMap.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<CartReorderResponse> call = ApiBuilder.provideCartService(false, false).getReOrderData(jsonObject, Util.buildRequestHeaders(headerMap, false), requestId);

        call.enqueue(new ReOrderDataCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Goes through OldProfileService instead of the cart service and adds no feature header.
     * String.replace swaps every occurrence of the placeholder. A null orderId throws
     * NullPointerException before any call is made.
     */
    public static MutableLiveData fetchTrackOrderStatus(String orderId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        HashMap<String, String> headers = new HashMap<>();
        // The order id is filled into the "xxx" placeholder of the endpoint
        String url = Constants.TRACK_ORDER_STATUS.replace("xxx", orderId);
        Call<TrackOrderResponse> call = ((OldProfileService) ApiBuilder.createService(OldProfileService.class, false, false)).getTrackOrderStatus(Util.buildRequestHeaders(headers, false), url);
        call.enqueue(new TrackOrderStatusCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Sends the body under the fixed Constants.VALIDATE_ORDER request id instead of one from the
     * caller, after adding the feature entry to the caller's headers.
     */
    public static MutableLiveData hitValidateOrder(HashMap<String, String> headers, JsonObject body) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headers.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<BaseResponseModel> call = ApiBuilder.provideCartService(false, false).hitValidateOrderApi(body, Util.buildRequestHeaders(headers, false), Constants.VALIDATE_ORDER);
        call.enqueue(new ValidateOrderCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Passes the caller's headers through Util.buildRequestHeaders without adding a feature entry.
     * GenerateOtpCallback posts the failure model unchanged, so observers get a BaseResponseModel
     * on both paths.
     */
    public static MutableLiveData hitGenerateOtp(HashMap<String, String> headers, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        Call<BaseResponseModel> call = ApiBuilder.provideCartService(false, false).hitGenerateOtpApi(Util.buildRequestHeaders(headers, false), requestId);
        call.enqueue(new GenerateOtpCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Takes requestId first, unlike its neighbours. It adds no feature header, and the reply is
     * parsed as EvoucherGiftCardResponse.
     */
    public static MutableLiveData hitResetPin(String requestId,HashMap<String, String> headers) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        Call<EvoucherGiftCardResponse> call = ApiBuilder.provideCartService(false, false).hitResetPinApi(Util.buildRequestHeaders(headers, false), requestId);
        call.enqueue(new ResetPinCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * placeOrder2, placeOrderEvoucher2 and placeOrderPaytm2 share one shape: a fresh header map
     * holding only the feature entry, the caller's body, and a PaymentWebResponse call. They
     * differ only in the service method and the callback class.
     */
    public static MutableLiveData placeOrder2(JsonObject body, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();

        HashMap<String, String> headers = new HashMap<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headers.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<PaymentWebResponse> call = ApiBuilder.provideCartService(false, false).placeOrder(body, Util.buildRequestHeaders(headers, false), requestId);
        call.enqueue(new PlaceOrderCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Evoucher variant of placeOrder2, with PlaceOrderEvoucherCallback filling the LiveData.
     */
    public static MutableLiveData placeOrderEvoucher2(JsonObject body, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();

        HashMap<String, String> headers = new HashMap<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headers.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<PaymentWebResponse> call = ApiBuilder.provideCartService(false, false).placeOrderEvoucher(body, Util.buildRequestHeaders(headers, false), requestId);
        call.enqueue(new PlaceOrderEvoucherCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Paytm variant of placeOrder2, with PlaceOrderPaytmCallback filling the LiveData.
     */
    public static MutableLiveData placeOrderPaytm2(JsonObject body, String requestId) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();

        HashMap<String, String> headers = new HashMap<>();
        try {
            MyApplication application = NetworkHelper.application;
            if (!StringUtils.isEmpty("COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"))
                headers.put("feature", "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<PaymentWebResponse> call = ApiBuilder.provideCartService(false, false).placeOrderPaytm(body, Util.buildRequestHeaders(headers, false), requestId);
        call.enqueue(new PlaceOrderPaytmCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * paytmDetails goes straight to the service without Util.buildRequestHeaders. A failure is
     * reported as a null value by PaytmWalletPaymentCallback.
     */
    public static MutableLiveData processPaytmWalletPayment(String requestId, HashMap<String, String> paytmDetails) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        Call<PaymentWebResponse> call = ApiBuilder.provideCartService(false, false).getPaytmWalletProcessPayment(paytmDetails, requestId);
        call.enqueue(new PaytmWalletPaymentCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Uses the fixed Constants.OTP_LINK_ACCOUNT request id, adds no feature header, and parses the
     * reply as PaytmResponseModel.
     */
    public static MutableLiveData requestOtpLinkAccount(HashMap<String, String> headers, JsonObject body) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        Call<PaytmResponseModel> call = ApiBuilder.provideCartService(false, false).getOtpLinkAccount(body, Util.buildRequestHeaders(headers, false), Constants.OTP_LINK_ACCOUNT);

        call.enqueue(new RequestOtpLinkAccountCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Same shape as requestOtpLinkAccount, but uses the fixed Constants.VERIFY_OTP_LINK_PAYTM
     * request id and expects a PaytmVerifyResponse.
     */
    public static MutableLiveData verifyOtpLinkPaytm2(HashMap<String, String> headers, JsonObject body) {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        Call<PaytmVerifyResponse> call = ApiBuilder.provideCartService(false, false).verifyOtpLinkPaytm(body, Util.buildRequestHeaders(headers, false), Constants.VERIFY_OTP_LINK_PAYTM);

        call.enqueue(new VerifyOtpLinkPaytmCallback(call, responseLiveData));

        return responseLiveData;
    }

    /**
     * Fetch last payment option MutableLiveData.
     *
     * @param baseLastPaymentOption the PaymentOptions
     * @return the MutableLiveData
     */
    public final MutableLiveData fetchLastPaymentOption(PaymentOptions baseLastPaymentOption) {
        final Context context = this.context;
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        try {
            // Without a network no call is made, and the returned LiveData never receives a value.
            if (Util.isNetworkAvailable(context)) {
                HashMap<String, String> headers = new HashMap<>();

                // The lastSavedPaymentId header is sent only for a non-null option with a
                // non-empty paymentId. A paymentId of "" leaves the header out.
                if (baseLastPaymentOption != null) {
                    String paymentId = baseLastPaymentOption.paymentId;
                    if (paymentId != null && !paymentId.isEmpty()) {
                        headers.put("lastSavedPaymentId", baseLastPaymentOption.paymentId);
                    }
                }
                // cartId falls back to "" when none is stored, so this header is always present.
                headers.put("cartId", PrefUtil.getString(context, "pref_cart_id", ""));
                String requestId = Constants.LAST_PAYMENT_OPTION;
                Call<BaseLastPaymentOption> call = ApiBuilder.provideCartService(false, false).getLastPaymentOption(Util.buildRequestHeaders(headers, false), requestId);

                call.enqueue(new LastPaymentOptionCallback(call, responseLiveData));
            }

        } catch (Exception e) {
            // Only exceptions thrown while building or enqueueing the call land here. Failures
            // reported later to the callback are not caught by this block.
            e.printStackTrace();

            // Clear the stored payment url and reload the payment options
            PrefUtil.putString(context, "pref_payment_url", "");
            PaymentRepository repository = new PaymentRepository(context);
            repository.refreshPaymentOptions();
        }

        return responseLiveData;
    }

    /**
     * Sends the stored user mobile as a header, or "" if none is saved, under
     * Constants.CHECK_DUPLICATE_ORDER. DuplicateOrderCallback posts null for an error model, so
     * observers must handle a null value.
     */
    public final MutableLiveData checkDuplicateOrder2() {
        final MutableLiveData<Object> responseLiveData = new MutableLiveData<>();
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("mobile", PrefUtil.getString(context, "pref_user_mobile", ""));
            Call<DuplicateOrderResponse> call = ApiBuilder.provideCartService(false, false).checkDuplicateOrder(Util.buildRequestHeaders(headers, false), Constants.CHECK_DUPLICATE_ORDER);
            call.enqueue(new DuplicateOrderCallback(call, responseLiveData));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseLiveData;
    }
}
