/*
 * Forwards one call's outcome to the caller's MutableLiveData as a PaytmResponseModel. On success
 * it posts the reply body. On failure it posts a new PaytmResponseModel filled from the failure
 * model's common fields.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for requestOtpLinkAccount.
 */
class RequestOtpLinkAccountCallback extends ResponseCallBack<PaytmResponseModel> {
    /**
     * Supplied by the caller, who observes it. Values go through postValue, so observers are
     * called on the main thread, and rapid posts may collapse to the latest.
     */
    public final MutableLiveData responseLiveData;

    public RequestOtpLinkAccountCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // A null Response posts nothing, and a null body is posted as null, so observers must
        // handle null.
        if (response != null) {
            responseLiveData.postValue((PaytmResponseModel) response.body());
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // Copies only displayMsg, header, status, errors and btnMsg into a new
            // PaytmResponseModel. This keeps one result type on both the success and the failure
            // path.
            BaseResponseModel errorResponse = new PaytmResponseModel();
            errorResponse.displayMsg = baseResponseModel.displayMsg;
            errorResponse.header = baseResponseModel.header;
            errorResponse.status = baseResponseModel.status;
            errorResponse.errors = baseResponseModel.errors;
            errorResponse.btnMsg = baseResponseModel.btnMsg;

            responseLiveData.postValue(errorResponse);
        } catch (Exception e) {
            // If the failure model is null, copying its first field throws. The exception is only
            // printed, so nothing reaches observers.
            e.printStackTrace();
        }

    }
}
