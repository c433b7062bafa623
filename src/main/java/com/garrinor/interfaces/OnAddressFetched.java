/*
 * Reports either a fetched address, typed only as Object, or a failure.
 */
package com.garrinor.interfaces;

public interface OnAddressFetched {

    void onAddressFetched(Object deliveryAddress);

    void onAddressFetchFailed();
}
