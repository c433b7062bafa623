/*
 * Relays the outcome of a store-details call to a StoreController.ApiCallBack. A successful
 * response hands its body to onSuccess, and a received error model hands its displayMsg and header
 * to onError. The listener is fixed at construction, and the call itself goes to the base class.
 */
package com.garrinor.controllers;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseStoreResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

class StoreDetailsCallback extends ResponseCallBack<BaseStoreResponse> {
    public final StoreController.ApiCallBack callback;

    public StoreDetailsCallback(Call<BaseStoreResponse> call, StoreController.ApiCallBack callBack) {
        super(call);
        callback = callBack;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // The body is forwarded unchecked, so onSuccess can receive null.
        if (response != null && callback != null) {
            callback.onSuccess(response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel error) {
        // Without a callback, the error is dropped silently.
        if (callback != null)
            callback.onError(error.displayMsg, error.header);
    }


}
