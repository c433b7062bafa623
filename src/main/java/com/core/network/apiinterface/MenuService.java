/*
 * Retrofit endpoints for the menu, topping map, left navigation and favourites. The three
 * catalogue GETs carry an @Tag that the response interceptor checks for a forced-cache request.
 */
package com.core.network.apiinterface;

import com.core.data.models.BaseFavResponse;
import com.core.data.models.BaseMenuModel;
import com.core.data.models.BaseToppingMapResponse;
import com.core.data.models.BaseWidgetDataResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface MenuService {

    /**
     * A tag of "force_cache_response" lets the interceptor answer from the cache up to 365 days
     * stale when caching is on.
     */
    @GET
    Call<BaseMenuModel> getMenuData(@HeaderMap Map<String, String> headers, @Url String url, @Tag String tag);

    @GET
    Call<BaseToppingMapResponse> getToppingData(@HeaderMap Map<String, String> headers, @Url String url,@Tag String tag);

    @GET
    Call<BaseWidgetDataResponse> hitLeftNavApi(@HeaderMap Map<String, String> headers, @Url String url, @Tag String tag);

    /**
     * Favourites are written by POST with a JSON body and read back by the GET below, both as
     * BaseFavResponse.
     */
    @POST
    Call<BaseFavResponse> putFavItems(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseFavResponse> getFavItems(@HeaderMap Map<String, String> headers, @Url String url);
}
