/*
 * Posts a store-details request with the given JSON body, headers built from queryParams, and key
 * as the endpoint, then hands the asynchronous reply to StoreDetailsCallback along with callBack.
 */
package com.garrinor.controllers;

import com.core.data.models.BaseStoreResponse;
import com.core.network.ApiBuilder;
import com.core.network.apiinterface.StoreService;
import com.google.gson.JsonObject;
import com.garrinor.utils.Util;

import java.util.HashMap;

import retrofit2.Call;

public class StoreController {

    public static void fetchStoreDetails(String key, JsonObject payLoad, HashMap queryParams, final ApiCallBack callBack) {
        StoreService apiService = (StoreService) ApiBuilder.createService(StoreService.class, false, false);
        Call<BaseStoreResponse> storeResponse = apiService.fetchStoreDetailsPOST(payLoad,
                Util.buildRequestHeaders(queryParams, false), key);
        storeResponse.enqueue(new StoreDetailsCallback(storeResponse, callBack));
    }

    /**
     * The result contract for callers: onSuccess receives the response object, and onError
     * receives a message and a heading.
     */
    public interface ApiCallBack {
        public void onSuccess(Object response);

        public void onError(String message, String heading);
    }
}
