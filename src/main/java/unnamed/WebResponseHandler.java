/*
 * Parses the OAuth2 redirect URI and sends the outcome down one of three paths. A response with a
 * cause id goes straight to the callback. A response flagged for the authorization code is
 * exchanged through AuthUrlHelper. Any other response starts an AuthorizeTask on the shared
 * executor. An AuthError raised synchronously inside the try is reported through onError.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public final class WebResponseHandler {
    public static void handleResponse(Context context, Uri uri, String[] scopes, boolean returnAccessToken, AuthorizeCallback callback) {
        String logMessage = "Received response from WebBroswer for OAuth2 flow";
        String uriString = uri.toString();
        String details = "response=" + uriString;
        AuthLogger.log("q", logMessage, details, null);

        try {
            Bundle result = ResponseParser.parse(uri, scopes);

            String causeIdKey = AuthParams.ResponseParam.CAUSE_ID.value;
            // A cause id means the bundle is passed to the callback unchanged and no token
            // handling happens.
            if (result.containsKey(causeIdKey)) {
                callback.onResult(result);
                return;
            }

            String getAuthCodeKey = AuthParams.ResponseParam.GET_AUTH_CODE.value;
            // When the flag is absent it counts as false, so the token path below is the default.
            boolean useAuthorizationCodeFlow = result.getBoolean(getAuthCodeKey, false);

            if (useAuthorizationCodeFlow) {
                // Exchange the returned authorization code instead of reading tokens from the response
                String clientId = AppInfoProvider.getAppInfo(context).clientId;
                String redirectUri = "amzn://" + context.getPackageName();
                String code = result.getString("code");
                AuthUrlHelper.exchangeCode(code, clientId, redirectUri, callback);
                return;
            }

            Bundle options = new Bundle();
            String returnAccessTokenKey = AuthParams.RequestParam.RETURN_ACCESS_TOKEN.value;
            // The flag comes from handleRedirect and tells the task whether to return an access
            // token.
            options.putBoolean(returnAccessTokenKey, returnAccessToken);

            AuthUrlHelper authUrlHelper = new AuthUrlHelper();
            if (AppInfoHolder.instance == null) {
                AppInfoHolder.instance = new AppInfoHolder();
            }
            String clientId = AppInfoHolder.instance.clientId;
            String packageName = context.getPackageName();
            ResultHolder resultHolder = new ResultHolder();
            TokenCollector tokenCollector = new TokenCollector();
            CallbackAdapter callbackAdapter = new CallbackAdapter(callback);

            // The task runs asynchronously, so this method returns before the callback fires.
            ExecutorHolder.executor.execute(new AuthorizeTask(
                callbackAdapter, context, result, options,
                resultHolder, tokenCollector, packageName, clientId, authUrlHelper
            ));

        } catch (AuthError e) {
            // When there is no callback, the error is dropped.
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
