/*
 * Retrofit GET endpoints for place autocomplete and store lookup, each sending a header map plus
 * query parameters built from a map.
 */
package com.core.network.apiinterface;

import com.core.data.models.autosuggestsearch.PlacePredictions;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LocationService {

    @GET
    Call<PlacePredictions> getPlaceAutoComplete(@HeaderMap Map<String, String> headers, @Url String url,
                                                @QueryMap HashMap<String, String> params);

    /**
     * Values in this map are Objects, which Retrofit's default string conversion turns into query
     * text through toString.
     */
    @GET
    Call<PlacePredictions> getStoreInfoFromPlaceIdLatLong(@HeaderMap Map<String, String> headers, @Url String url,
                                                @QueryMap HashMap<String, Object> params);
}
