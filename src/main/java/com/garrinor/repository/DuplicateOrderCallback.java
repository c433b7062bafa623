/*
 * Completes CartRepository.checkDuplicateOrder2 by posting to its LiveData. On success it posts
 * the DuplicateOrderResponse body. When an error model arrives it posts null and drops the error
 * details.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.ErrorResponseModel;
import com.core.data.models.cart.DuplicateOrderResponse;
import com.core.network.ResponseCallBackNew;

import retrofit2.Call;
import retrofit2.Response;

class DuplicateOrderCallback extends ResponseCallBackNew<DuplicateOrderResponse> {
    public final MutableLiveData responseLiveData;

    public DuplicateOrderCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // If the body is null, observers see the same null as for an error model and cannot tell
        // the two apart.
        responseLiveData.postValue((DuplicateOrderResponse) response.body());
    }

    @Override
    public final void onErrorModelReceived(ErrorResponseModel errorResponseModel) {
        try {
            responseLiveData.postValue(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
