/*
 * Completes CartRepository.processPaytmWalletPayment by posting the PaymentWebResponse body on
 * success and null for a failure model. The failure's message and status are not passed on, so
 * observers only learn that the payment call failed.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.payment.PaymentWebResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Response;

class PaytmWalletPaymentCallback extends ResponseCallBack<PaymentWebResponse> {
    public final MutableLiveData responseLiveData;

    public PaytmWalletPaymentCallback(Call call, MutableLiveData responseLiveData) {
        super(call);
        this.responseLiveData = responseLiveData;
    }

    @Override
    public final void onSuccessResponse(Response response) {

            // A null body also posts null, the same value as the failure case.
            responseLiveData.postValue((PaymentWebResponse) response.body());

    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            responseLiveData.postValue(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
