/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.garrinor.interfaces;

public interface AddAddressFlowCallbackListener {
}
