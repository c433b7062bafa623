// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

/** Finishes a sign-in from the redirect's values: without tokens the user is not signed in. */
public final class AuthorizeTask implements Runnable {
    private final CallbackAdapter callback;
    private final Bundle response;
    private final Bundle options;
    private final ResultHolder resultHolder;
    private final TokenCollector tokenCollector;

    public AuthorizeTask(CallbackAdapter callback, Context context, Bundle response, Bundle options,
                         ResultHolder resultHolder, TokenCollector tokenCollector, String packageName,
                         String clientId, AuthUrlHelper authUrlHelper) {
        this.callback = callback;
        this.response = response;
        this.options = options;
        this.resultHolder = resultHolder;
        this.tokenCollector = tokenCollector;
    }

    @Override
    public void run() {
        tokenCollector.collect(response);
        if (tokenCollector.accessToken == null) {
            callback.onError(new AuthError("Not signed in", AuthError.ERROR_TYPE.ERROR_AUTHORIZATION));
            return;
        }
        Bundle result = new Bundle();
        if (options.getBoolean(AuthParams.RequestParam.RETURN_ACCESS_TOKEN.value, false)) {
            result.putString("access_token", tokenCollector.accessToken);
        }
        resultHolder.result = result;
        callback.onResult(result);
    }
}
