/*
 * Network callback for a save-address request typed on BaseSaveAddressResponse. An error model is
 * wrapped in a new response object inside a try, so the exception that follows is caught and
 * printed. A success response with a non-null body ends in an exception on both branches; when
 * status, errors and data pass the checks, the first returned address is read first.
 */
package com.garrinor.controllers;

import com.core.data.models.AddressModel;
import com.core.data.models.BaseSaveAddressResponse;
import com.core.data.models.ErrorResponseModel;
import com.core.network.ResponseCallBackNew;

import retrofit2.Response;

class AddressController$4  extends ResponseCallBackNew<BaseSaveAddressResponse> {
    @Override
    public final void onErrorModelReceived(ErrorResponseModel errorModel) {
        try {
            BaseSaveAddressResponse data = new BaseSaveAddressResponse();
            data.errorResponseModel = errorModel;
            // always ends in a NullPointerException
            throw null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onSuccessResponse(Response response) {
        if (response.body() != null) {
            if ("SUCCESS".equalsIgnoreCase(((BaseSaveAddressResponse) response.body()).status)
                    && ((BaseSaveAddressResponse) response.body()).errors == null && ((BaseSaveAddressResponse) response.body()).data != null && ((BaseSaveAddressResponse) response.body()).data.size() > 0) {
                // Safe to index 0 because the condition above requires data to have at least one
                // entry.
                AddressModel addressModel = ((BaseSaveAddressResponse) response.body()).data.get(0);
                // always ends in a NullPointerException
                throw null;
            }
            throw null;
        }
    }

    protected AddressController$4() {
        // Passes null to the superclass as the call.
        super(null);
    }
}
