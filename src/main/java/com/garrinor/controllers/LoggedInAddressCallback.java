/*
 * Second stage of the logged-in address refresh. Given the server reply, it either reports
 * completion to next or, when the reply has errors or no addresses, falls back to
 * loadLocalAddresses, which reloads the shared list from the database and then informs next.
 */
package com.garrinor.controllers;

import android.content.Context;

import com.core.data.models.BaseAddressResponse;
import com.garrinor.interfaces.OnAddressFetched;

class LoggedInAddressCallback implements OnAddressFetched {
    public final OnAddressFetched next;
    public final Context context;

    public LoggedInAddressCallback(Context context, OnAddressFetched next, boolean notify) {
        this.next = next;
        this.context = context;
    }

    @Override
    public final void onAddressFetched(Object response) {
        // The response must be a BaseAddressResponse, or the cast throws.
        BaseAddressResponse baseAddressResponse = (BaseAddressResponse) response;
        if (baseAddressResponse.errors == null && baseAddressResponse.data != null && baseAddressResponse.data.size() > 0) {
            if (next != null) {
                // A usable list was already saved by SavedAddressResponseCallback. next is told through
                // onAddressFetchFailed, which loadLocalAddresses also uses to mean "done".
                next.onAddressFetchFailed();
            }
        } else {
            AddressController.loadLocalAddresses(context, next);
        }
    }

    @Override
    public final void onAddressFetchFailed() {
    }
}
