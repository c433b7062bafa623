// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

/** Reads the browser's redirect: its query values, or the error it names. */
public final class ResponseParser {
    public static Bundle parse(Uri uri, String[] scopes) throws AuthError {
        String error = uri.getQueryParameter("error");
        if (error != null) {
            String description = uri.getQueryParameter("error_description");
            throw new AuthError(description == null ? error : description, AuthError.ERROR_TYPE.ERROR_AUTHORIZATION);
        }
        Bundle result = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            result.putString(name, uri.getQueryParameter(name));
        }
        if (scopes != null) {
            result.putStringArray("scopes", scopes);
        }
        return result;
    }
}
