/*
 * Retrofit endpoints for app config, a payment post, deep-link actions and previous orders. Each
 * method receives its target through @Url on every call, so the address comes from the caller
 * rather than the annotation. The GET methods take a per-call header map.
 */
package com.core.network.apiinterface;

import com.core.data.models.BaseConfigResponse;
import com.core.data.models.BaseResponseModel;
import com.core.data.models.DeeplinkModel;
import com.core.data.models.PreviousOrderModel;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BaseService {

    @GET
    Call<BaseConfigResponse> getConfig(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Posts a JSON body with no per-call header map; only headers added by interceptors or the
     * client go out with it.
     */
    @POST
    Call<BaseResponseModel> payByAmazon(@Body JsonObject body, @Url String url);

    @GET
    Call<DeeplinkModel> getDeepLinkAction(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<PreviousOrderModel> getPreviousOrderData(@HeaderMap Map<String, String> headers, @Url String url);
}
