/*
 * Network callback for a save-address request typed on BaseSaveAddressResponse. An error model is
 * wrapped in a new response object inside a try, so the exception that follows is caught and
 * printed. A success response with a non-null body ends in an exception on both branches, whether
 * or not it passes the checks.
 */
package com.garrinor.controllers;

import com.core.data.models.BaseSaveAddressResponse;
import com.core.data.models.ErrorResponseModel;
import com.core.network.ResponseCallBackNew;

import retrofit2.Response;

class AddressController$3 extends ResponseCallBackNew<BaseSaveAddressResponse> {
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
            // Accepted only when status equals SUCCESS ignoring case, errors is null and data
            // holds at least one entry.
            if ("SUCCESS".equalsIgnoreCase(((BaseSaveAddressResponse) response.body()).status)
                    && ((BaseSaveAddressResponse) response.body()).errors == null && ((BaseSaveAddressResponse) response.body()).data != null && ((BaseSaveAddressResponse) response.body()).data.size() > 0) {
                // always ends in a NullPointerException
                throw null;
            }
            throw null;
        }
    }

    protected AddressController$3() {
        // Passes null to the superclass as the call.
        super(null);
    }
}
