/*
 * An OnAddressFetched whose failure callback does nothing, so only a delivered result gets any
 * handling.
 */
package com.garrinor.controllers;

import com.garrinor.interfaces.OnAddressFetched;

class AddressController$3$1 implements OnAddressFetched {
    @Override
    public final void onAddressFetched(Object response) {
        // always ends in a NullPointerException
        throw null;
    }

    @Override
    public final void onAddressFetchFailed() {
    }
}
