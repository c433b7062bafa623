/*
 * Retrofit endpoints for home-screen widgets, feedback, menu widgets, order tracking and alerts,
 * each taking a per-call @Url and header map. The widget calls also take an @Tag string, which the
 * response interceptor reads to decide whether to force a cached response.
 */
package com.core.network.apiinterface;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.data.models.BaseWidgetResponse;
import com.core.data.models.alerts.BaseAlertsResponse;
import com.core.data.models.menu.Catalog;
import com.core.data.models.nps_cast.NpsCsatWidgetResponse;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.data.models.widget.WidgetResponseModelNew;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface HomeService {

    /**
     * Passing "force_cache_response" as the tag makes the interceptor serve the cache when caching
     * is enabled. Any other value gets the normal online or offline policy.
     */
    @GET
    Call<BaseWidgetDataResponse> getHomeWidgetsData(@HeaderMap Map<String, String> headers, @Url String url, @Tag String tag);

    @GET
    Call<WidgetResponseModelNew> getHomeWidgetsFromServer(@HeaderMap Map<String, String> headers, @Url String url, @Tag String tag);

    /**
     * A DELETE whose reply uses the base response model, so the error-list handling in the
     * callbacks applies.
     */
    @DELETE
    Call<BaseResponseModel> closeFeedBackWidget(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<NpsCsatWidgetResponse> getFeedBackData(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<Catalog> getMenuItemWidgetsData(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseWidgetResponse> getAllWidgets(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<TrackOrderResponse> getOrderWidgets(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Returns the same TrackOrderResponse model as getOrderWidgets; only the URL passed in
     * differs.
     */
    @GET
    Call<TrackOrderResponse> getHomeTrackOrder(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseAlertsResponse> hitGetAlertAPI(@HeaderMap Map<String, String> headers, @Url String url);
}
