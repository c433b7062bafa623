/*
 * Completes CartRepository.fetchTrackOrderStatus. Success posts the TrackOrderResponse body. An
 * error model is stored in the errorResponseModel field of a new TrackOrderResponse, so observers
 * always receive a TrackOrderResponse and can detect a failure by that field being set.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.ErrorResponseModel;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.network.ResponseCallBackNew;

import retrofit2.Call;
import retrofit2.Response;

class TrackOrderStatusCallback extends ResponseCallBackNew<TrackOrderResponse> {
    public final MutableLiveData responseLiveData;

    public TrackOrderStatusCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {

            responseLiveData.postValue((TrackOrderResponse) response.body());

    }

    @Override
    public final void onErrorModelReceived(ErrorResponseModel errorResponseModel) {
        try {
            BaseResponseModel baseResponseModel = new TrackOrderResponse();
            // Unlike the cart callbacks, the error is attached as one whole object instead of
            // being copied field by field.
            baseResponseModel.errorResponseModel = errorResponseModel;

            responseLiveData.postValue(baseResponseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
