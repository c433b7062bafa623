/*
 * Handles OkHttp authentication challenges by refreshing the stored session and resending the
 * request, or by ending the session when that fails. authenticate skips requests tagged for
 * refresh or password login. It then uses isTokenRejected to check that the failed request carried
 * the stored token, refreshes either the anonymous session or the login token with a blocking
 * call, and uses buildRetryRequest to copy the request with fresh headers and cart id. Session
 * values live in PrefUtil preferences and are shared by addAuthHeaders and the save methods. The
 * headersPending flag links buildRetryRequest to the next isTokenRejected call.
 */
package com.core.network;

import android.content.Context;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.login.BaseAnonymousAuthResponse;
import com.core.data.models.login.BaseLoginResponse;
import com.core.extensions.ContextExtensionKt;
import com.core.network.apiinterface.CommonService;
import com.core.network.constants.nextgen.NextGenNetworkConstants;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import okio.Buffer;

import retrofit2.Call;

public class ResponseAuthenticator implements Authenticator {

    /**
     * There is one shared instance. It keeps the context passed to the first getInstance call, and
     * later calls ignore their argument.
     */
    public static ResponseAuthenticator instance;

    public Context context;
    /**
     * Set to true by buildRetryRequest and cleared by the next isTokenRejected call, which then
     * compares headers rebuilt from storage.
     */
    public Boolean headersPending;

    public static synchronized ResponseAuthenticator getInstance(Context context) {
        // The class lock stops concurrent first calls from creating two instances.
        if (instance == null) {
            instance = new ResponseAuthenticator();
            instance.context = context;
            instance.headersPending = false;
        }
        return instance;
    }

    @Override
    public final Request authenticate(Route route, Response response) {

        // The refresh calls below pass "autherized" to the service. A challenged request with that
        // tag ends the session instead of starting another refresh, which would go round again.
        if ("autherized".equalsIgnoreCase(response.request().tag(String.class))) {
            logout();
            return null;
        }
        // A failed password login gets no retry and keeps the current session, so the caller sees
        // the 401.
        if ("login_with_password".equalsIgnoreCase(response.request().tag(String.class))) {
            return null;
        }

        // The instance lock makes concurrent challenges check, refresh and rebuild one at a time,
        // so each sees the preferences and headersPending left by the one before.
        synchronized (this) {

            if (!isTokenRejected(response)) {
                logout();
                return null;
            }

            // The stored is_login flag picks the path: false refreshes the anonymous session by
            // user id, and true refreshes the login token.
            final boolean isLoggedIn = PrefUtil.getBoolean(context, "is_login", false);

            try {
                if (!isLoggedIn) {
                    boolean refreshed = refreshAnonymousSession();
                    if (!refreshed) {
                        logout();
                        return null;
                    }
                } else {
                    boolean refreshed = refreshLoginToken();
                    if (!refreshed) {
                        logout();
                        return null;
                    }
                }

            } catch (Exception e) {
                // Any exception from a refresh, such as a null field in the reply, ends the
                // session the same way as a refused refresh.
                logout();
                return null;
            }

            // OkHttp sends the returned request; each null returned above hands the original 401
            // back to the caller.
            return buildRetryRequest(response);
        }
    }

    // True when the failed request carried the stored auth token; right after a retry request
    // was built, the headers are rebuilt from the stored values for the comparison
    public final boolean isTokenRejected(Response response) {
        String oldToken = PrefUtil.getString(context, "auth_token", "");
        boolean shouldRetry;
        // After a retry was built, the headers are rebuilt from storage. A first answer is retried
        // whenever a stored token exists; a retry's own 401 (it has a prior response) only when
        // it did not carry the stored token.
        if (headersPending) {
            Request.Builder builder = response.request().newBuilder();
            addAuthHeaders(builder);
            String newToken = builder.build().header("authToken");
            // Cleared here, so only the first check after a retry uses the rebuilt headers.
            headersPending = false;
            // Example: the stored token is T2, and a retry that carried T2 fails again with a
            // prior response. The rebuilt T2 equals the sent header, so the result is false and
            // authenticate logs out.
            shouldRetry = !StringUtils.isEmpty(newToken) && (response.priorResponse() == null || !newToken.equalsIgnoreCase(response.request().header("authToken")));
        } else {
            String newToken = response.request().header("authToken");
            // Example: the stored token is T1 and the request sent T1, so the result is true. If
            // another refresh has already stored T2, the sent T1 no longer matches, and false
            // leads to logout.
            shouldRetry = !StringUtils.isEmpty(oldToken) && !StringUtils.isEmpty(newToken) && newToken.equalsIgnoreCase(oldToken);
        }
        return shouldRetry;
    }

    /**
     * Marks a forced logout and a cart change, clears the session, starts a new anonymous session
     * in the background, then tells the registered listener that authentication is needed.
     */
    public final void logout() {
        Context c = context;
        try {
            PrefUtil.putBoolean(c, "pref_force_logout", true);
            PrefUtil.putBoolean(c, "pref_cart_change", true);
            PrefUtil.clearSession(c);
            // The call is only enqueued, so the listener below runs before the new anonymous
            // session is stored.
            requestAnonymousAuth();
            AuthHandlerListener listener = AuthHandlerManager.listener;
            Objects.requireNonNull(listener);
            listener.onAuthRequired();
        } catch (Exception e) {
            // If anything above throws, the flags and the clearing are repeated without the
            // anonymous request, and the listener is still told. A null listener throws a
            // NullPointerException out of this catch.
            PrefUtil.putBoolean(c, "pref_force_logout", true);
            PrefUtil.putBoolean(c, "pref_cart_change", true);
            PrefUtil.clearSession(c);
            AuthHandlerListener listener = AuthHandlerManager.listener;
            Objects.requireNonNull(listener);
            listener.onAuthRequired();
        }
    }

    public final void requestAnonymousAuth() {
        try {
            // Without a network nothing is sent and the stored session stays cleared.
            if (ContextExtensionKt.isNetworkAvailable(context)) {

                HashMap<String, String> message = new HashMap<>();
                String apiKey = NextGenNetworkConstants.getApiKey();

                message.put("api_key", apiKey);

                JsonObject params = new JsonObject();
                // The anonymous auth body carries blank mobile and password fields; only the API
                // key header identifies the caller.
                params.addProperty("mobile", "");
                params.addProperty("password", "");

                CommonService service = ApiBuilder.provideCommonService();

                NextGenNetworkHelper.addHeaders(message);
                Call<BaseAnonymousAuthResponse> call = service.getAnonymousAuth(params, message, NextGenNetworkConstants.NextGenApiEndPoints.anonymousAuthUrl);
                call.enqueue(new ResponseCallBack<BaseAnonymousAuthResponse>(call) {
                    @Override
                    public final void onModelReceived(BaseResponseModel model) {

                    }

                    @Override
                    public final void onSuccessResponse(retrofit2.Response response) {
                        // The reply is stored under the same keys as saveAnonymousSession. A
                        // missing body or missing credentials throws, and the catch only prints
                        // it.
                        if (response != null) {
                            try {
                                BaseAnonymousAuthResponse anonymousAuthResponse = (BaseAnonymousAuthResponse) response.body();
                                PrefUtil.putString(context, "user_id", anonymousAuthResponse.getUserId());
                                PrefUtil.putBoolean(context, "is_login", false);
                                PrefUtil.putString(context, "auth_token", anonymousAuthResponse.getCredentials().getAccessKeyId());
                                PrefUtil.putString(context, "refresh_token", anonymousAuthResponse.getCredentials().getSessionToken());
                                PrefUtil.putString(context, "secret_key", anonymousAuthResponse.getCredentials().getSecretKey());
                                PrefUtil.putString(context, "pref_cart_id", anonymousAuthResponse.getCartId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the anonymous session with a blocking call by stored user id, on the thread
     * handling the challenge. With no user id stored there is nothing to refresh, so it returns
     * false.
     */
    public final boolean refreshAnonymousSession() {
        String userId = PrefUtil.getString(context, "user_id", "");
        if (StringUtils.isEmpty(userId)) {
            return false;
        }

        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);

        CommonService service = ApiBuilder.provideCommonService();
        HashMap<String, String> headers = new HashMap<>();
        NextGenNetworkHelper.addHeaders(headers);
        Call<BaseAnonymousAuthResponse> call = service.getAnonymsRefreshToken(params, headers, NextGenNetworkConstants.NextGenApiEndPoints.refreshAnonymousTokenUrl, "autherized");
        try {
            retrofit2.Response response = call.execute();
            // Success needs a 2xx status, a body and a user id in that body; anything else returns
            // false and leads to logout.
            if (response.raw().isSuccessful() && response.body() != null) {
                BaseAnonymousAuthResponse anonymousAuthResponse = (BaseAnonymousAuthResponse) response.body();
                if (anonymousAuthResponse.getUserId() != null) {
                    saveAnonymousSession(anonymousAuthResponse);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            // Only network IOExceptions are caught here; other exceptions reach the catch in
            // authenticate.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Refreshes a logged-in session with a blocking call using the stored refresh token. With no
     * token stored it returns false without any request.
     */
    public final boolean refreshLoginToken() {
        String refreshToken = PrefUtil.getString(context, "refresh_token", "");
        if (StringUtils.isEmpty(refreshToken)) {
            return false;
        }

        JsonObject params = new JsonObject();
        params.addProperty("refreshToken", refreshToken);

        CommonService service = ApiBuilder.provideCommonService();
        HashMap<String, String> headers = new HashMap<>();
        NextGenNetworkHelper.addHeaders(headers);
        Call<BaseLoginResponse> call = service.getRefreshToken(params, headers, NextGenNetworkConstants.NextGenApiEndPoints.refreshTokenUrl, "autherized");
        try {
            retrofit2.Response<BaseLoginResponse> response = call.execute();
            // attributes must be present because saveLoginSession reads every profile field from
            // it.
            if (response.raw().isSuccessful() && response.body() != null && response.body().attributes != null) {
                saveLoginSession(response.body());
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final Request buildRetryRequest(Response response) {
        // This is set before the null check, so even a null response makes the next
        // isTokenRejected call rebuild headers from storage.
        headersPending = true;
        Context c = context;
        String oldCartId = PrefUtil.getString(c, "pref_cart_id", "");

        if (response == null) {
            return null;
        }

        String oldToken = PrefUtil.getString(c, "auth_token", "");
        StringUtils.isEmpty(oldToken);

        Request.Builder builder = response.request().newBuilder();
        // Request.Builder.header replaces any existing value, so the stale authToken and userId
        // are overwritten, not sent twice. Empty stored values leave the original header in place.
        addAuthHeaders(builder);
        String urlString = response.request().url().toString();

        String newCartId = PrefUtil.getString(c, "pref_cart_id", "");
        if (!StringUtils.isEmpty(newCartId)) {
            try {
                // ".../cart/abc/items", ".../cart/abc?x=1" and ".../cart/abc" all give "abc", and
                // only the segment after "cart/" is replaced. A URL without "cart/" throws here and
                // stays as is.
                String cartSegment = urlString.split("cart/")[1];
                String oldCartLatestId = cartSegment.split("[/?#]")[0];
                int idStart = urlString.indexOf("cart/") + "cart/".length();
                urlString = urlString.substring(0, idStart) + newCartId + urlString.substring(idStart + oldCartLatestId.length());
            } catch (Exception e) {

            }
        }

        // A URL that OkHttp cannot parse after the cart edit drops the retry, and the 401 goes
        // back to the caller.
        HttpUrl httpUrl = HttpUrl.parse(urlString);
        if (httpUrl == null) {
            return null;
        }

        RequestBody body = response.request().body();
        String requestBody = "";
        // The body is copied into a buffer to read it as UTF-8 text. A body that fails to write
        // leaves requestBody empty, and the original body is then reused unchanged.
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                requestBody = buffer.readUtf8();
            }
        } catch (IOException ignored) {
        }

        // If it's not a valid JSON, then the below code will fail and the catch() method will execute
        if (!StringUtils.isEmpty(requestBody)) {
            try {

                JsonElement requestEl = JsonParser.parseString(requestBody);
                JsonObject requestObject = requestEl.getAsJsonObject();

                // Only a JSON object body that already has cartId is rewritten, and only when a
                // cart id is stored. For example, {"cartId":"a","qty":1} becomes
                // {"cartId":"<stored>","qty":1}. Arrays and other values throw in getAsJsonObject,
                // and the catch only prints the error.
                if (requestObject != null && requestObject.has("cartId") && !StringUtils.isEmpty(oldCartId)) {
                    requestObject.addProperty("cartId", oldCartId);
                    RequestBody newBody = RequestBody.create(response.request().body().contentType(), new Gson().toJson(requestObject));
                    // Rebuilt with the original method and content type.
                    return builder.method(response.request().method(), newBody).url(httpUrl).build();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // In the fallback the builder keeps the original method and body from newBuilder, and only
        // the headers and URL change.
        return builder.url(httpUrl).build();
    }

    /**
     * Stores an anonymous reply under the same keys as requestAnonymousAuth's callback. Setting
     * is_login to false sends later refreshes and headers down the anonymous path. Null
     * credentials throw after user_id and is_login are already written.
     */
    public final void saveAnonymousSession(BaseAnonymousAuthResponse response) {
        Context c = context;
        PrefUtil.putString(c, "user_id", response.getUserId());
        PrefUtil.putBoolean(c, "is_login", false);
        PrefUtil.putString(c, "auth_token", response.getCredentials().getAccessKeyId());
        PrefUtil.putString(c, "refresh_token", response.getCredentials().getSessionToken());
        PrefUtil.putString(c, "secret_key", response.getCredentials().getSecretKey());
        PrefUtil.putString(c, "pref_cart_id", response.getCartId());
    }

    /**
     * The address copies of mobile, email and the names get the same values as the profile keys.
     * frequency is written only when present; otherwise any older stored value stays.
     */
    public final void saveLoginSession(BaseLoginResponse response) {
        Context c = context;
        PrefUtil.putBoolean(c, "is_login", true);
        PrefUtil.putBoolean(c, "pref_is_home_load", true);
        PrefUtil.putString(c, "user_id", response.attributes.userId);
        PrefUtil.putString(c, "pref_cart_id", response.attributes.cartId);
        PrefUtil.putString(c, "pref_user_mobile", response.attributes.mobile);
        PrefUtil.putString(c, "pref_email", response.attributes.email);
        PrefUtil.putString(c, "pref_first_name", response.attributes.firstName);
        PrefUtil.putString(c, "pref_last_name", response.attributes.lastName);
        PrefUtil.putString(c, "pref_user_mobile_address", response.attributes.mobile);
        PrefUtil.putString(c, "pref_email_address", response.attributes.email);
        PrefUtil.putString(c, "pref_first_name_address", response.attributes.firstName);
        PrefUtil.putString(c, "pref_last_name_address", response.attributes.lastName);
        if (response.attributes.frequency != null) {
            PrefUtil.putString(c, "pref_user_order_frequency", response.attributes.frequency);
        }

        // Tokens are replaced only when credentials come back. Without them the old tokens stay,
        // while is_login is already true.
        if (response.credentials != null) {
            // A null access token throws a NullPointerException before either token is written,
            // and authenticate turns that into logout.
            Objects.requireNonNull(response.credentials.getAccessToken());
            PrefUtil.putString(c, "auth_token", response.credentials.getAccessToken());
            PrefUtil.putString(c, "refresh_token", response.credentials.getRefreshToken());
        }
    }

    /**
     * Copies the stored session values into headers and skips empty ones. Logged-in sessions add
     * the mobile number. Anonymous sessions add accesskeyid, which is the same stored value as
     * authToken, plus the secret key and sessiontoken, which is read from refresh_token.
     */
    public final void addAuthHeaders(Request.Builder builder) {
        Context c = context;
        String oldToken = PrefUtil.getString(c, "auth_token", "");
        if (!StringUtils.isEmpty(oldToken)) {
            builder.header("authToken", oldToken);
        }
        String oldUserId = PrefUtil.getString(c, "user_id", "");
        if (!StringUtils.isEmpty(oldUserId)) {
            builder.header("userId", oldUserId);
        }

        if (PrefUtil.getBoolean(c, "is_login", false)) {
            String oldMobile = PrefUtil.getString(c, "pref_user_mobile", "");
            if (!StringUtils.isEmpty(oldMobile)) {
                builder.header("mobile", oldMobile);
            }
        } else {
            if (!StringUtils.isEmpty(oldToken)) {
                builder.header("accesskeyid", oldToken);
            }

            String oldSecretKey = PrefUtil.getString(c, "secret_key", "");
            if (!StringUtils.isEmpty(oldSecretKey)) {
                builder.header("secretkey", oldSecretKey);
            }

            String oldRefreshToken = PrefUtil.getString(c, "refresh_token", "");
            if (!StringUtils.isEmpty(oldRefreshToken)) {
                builder.header("sessiontoken", oldRefreshToken);
            }
        }
    }
}
