/*
 * Wraps a single server cart under the field NativeMap.
 */
package com.core.data.models.cart;

public class BaseServerItems {
    public ServerCartItem NativeMap;
}
