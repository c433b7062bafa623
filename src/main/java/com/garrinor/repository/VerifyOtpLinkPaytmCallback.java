/*
 * Sends one call's outcome to the caller's MutableLiveData as a PaytmVerifyResponse. On success it
 * posts the reply body. On failure it posts a new PaytmVerifyResponse built from the failure
 * model's common fields.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for verifyOtpLinkPaytm2.
 */
class VerifyOtpLinkPaytmCallback extends ResponseCallBack<PaytmVerifyResponse> {
    /**
     * Supplied by the caller, who observes it. Because values are posted, observers run on the
     * main thread, and rapid posts may collapse to the latest.
     */
    public final MutableLiveData responseLiveData;

    public VerifyOtpLinkPaytmCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // A null Response posts nothing, so observers waiting on this call see no change.
        if (response != null) {
            responseLiveData.postValue((PaytmVerifyResponse) response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // Copies only displayMsg, header, status, errors and btnMsg into a new
            // PaytmVerifyResponse. Observers receive one type whether the call succeeds or fails.
            BaseResponseModel errorResponse = new PaytmVerifyResponse();
            errorResponse.displayMsg = baseResponseModel.displayMsg;
            errorResponse.header = baseResponseModel.header;
            errorResponse.status = baseResponseModel.status;
            errorResponse.errors = baseResponseModel.errors;
            errorResponse.btnMsg = baseResponseModel.btnMsg;

            responseLiveData.postValue(errorResponse);
        } catch (Exception e) {
            // A null failure model makes the first field read throw. The exception is only
            // printed, and observers receive no result.
            e.printStackTrace();
        }

    }
}
