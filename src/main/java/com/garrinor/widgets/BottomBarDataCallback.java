/*
 * Receives the bottom-navigation widget response for BottomBarWidget. A non-null body replaces the
 * widget's widgetResponse, and bindAdapter runs even when the body is null, so the widget binds
 * whatever response it already holds.
 */
package com.garrinor.widgets;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

class BottomBarDataCallback extends ResponseCallBack<BaseWidgetDataResponse> {
    public final BottomBarWidget widget;

    public BottomBarDataCallback(BottomBarWidget widget, Call call) {
        super(call);
        this.widget = widget;
    }

    /**
     * Model callbacks are ignored, and only the Response path binds the bar.
     */
    @Override
    public final void onModelReceived(BaseResponseModel model) {}

    @Override
    public final void onSuccessResponse(Response response) {
        BottomBarWidget widget = this.widget;
        try {
            if (response != null) {
                Object body = response.body();
                if (body != null) {
                    widget.widgetResponse = (BaseWidgetDataResponse) body;
                }
            }
            BottomBarWidget.bindAdapter(widget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
