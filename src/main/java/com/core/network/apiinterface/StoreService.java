package com.core.network.apiinterface;

import com.core.data.models.BaseStoreResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Store lookup by a posted payload, with a per-call URL and headers.
 */
public interface StoreService {

    @POST
    Call<BaseStoreResponse> fetchStoreDetailsPOST(@Body JsonObject payLoad, @HeaderMap Map<String, String> headers,
                                                  @Url String url);
}
