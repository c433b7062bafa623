/*
 * Retrofit endpoints for listing, reading terms for and deleting saved cards, plus linking a Paytm
 * account by OTP. The card methods take the URL before the header map; Retrofit binds parameters
 * by annotation, so the order has no effect.
 */
package com.core.network.apiinterface;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.TncBaseResponse;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.core.data.models.payment.SavedCardBaseResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MySavedCardService {

    @GET
    Call<SavedCardBaseResponse> getSavedCards(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Same shape and return type as getSavedCards; the two calls differ only in the URL the caller
     * supplies.
     */
    @GET
    Call<SavedCardBaseResponse> fetchSavedCards(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<TncBaseResponse> getCardsTNCs(@Url String url, @HeaderMap Map<String, String> headers);


    /**
     * Deletion by DELETE on the given URL, with no body; the card to remove must be named in the
     * URL.
     */
    @DELETE
    Call<BaseResponseModel> deleteSavedCards(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * The OTP request and its verification are separate posts, each with its own JSON body and
     * headers.
     */
    @POST
    Call<PaytmResponseModel> getOtpForLinkPaytm(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<PaytmVerifyResponse> verifyOtpPaytm(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);
}
