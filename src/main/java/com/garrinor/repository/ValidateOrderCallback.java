/*
 * Routes one call's outcome into the caller's MutableLiveData. A success posts the reply body, and
 * a failure posts the received BaseResponseModel unchanged, so both paths yield the same type.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for hitValidateOrder.
 */
class ValidateOrderCallback extends ResponseCallBack<BaseResponseModel> {
    /**
     * The caller observes this holder. postValue may run from any thread, and quick successive
     * posts can collapse to the last one.
     */
    public final MutableLiveData responseLiveData;

    public ValidateOrderCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        if (response != null) {
            responseLiveData.postValue((BaseResponseModel) response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // The reply type is already BaseResponseModel, so the failure model is passed on as it
            // is.
            responseLiveData.postValue(baseResponseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
