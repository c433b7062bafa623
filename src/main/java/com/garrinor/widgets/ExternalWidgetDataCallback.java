/*
 * Handles the first, possibly cached, answer for an EXTERNAL banner widget: a body replaces the
 * widget's data and populate binds it right away. If that answer came from the HTTP cache, a
 * second request for the same url is enqueued with null in place of force_cache_response.
 * WidgetRefetchCallback then rebinds when fresh content arrives. onModelReceived and a null
 * response or body remove the inflated row.
 */
package com.garrinor.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.garrinor.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

class ExternalWidgetDataCallback extends ResponseCallBack<BaseWidgetDataResponse> {
    public final BannerWidget widget;
    /**
     * Kept so that the refetch asks the same endpoint.
     */
    public final String url;
    public final LinearLayout layout;
    public final View view;

    public ExternalWidgetDataCallback(BannerWidget widget, Call call, String url, LinearLayout layout, View view) {
        super(call);
        this.widget = widget;
        this.url = url;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onModelReceived(BaseResponseModel model) {
        ViewGroup layout = this.layout;
        if (layout != null) {
            View view = this.view;
            if (view != null) {
                layout.removeView(view);
            }
        }
    }

    @Override
    public final void onSuccessResponse(Response response) {
        if (response != null) {
            Object body = response.body();
            if (body != null) {
                BaseWidgetDataResponse widgetResponse = (BaseWidgetDataResponse) body;
                BannerWidget bannerWidget = this.widget;
                // data is bound as it comes. If it is null, populate hides the header and still
                // sets up the list.
                bannerWidget.widgetModel.data = widgetResponse.data;
                bannerWidget.populate();
                // data came from the cache, fetch it again from the network
                if (response.raw().cacheResponse() != null) {
                    // Uses the same provideHomeService(true, true) and headers as the first
                    // request, and only the third argument differs.
                    Call<BaseWidgetDataResponse> homeWidgetsData = ApiBuilder.provideHomeService(true, true)
                            .getHomeWidgetsData(Util.buildRequestHeaders(null, true), url, null);
                    homeWidgetsData.enqueue(new WidgetRefetchCallback(this, homeWidgetsData));
                }
                return;
            }
        }
        ViewGroup layout = this.layout;
        if (layout != null) {
            View view = this.view;
            if (view != null) {
                layout.removeView(view);
            }
        }
    }
}
