/*
 * OkHttp interceptor that first rewrites the URL and then chooses a cache policy. A literal
 * "$storeId" in the URL is replaced by the stored store id when one exists. With cacheEnabled set,
 * requests tagged "force_cache_response" and every request made while offline accept cached
 * responses up to 365 days stale. Online requests that get a 400–598 code are repeated against the
 * cache when retryOnServerError is set. With caching off, the request passes through after the
 * rewrite.
 */
package com.core.network;

import android.content.Context;

import com.core.extensions.ContextExtensionKt;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterCepter implements Interceptor {
    /**
     * Must be set before the first request; the store id lookup and the network check both read
     * it.
     */
    public Context context;
    public boolean retryOnServerError = false;
    public boolean cacheEnabled;
    public boolean signInRequired;
    public boolean isForceTimeOutEnable;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request addStoreIdRequest = chain.request();
        String url = addStoreIdRequest.url().toString();
        if (!StringUtils.isEmpty(url)) {
            // The store id is read from preferences on each request. If it is empty the
            // placeholder is left in the URL unchanged.
            if (url.contains("$storeId") && !StringUtils.isEmpty(PrefUtil.getString(context, "store_id", ""))) {
                HttpUrl modifiedUrl = HttpUrl.parse(url.replace("$storeId", PrefUtil.getString(context, "store_id", "")));
                addStoreIdRequest = addStoreIdRequest.newBuilder().url(modifiedUrl).build();
            }
        }
        Request requestWithStoreId = addStoreIdRequest;

        Response response;
        if (cacheEnabled) {
            // Reads the String tag that Retrofit attaches from an @Tag parameter; the match
            // ignores case.
            if (addStoreIdRequest.tag(String.class) != null && "force_cache_response".equalsIgnoreCase(addStoreIdRequest.tag(String.class))) {
                // FORCE cache access for a request. retrofit call: required cache
                Request forceCacheRequest = requestWithStoreId.newBuilder().cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build()).build();
                return chain.proceed(forceCacheRequest);
            } else {
                if (ContextExtensionKt.isNetworkAvailable(context)) {
                    response = chain.proceed(requestWithStoreId);
                    // The upper bound excludes 599, so the cache retry covers 400 through 598; 599
                    // and non-error codes return the network response as is.
                    if (retryOnServerError && response.code() >= 400 && response.code() < 599) {
                        Request forceCacheRequest = requestWithStoreId.newBuilder().cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build()).build();
                        // The first response is closed before proceeding again; OkHttp will not
                        // let an interceptor make a second call on the chain while the previous
                        // response is still open.
                        response.close();
                        response = chain.proceed(forceCacheRequest);
                    }
                } else {
                    // force cache in case of NO internet available. retrofit call: required cache
                    Request forceCacheRequest = requestWithStoreId.newBuilder().cacheControl(new CacheControl.Builder().maxStale(365, TimeUnit.DAYS).build()).build();
                    // Offline requests go straight to the cache policy and skip the server-error
                    // check.
                    return chain.proceed(forceCacheRequest);
                }

            }
        } else {
            // With caching off, only the store id rewrite applies; tags and network state are
            // ignored.
            response = chain.proceed(requestWithStoreId);
        }
        return response;
    }
}
