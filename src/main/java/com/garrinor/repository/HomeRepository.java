/*
 * Wraps home-screen network calls in LiveData holders. Each LiveData-returning method builds a URL
 * and headers through Util, takes a Retrofit service from ApiBuilder, enqueues the call
 * asynchronously and returns a MutableLiveData at once; the callback fills it later with
 * postValue. In the loaders, a ResponseCallBack failure publishes null, while a
 * ResponseCallBackNew failure publishes a fresh response object holding the ErrorResponseModel.
 * Stored order and user ids are read from PrefUtil, and loadAlerts writes its result back to
 * preferences. loadHomeWidgets may post twice, first a cached body and then a network body.
 */
package com.garrinor.repository;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.BaseWidgetResponse;
import com.core.data.models.ErrorResponseModel;
import com.core.data.models.TrackOrderMapResponse;
import com.core.data.models.WidgetModel;
import com.core.data.models.alerts.BaseAlertsResponse;
import com.core.data.models.orders.TrackOrderResponse;
import com.core.data.models.widget.WidgetResponseModelNew;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.core.network.ResponseCallBackNew;
import com.core.network.apiinterface.OldProfileService;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.utils.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class HomeRepository {
    
    /*  load all widgets data  */
    public static MutableLiveData loadAllWidgets(String mFilePath) {
        // The holder goes back to the caller before the request completes, so observers start with
        // no value; postValue may be called from any thread, so the callbacks do not depend on
        // which thread delivers them.
        final MutableLiveData<BaseWidgetResponse> data = new MutableLiveData<>();
        HashMap<String, String> mHashMap = new HashMap<>();
        // Base URL, bucket and file path are joined with no separator added, so any slash between
        // them must already be present in the parts themselves.
        String mDynamicUrl = Util.getBaseUrl() + Util.getBaseBucket() + mFilePath;
        Call<BaseWidgetResponse> ghAllWidgetsCall = ApiBuilder.provideHomeService(true, true).getAllWidgets(Util.buildRequestHeaders(mHashMap, true), mDynamicUrl);
        ghAllWidgetsCall.enqueue(new ResponseCallBack<BaseWidgetResponse>(ghAllWidgetsCall) {
            @Override
            public void onModelReceived(BaseResponseModel model) {
                try {
                    data.postValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessResponse(Response response) {
                // A null response posts nothing, but a non-null response with a null body posts
                // null, just like the error path.
                if (response != null) {
                    final BaseWidgetResponse resData = (BaseWidgetResponse) response.body();
                    data.postValue(resData);
                }
            }
        });
        return data;
    }
    
    /*   Track order   */
    public static MutableLiveData trackHomeOrder(WidgetModel widget) {
        final MutableLiveData<TrackOrderResponse> data = new MutableLiveData<>();
        HashMap<String, String> mHashMap = new HashMap<>();
    
        String url;
        // With a stored last order id, the id is appended directly to the first link's href, e.g.
        // href ".../track/" and id "123" give ".../track/123"; otherwise a userId query parameter
        // is appended, empty when no user id is stored.
        if (!StringUtils.isEmpty(PrefUtil.getString(MyApplication.getInstance(), "pref_last_order_id", ""))) {
            // widget.links must be non-null and hold at least one entry, since only index 0 is
            // read.
            url = Util.buildImageUrl(widget.links.get(0).href) + PrefUtil.getString(MyApplication.getInstance(), "pref_last_order_id", "");
        } else {
            url = Util.buildImageUrl(widget.links.get(0).href) + "?userId=" + PrefUtil.getString(MyApplication.getInstance(), "user_id", "");
        }
        Call<TrackOrderResponse> call = ApiBuilder.provideHomeService(false, false).getHomeTrackOrder(Util.buildRequestHeaders(mHashMap, false), url);
        call.enqueue(new ResponseCallBack<TrackOrderResponse>(call) {
            @Override
            public void onModelReceived(BaseResponseModel model) {
                try {
                    data.postValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessResponse(Response response) {
                if (response != null) {
                    final TrackOrderResponse resData = (TrackOrderResponse) response.body();
                    data.postValue(resData);
                }
            }
        });
        return data;
    }
    
    /*  Get widget data from server  */
    public static MutableLiveData loadHomeWidgets(String apiEndPoint) {
        final MutableLiveData<WidgetResponseModelNew> data = new MutableLiveData<>();
    
        final HashMap<String, String> headers = new HashMap<>();
        // headers is final so the nested refresh request below can reuse the same map.
        headers.put("WidgetRnRA", "false");
        // The first request passes the cache-forcing value as its last argument; the second
        // request further down passes null in its place.
        Call<WidgetResponseModelNew> mWidgetCall = ApiBuilder.provideHomeService(true, true).getHomeWidgetsFromServer(Util.buildRequestHeaders(headers, true), apiEndPoint, "force_cache_response");
        mWidgetCall.enqueue(new ResponseCallBack<WidgetResponseModelNew>(mWidgetCall) {
            @Override
            public void onModelReceived(BaseResponseModel model) {
                try {
                    data.postValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        
            @Override
            public void onSuccessResponse(Response response) {
                if (response != null) {
                    final WidgetResponseModelNew widgetResponse = (WidgetResponseModelNew) response.body();
                    data.postValue(widgetResponse);
                
                    // When the raw OkHttp response has a cache response attached, its body has
                    // already been posted, and a second request is sent to refresh from the
                    // network; a response without one triggers no second call.
                    if (response.raw().cacheResponse() != null) {
                        // Retro-fit Network call
                        Call<WidgetResponseModelNew> mWidgetCall1 = ApiBuilder.provideHomeService(true, true).getHomeWidgetsFromServer(Util.buildRequestHeaders(headers, true), apiEndPoint, null);
                        mWidgetCall1.enqueue(new ResponseCallBack<WidgetResponseModelNew>(mWidgetCall1) {
                            @Override
                            public void onModelReceived(BaseResponseModel model) {
                                try {
                                    data.postValue(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        
                            @Override
                            public void onSuccessResponse(Response response) {
                                // Only responses that reached the network count; a 304 Not
                                // Modified means the cached body already posted is current, so
                                // nothing is re-posted, while any other code posts the new body
                                // over it. An error here posts null, replacing the cached value.
                                if (response != null && response.raw().networkResponse() != null) {
                                    if (response.raw().networkResponse().code() != 304) {
                                        WidgetResponseModelNew widgetResponse1 = (WidgetResponseModelNew) response.body();
                                        data.postValue(widgetResponse1);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        return data;
    }
    
    /*  Get Track Order map data  */
    public static MutableLiveData trackOrderOnMap(long orderId, String discountSource, String locationId) {
        final MutableLiveData<TrackOrderMapResponse> data = new MutableLiveData<>();
    
        // String.replace swaps every "xxx" for the location id and every "yyy" for the discount
        // source, then the order id is appended as decimal text, e.g. ".../xxx/yyy/" with "L1",
        // "APP", 42 becomes ".../L1/APP/42".
        String realUrl = Constants.trackOrderMapUrl.replace("xxx", locationId);
        realUrl = realUrl.replace("yyy", discountSource);
        realUrl += orderId;
    
        OldProfileService mService = ApiBuilder.createService(OldProfileService.class, false, false);
        Call<TrackOrderMapResponse> mTrackOrderMapCall = mService.getTrackOnMap(Util.buildRequestHeaders(null, false), realUrl);
        mTrackOrderMapCall.enqueue(new ResponseCallBackNew<TrackOrderMapResponse>(mTrackOrderMapCall) {
            @Override
            public void onSuccessResponse(Response response) {
                // No null check is made on response here, unlike the ResponseCallBack handlers in
                // this class.
                TrackOrderMapResponse mTrackOrderResponse = (TrackOrderMapResponse) response.body();
                data.postValue(mTrackOrderResponse);
            }
        
            @Override
            public void onErrorModelReceived(ErrorResponseModel errorResponseModel) {
                try {
                    // The error is wrapped in an otherwise empty response object, so observers get
                    // one type and tell failure from success by checking errorResponseModel.
                    TrackOrderMapResponse mResponse = new TrackOrderMapResponse();
                    mResponse.errorResponseModel = errorResponseModel;
                    data.postValue(mResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return data;
    }
    
    
    /* call Track Order Status api to get Status data  */
    public static MutableLiveData loadTrackOrderStatus(String orderId) {
        final MutableLiveData<TrackOrderResponse> data = new MutableLiveData<>();
        // Every "xxx" in the status template is replaced by the order id.
        String mBaseUrl = Constants.trackOrderStatusUrl.replace("xxx", orderId);
        OldProfileService mService = ApiBuilder.createService(OldProfileService.class, false, false);
        HashMap<String, String> mHashMap = new HashMap<>();
        Call<TrackOrderResponse> mTrackOrderStatusCall = mService.getTrackOrderStatus(Util.buildRequestHeaders(mHashMap, false), mBaseUrl);
        mTrackOrderStatusCall.enqueue(new ResponseCallBackNew<TrackOrderResponse>(mTrackOrderStatusCall) {
            @Override
            public void onSuccessResponse(Response response) {
                TrackOrderResponse mTrackOrderResponse = (TrackOrderResponse) response.body();
                data.postValue(mTrackOrderResponse);
            }
        
            @Override
            public void onErrorModelReceived(ErrorResponseModel errorResponseModel) {
                try {
                    TrackOrderResponse mResponse = new TrackOrderResponse();
                    mResponse.errorResponseModel = errorResponseModel;
                    data.postValue(mResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        });
        return data;
    }
    
    /*  Load Alerts  */
    public static MutableLiveData loadAlerts() {
        final MutableLiveData<BaseAlertsResponse> data = new MutableLiveData<>();
        // The stored user id is appended as a query parameter, or an empty value when none is
        // saved.
        String alertUrl = Constants.alertUrl + "?userId=" + PrefUtil.getString(MyApplication.getInstance(), "user_id", "");
        Call<BaseAlertsResponse> call = ApiBuilder.provideHomeService(false, false).hitGetAlertAPI(Util.buildRequestHeaders(new HashMap<>(), false), alertUrl);
        call.enqueue(new ResponseCallBack<BaseAlertsResponse>(call) {
            @Override
            public void onModelReceived(BaseResponseModel model) {
                try {
                    data.postValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessResponse(Response response) {
                if (response != null) {
                    // cache the alerts response before publishing it
                    PrefUtil.putString(MyApplication.getInstance(), "pref_alert_response", new Gson().toJson(response.body()));
                    data.postValue((BaseAlertsResponse) response.body());
                }
            }
        });
        return data;
    }
    
    /*   Log order status  */
    public static void logOrderStatus(String storeId, String orderId, String status) {
    
        // addProperty stores a null argument as JSON null rather than omitting the key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("store_id", storeId);
        jsonObject.addProperty("order_id", orderId);
        jsonObject.addProperty("order_status", status);
        
        OldProfileService mService = ApiBuilder.createService(OldProfileService.class, false, false);
        HashMap<String, String> mHashMap = new HashMap<>();
        Call<BaseResponseModel> mStatusCycleCall = mService.logStatus(Util.buildRequestHeaders(mHashMap, false), jsonObject, Constants.logStatusUrl);
        // Both handlers are empty, so the caller gets no result and any failure of the logging
        // call goes unnoticed.
        mStatusCycleCall.enqueue(new ResponseCallBack<BaseResponseModel>(mStatusCycleCall) {
            @Override
            public void onSuccessResponse(Response response) {
            }
        
            @Override
            public void onModelReceived(BaseResponseModel response) {
            }
        });
    }

}
