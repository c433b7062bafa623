/*
 * Callback typed for a contactless delivery reply. Its protected no-argument constructor passes
 * null as the call to ResponseCallBack. It keeps no LiveData, unlike the named callbacks, so
 * neither method hands a result on to an observer.
 */
package com.garrinor.repository;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.ContactLessDeliveryResponse;
import com.core.network.ResponseCallBack;

import retrofit2.Response;

class CartRepository$18 extends ResponseCallBack<ContactLessDeliveryResponse> {
    @Override
    public final void onSuccessResponse(Response response) {
        ContactLessDeliveryResponse body = (ContactLessDeliveryResponse) response.body();
        throw null;
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // Always fails with a NullPointerException, which is logged below
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected CartRepository$18() {
        super(null);
    }
}
