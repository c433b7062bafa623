/*
 * Delivers one call's outcome to the caller's MutableLiveData as a BaseLastPaymentOption. On
 * success it posts the reply body. On failure it posts a new BaseLastPaymentOption filled from the
 * failure model's common message and status fields.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.BaseLastPaymentOption;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for fetchLastPaymentOption.
 */
class LastPaymentOptionCallback extends ResponseCallBack<BaseLastPaymentOption> {
    /**
     * Supplied by the caller and observed there. Values arrive through postValue, so observers run
     * on the main thread, and only the latest of several quick posts is sure to be seen.
     */
    public final MutableLiveData responseLiveData;

    public LastPaymentOptionCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // A null Response posts nothing, so observers get no update for that call. A null body is
        // posted as null.
        if (response != null) {
            responseLiveData.postValue((BaseLastPaymentOption) response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // Copies only displayMsg, header, status, errors and btnMsg into a new
            // BaseLastPaymentOption. Observers therefore see a single type on both paths.
            BaseResponseModel lastPaymentOption = new BaseLastPaymentOption();
            lastPaymentOption.displayMsg = baseResponseModel.displayMsg;
            lastPaymentOption.header = baseResponseModel.header;
            lastPaymentOption.status = baseResponseModel.status;
            lastPaymentOption.errors = baseResponseModel.errors;
            lastPaymentOption.btnMsg = baseResponseModel.btnMsg;

            responseLiveData.postValue(lastPaymentOption);
        } catch (Exception e) {
            // A null failure model makes the first field read throw. The exception is only
            // printed, and nothing is posted.
            e.printStackTrace();
        }

    }
}
