// Stand-in for the sign-in helpers (Login with Amazon, no registry serves it) that unnamed/*.java
// call in their own package. Nobody can sign in here: every flow ends "not signed in".
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;

/** A sign-in request: the URL that starts it and the handling of the browser's redirect. */
public abstract class AuthorizeRequestBase {
    public final AuthorizeRequest request;
    /** Extra scope text added to the query, if any. */
    public String scope;

    protected AuthorizeRequestBase(AuthorizeRequest request) {
        this.request = request;
    }

    public abstract String getAuthorizationUrl(Context context) throws AuthError;

    public abstract void handleRedirect(Context context, Uri uri);
}
