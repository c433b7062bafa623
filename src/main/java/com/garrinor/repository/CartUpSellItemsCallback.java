/*
 * Feeds the reply from CartRepository.fetchCartUpSellItems into the LiveData that method returned.
 * Success posts the ServerCartItem body. For a failure model, displayMsg, header, status, errors
 * and btnMsg are copied onto a new ServerCartItem, so observers get a single type and read the
 * failure from those fields.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.cart.ServerCartItem;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

class CartUpSellItemsCallback extends ResponseCallBack<ServerCartItem> {
    public final MutableLiveData responseLiveData;

    public CartUpSellItemsCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // A null response posts nothing, and the LiveData keeps its current value.
        if (response != null) {
            responseLiveData.postValue((ServerCartItem) response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            BaseResponseModel errorResponse = new ServerCartItem();
            errorResponse.displayMsg = baseResponseModel.displayMsg;
            errorResponse.header = baseResponseModel.header;
            errorResponse.status = baseResponseModel.status;
            errorResponse.errors = baseResponseModel.errors;
            errorResponse.btnMsg = baseResponseModel.btnMsg;

            responseLiveData.postValue(errorResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
