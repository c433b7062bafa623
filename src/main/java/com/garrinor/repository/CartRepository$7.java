package com.garrinor.repository;

import com.core.data.models.BaseResponseModel;
import com.core.network.ResponseCallBack;

import retrofit2.Response;

/**
 * Callback for a reply whose body is the plain BaseResponseModel. It is built through a protected
 * constructor that passes a null call, and it holds no LiveData, so no result leaves its methods.
 * onSuccessResponse skips the cast when the response is null.
 */
class CartRepository$7 extends ResponseCallBack<BaseResponseModel> {
    @Override
    public final void onSuccessResponse(Response response) {
        if (response != null) {
            BaseResponseModel body = (BaseResponseModel) response.body();
            throw null;
        }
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

    protected CartRepository$7() {
        super(null);
    }
}
