/*
 * Saves a usable address list from the server, then passes the raw body on to callback; for an
 * error model it passes a BaseAddressResponse rebuilt from that model instead. When callback is a
 * LoggedInAddressCallback, the same non-empty, error-free test runs a second time there, to choose
 * between reporting completion and loading local addresses.
 */
package com.garrinor.controllers;

import android.content.Context;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseAddressResponse;
import com.core.data.models.BaseResponseModel;
import com.core.network.ResponseCallBack;
import com.garrinor.interfaces.OnAddressFetched;
import com.garrinor.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback for the saved-address request, forwarding every outcome to callback.
 */
class SavedAddressResponseCallback extends ResponseCallBack<BaseAddressResponse> {
    public final Context context2;
    public final OnAddressFetched callback;

    public SavedAddressResponseCallback(Call<BaseAddressResponse> call, Context context, OnAddressFetched fetched) {
        super(call);
        context2 = context;
        callback = fetched;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // A null response reaches neither the save nor callback.
        if (response != null) {
            BaseAddressResponse baseAddressResponse = (BaseAddressResponse) response.body();
            // Only a non-empty, error-free list is saved, but callback hears about every non-null
            // response.
            if (baseAddressResponse.errors == null && baseAddressResponse.data != null && baseAddressResponse.data.size() > 0) {
                ArrayList<AddressModel> addresses = baseAddressResponse.data;
                Util.saveAddressList(SavedAddressResponseCallback.this.context2, addresses);
            }

            if (callback != null) {
                // The body goes to callback only after the save, so a receiver that reads the
                // stored addresses sees the new list.
                callback.onAddressFetched(response.body());
            }
        }
    }

    @Override
    public final void onModelReceived(BaseResponseModel baseResponseModel) {
        try {
            // Only displayMsg, header, status and errors are carried over; data is not set here,
            // so the receiver gets the error details but no address list from this path.
            BaseAddressResponse data = new BaseAddressResponse();
            data.displayMsg = baseResponseModel.displayMsg;
            data.header = baseResponseModel.header;
            data.status = baseResponseModel.status;
            data.errors = baseResponseModel.errors;
            if (callback != null) {
                callback.onAddressFetched(data);
            }
        } catch (Exception ex) {
            // If the copy fails, the error is only printed and callback is not told.
            ex.printStackTrace();
        }
    }
}
