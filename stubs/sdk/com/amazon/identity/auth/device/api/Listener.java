// Stand-in for the Login with Amazon SDK (no registry serves it): the answer of a sign-in call.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
