/*
 * Callback for a track-order reply, built with a null call and no LiveData, so its results stay
 * inside these methods. On failure it copies displayMsg, header, status, errors and btnMsg from
 * the base model onto a new TrackOrderResponse, the same mapping the named cart callbacks use
 * before they post.
 */
package com.garrinor.repository;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Response;

class CartRepository$8 extends ResponseCallBack<TrackOrderResponse> {
    @Override
    public final void onSuccessResponse(Response response) {
        // When the response is null the method ends here without reading any body.
        if (response != null) {
            TrackOrderResponse body = (TrackOrderResponse) response.body();
            throw null;
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            BaseResponseModel errorResponse = new TrackOrderResponse();
            errorResponse.displayMsg = baseResponseModel.displayMsg;
            errorResponse.header = baseResponseModel.header;
            errorResponse.status = baseResponseModel.status;
            errorResponse.errors = baseResponseModel.errors;
            errorResponse.btnMsg = baseResponseModel.btnMsg;

            // Always fails with a NullPointerException, which is logged below
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected CartRepository$8() {
        super(null);
    }
}
