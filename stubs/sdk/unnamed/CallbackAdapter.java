// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

/** Hands the outcome on to the caller's callback, when there is one. */
public final class CallbackAdapter implements AuthorizeCallback {
    private final AuthorizeCallback callback;

    public CallbackAdapter(AuthorizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) {
        if (callback != null) callback.onResult(result);
    }

    @Override
    public void onError(AuthError error) {
        if (callback != null) callback.onError(error);
    }
}
