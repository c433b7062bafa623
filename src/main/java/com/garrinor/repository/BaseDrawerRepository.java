/*
 * Loads the left navigation menu into a LiveData, first asking for a cached copy and then
 * refreshing it. If the first answer came from the cache, a second request without the cache
 * directive follows. Its body is posted only when the server sends new content, so observers may
 * receive two values in a row. Both requests post null from onModelReceived.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetDataResponse;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.garrinor.utils.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BaseDrawerRepository
{
    public static MutableLiveData fetchDrawerData(HashMap queryParams, String sourceParam) {
        MutableLiveData data = new MutableLiveData();
        try {
            // The third argument passes "force_cache_response"; the refresh request further down
            // passes null in that place instead.
            Call<BaseWidgetDataResponse> response = ApiBuilder.provideMenuService(true, true).hitLeftNavApi(Util.buildRequestHeaders(queryParams, true), sourceParam, "force_cache_response");
            response.enqueue(new ResponseCallBack<BaseWidgetDataResponse>(response) {
                // The callback keeps the live data, params and source so the nested refresh
                // request can rebuild the same headers and source.
                private final MutableLiveData liveData = data;
                private final Map params = queryParams;
                private final String source = sourceParam;

                @Override
                public final void onModelReceived(BaseResponseModel responseModel) {
                    // Observers must handle a null value, which stands for no usable menu.
                    liveData.postValue(null);
                }

                @Override
                public final void onSuccessResponse(Response response) {
                    if (response != null) {
                        // Retrofit's body() is null for a non-successful HTTP status, so null can
                        // also be posted here.
                        BaseWidgetDataResponse baseWidgetDataResponse = (BaseWidgetDataResponse) response.body();
                        liveData.postValue(baseWidgetDataResponse);
                        // Data came from the cache: refresh it from the network
                        if (response.raw().cacheResponse() != null) {
                            // Same headers and source as the first call, but with no cache
                            // directive, so this request goes to the server.
                            Call<BaseWidgetDataResponse> response2 = ApiBuilder.provideMenuService(true, true).hitLeftNavApi(Util.buildRequestHeaders(params, true), source, null);
                            response2.enqueue(new ResponseCallBack<BaseWidgetDataResponse>(response2) {
                                @Override
                                public final void onModelReceived(BaseResponseModel responseModel) {
                                    liveData.postValue(null);
                                }

                                @Override
                                public final void onSuccessResponse(Response response) {
                                    if (response != null) {
                                        okhttp3.Response rawResponse = response.raw();
                                        // Only publish when the server sent changed data
                                        if (rawResponse.networkResponse() != null && rawResponse.networkResponse().code() != 304)
                                            liveData.postValue((BaseWidgetDataResponse) response.body());
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned before any response arrives; postValue later delivers values on the main
        // thread.
        return data;
    }
}
