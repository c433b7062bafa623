/*
 * Builds the browser URL for an OAuth2 authorize request and sends the browser's redirect back to
 * WebResponseHandler. The constructor stores its inputs and, when it wraps an AuthorizeRequest,
 * tags the options with an interactive request type. getAuthorizationUrl then reads those same
 * options for an optional region and for the query and extra parameters. handleRedirect passes the
 * stored scopes and callback on, and asks for access tokens only when a wrapped request exists.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class OAuthAuthorizeRequest extends AuthorizeRequestBase {
    public final String clientId;
    public final String[] scopes;
    public final Bundle options;
    public final AuthorizeConfig authConfig;
    public final AuthorizeCallback callback;

    public OAuthAuthorizeRequest(AuthorizeRequest authorizeRequest, String clientId, String[] scopes,
                                 Bundle options, AuthorizeConfig authorizeConfig, AuthorizeCallback authorizeCallback) {
        super(authorizeRequest);
        this.clientId = clientId;
        this.scopes = scopes;
        this.options = options;
        this.authConfig = authorizeConfig;
        this.callback = authorizeCallback;

        // The key is written into the caller's own Bundle, which is stored rather than copied.
        // This means options must be non-null whenever a request is given.
        if (authorizeRequest != null) {
            options.putString("InteractiveRequestType", "com.amazon.identity.auth.device.authorization.request.authorize");
        }
    }

    @Override
    public final String getAuthorizationUrl(Context context) throws AuthError {
        String packageName = context.getPackageName();
        String clientId = this.clientId;
        String[] scopes = this.scopes;
        String scope = this.scope;
        Bundle options = this.options;
        AuthorizeConfig authConfig = this.authConfig;

        try {
            // The region is overridden only when the options carry the region key. Otherwise the
            // builder keeps whatever it chooses from the context and config.
            RegionalUrlBuilder regionalUrlBuilder = new RegionalUrlBuilder(context, authConfig);
            regionalUrlBuilder.flowType = FlowType.AUTHORIZATION;
            AuthParams.RequestParam regionParam = AuthParams.RequestParam.REGION;
            if (options.containsKey(regionParam.value)) {
                regionalUrlBuilder.region = RegionResolver.resolve(options.getString(regionParam.value));
            }
            String query = AuthUrlHelper.buildQuery(context, packageName, clientId, scopes, scope, options);
            String baseUrl = regionalUrlBuilder.buildBaseUrl();
            // Locale.toString gives a form such as "en_US", so this yields "&language=en_US".
            String language = "&language=" + Locale.getDefault().toString();
            String fullUrl = baseUrl + "/ap/oa" + query + language + AuthUrlHelper.buildExtras(options);
            // Parsing into a URL only validates the string; the returned text is the same
            // concatenation.
            URL url = new URL(fullUrl);
            String urlString = url.toString();
            String logMessage = "Generating OAUTH2 URL";
            String details = "url=" + urlString;
            AuthLogger.log("n", logMessage, details, null);
            return urlString;
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown as an AuthError of type ERROR_BAD_PARAM, so callers
            // handle a single exception type.
            AuthError.ERROR_TYPE type = AuthError.ERROR_TYPE.ERROR_BAD_PARAM;
            AuthError error = new AuthError("MalformedURLException", e, type);
            throw error;
        }
    }

    @Override
    public final void handleRedirect(Context context, Uri uri) {
        // Access tokens are requested only when this object wraps an AuthorizeRequest.
        boolean isInteractive = (this.request != null);
        WebResponseHandler.handleResponse(context, uri, this.scopes, isInteractive, this.callback);
    }
}
