/*
 * Retrofit declarations for cart, checkout, order and payment calls. No annotation holds a path:
 * every method takes @Url, so each call's address is resolved against the client's base URL, or
 * replaces it when absolute. Most methods send per-call headers through @HeaderMap and, for
 * writes, a Gson JsonObject body. Two methods send form-encoded fields instead.
 */
package com.core.network.apiinterface;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.ContactLessDeliveryResponse;
import com.core.data.models.SubmitOrderModel;
import com.core.data.models.cart.CartReorderResponse;
import com.core.data.models.cart.DuplicateOrderResponse;
import com.core.data.models.cart.ServerCartItem;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.data.models.payment.BaseLastPaymentOption;
import com.core.data.models.payment.EvoucherGiftCardResponse;
import com.core.data.models.payment.PaymentOptionsResponse;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.data.models.payment.PaytmUPIResponse;
import com.core.data.models.payment.PaytmUPIStatusResponse;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.core.data.models.payment.PollingStatusResponse;
import com.core.data.models.react.AmazonPayPayloadResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface CartService {

    @GET
    Call<ServerCartItem> getCartUpSellItems(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Despite the name, this sends an HTTP PATCH with a JSON body.
     */
    @PATCH
    Call<ServerCartItem> hitCartItemsAPIPOST(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Cart item calls use the same response model for PATCH, PUT, GET and DELETE, so a caller
     * tells them apart only by the method it invokes.
     */
    @PUT
    Call<ServerCartItem> hitCartItemsAPIPUT(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<ServerCartItem> hitCartItemsAPIGET(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * DELETE with headers only; any item to remove must be encoded in the URL.
     */
    @DELETE
    Call<ServerCartItem> hitCartItemsAPIDELETE(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<PaymentOptionsResponse> hitPaymentOption(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseLastPaymentOption> getLastPaymentOption(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Order placement here and in the evoucher, Paytm and UPI variants returns PaymentWebResponse.
     */
    @POST
    Call<PaymentWebResponse> placeOrder(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<DuplicateOrderResponse> checkDuplicateOrder(@HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaymentWebResponse> placeOrderEvoucher(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    /**
     * A POST with no body; all input must travel in the URL or headers.
     */
    @POST
    Call<EvoucherGiftCardResponse> hitResetPinApi(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseResponseModel> hitGenerateOtpApi(@HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<BaseResponseModel> hitValidateOrderApi(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<ContactLessDeliveryResponse> getContactLessDelivery(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * A promo is removed by DELETE on the given URL, and the reply uses the payment response
     * model.
     */
    @DELETE
    Call<PaymentWebResponse> hitPromoDeleteAPI(@HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<CartReorderResponse> getReOrderData(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<SubmitOrderModel> callSubmitOrder(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<AmazonPayPayloadResponse> amazonVerifyProcessCharge(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<TrackOrderResponse> saveIrctcOrder(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseResponseModel> getPaymentOfferTnC(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseResponseModel> getCartOffersTnC(@HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaytmUPIResponse> getPaytmUPIDeeplink(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    /**
     * A single GET per call; any repeated polling is up to the caller.
     */
    @GET
    Call<PollingStatusResponse> upiPollStatus(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
     Call<PaytmResponseModel> getPaytmbalance(@HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaytmResponseModel> getOtpLinkAccount(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaytmVerifyResponse> verifyOtpLinkPaytm(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaymentWebResponse> upiStatusPayload(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaymentWebResponse> placeOrderPaytm(@Body JsonObject body, @HeaderMap Map<String, String> urlMapParams, @Url String Paytm_ProcessPayment_Url);

    @POST
    Call<BaseResponseModel> validateOtp(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Each FieldMap entry is form-encoded into the body. There is no header map, so the content
     * type set here and any interceptor headers are the only ones sent.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    Call<PaymentWebResponse> getPaytmWalletProcessPayment(@FieldMap HashMap<String, String> params, @Url String url);

    @POST
    Call<PaytmUPIStatusResponse> upiGetStatus(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Same form-encoded POST shape as the wallet payment above, carrying UPI fields in the map.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    Call<PaymentWebResponse> upiProcessPayment(@FieldMap HashMap<String, String> upiProcessPaymentMap, @Url String url);
}
