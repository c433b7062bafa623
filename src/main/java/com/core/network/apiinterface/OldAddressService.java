/*
 * Retrofit endpoints that fetch saved addresses, edit one by PUT and add one by POST. Each call
 * supplies its own URL and headers, and writes send a JSON body.
 */
package com.core.network.apiinterface;

import com.core.data.models.BaseAddressResponse;
import com.core.data.models.BaseSaveAddressResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface OldAddressService {

    @GET
    Call<BaseAddressResponse> getSavedAddressFromServer(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Edit and add share the request and response types and differ only in the HTTP verb and URL.
     */
    @PUT
    Call<BaseSaveAddressResponse> editAddress(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<BaseSaveAddressResponse> hitAddAddress(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);
}
