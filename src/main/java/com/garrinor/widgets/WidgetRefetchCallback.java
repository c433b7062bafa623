/*
 * Second stage of an EXTERNAL widget load. After ExternalWidgetDataCallback has shown cached data,
 * this callback rebinds the same BannerWidget only when the network answered with a code other
 * than 304, so unchanged content does not repopulate the list. Model callbacks and cache-only
 * answers leave the cached view as it is.
 */
package com.garrinor.widgets;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

class WidgetRefetchCallback extends ResponseCallBack<BaseWidgetDataResponse> {
    public final ExternalWidgetDataCallback outer;

    public WidgetRefetchCallback(ExternalWidgetDataCallback outer, Call call) {
        super(call);
        this.outer = outer;
    }

    @Override
    public final void onModelReceived(BaseResponseModel model) {}

    @Override
    public final void onSuccessResponse(Response response) {
        if (response != null) {
            okhttp3.Response rawResponse = response.raw();
            // only rebind when the network returned fresh content
            if (rawResponse.networkResponse() != null && rawResponse.networkResponse().code() != 304) {
                BaseWidgetDataResponse body = (BaseWidgetDataResponse) response.body();
                BannerWidget widget = outer.widget;
                // Replaces the data on the widget held by the outer callback, and populate redraws
                // it. The decoration check in populate keeps the item spacing from doubling.
                widget.widgetModel.data = body.data;
                widget.populate();
            }
        }
    }
}
