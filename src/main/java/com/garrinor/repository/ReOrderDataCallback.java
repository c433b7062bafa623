/*
 * Posts one call's outcome to the caller's MutableLiveData as a CartReorderResponse. On success it
 * posts the reply body. On failure it posts a new CartReorderResponse carrying the failure model's
 * common message and status fields.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.cart.CartReorderResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for fetchReOrderData.
 */
class ReOrderDataCallback extends ResponseCallBack<CartReorderResponse> {
    /**
     * The caller's observed holder. postValue hands values to the main thread, and of several
     * quick posts only the last is sure to arrive.
     */
    public final MutableLiveData responseLiveData;

    public ReOrderDataCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // If the Response is null, nothing is posted, so observers keep whatever value they last
        // saw.
        if (response != null) {
            responseLiveData.postValue((CartReorderResponse) response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // Copies only displayMsg, header, status, errors and btnMsg into a new
            // CartReorderResponse. Observers receive one type whether the call succeeds or fails.
            BaseResponseModel errorResponse = new CartReorderResponse();
            errorResponse.displayMsg = baseResponseModel.displayMsg;
            errorResponse.header = baseResponseModel.header;
            errorResponse.status = baseResponseModel.status;
            errorResponse.errors = baseResponseModel.errors;
            errorResponse.btnMsg = baseResponseModel.btnMsg;

            responseLiveData.postValue(errorResponse);
        } catch (Exception e) {
            // A null failure model makes the first field read throw. The exception is only
            // printed, and observers get no result.
            e.printStackTrace();
        }

    }
}
