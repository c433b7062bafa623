// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public final class AuthUrlHelper {

    /** "?response_type=code&client_id=..&scope=..&redirect_uri=amzn://<package>". */
    public static String buildQuery(Context context, String packageName, String clientId, String[] scopes,
                                    String scope, Bundle options) {
        StringBuilder scopeText = new StringBuilder();
        if (scopes != null) {
            for (String s : scopes) {
                if (scopeText.length() > 0) scopeText.append(' ');
                scopeText.append(s);
            }
        }
        if (scope != null && !scope.isEmpty()) {
            if (scopeText.length() > 0) scopeText.append(' ');
            scopeText.append(scope);
        }
        return "?response_type=code"
                + "&client_id=" + Uri.encode(clientId == null ? "" : clientId)
                + "&scope=" + Uri.encode(scopeText.toString())
                + "&redirect_uri=" + Uri.encode("amzn://" + packageName);
    }

    /** The string options other than the region and the request type, as "&key=value" pairs. */
    public static String buildExtras(Bundle options) {
        StringBuilder extras = new StringBuilder();
        if (options != null) {
            for (String key : options.keySet()) {
                Object value = options.get(key);
                if (value instanceof String && !key.equals(AuthParams.RequestParam.REGION.value)
                        && !key.equals("InteractiveRequestType")) {
                    extras.append('&').append(Uri.encode(key)).append('=').append(Uri.encode((String) value));
                }
            }
        }
        return extras.toString();
    }

    /** No sign-in service answers here, so a code is never turned into tokens. */
    public static void exchangeCode(String code, String clientId, String redirectUri, AuthorizeCallback callback) {
        if (callback != null) {
            callback.onError(new AuthError("Not signed in: the code cannot be exchanged", AuthError.ERROR_TYPE.ERROR_AUTHORIZATION));
        }
    }
}
