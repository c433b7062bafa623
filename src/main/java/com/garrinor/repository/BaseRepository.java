/*
 * Wraps two network calls that deliver their results through LiveData: resolving a deeplink into
 * an action model, and submitting an Amazon Pay payment for the stored order transaction. Each
 * method returns its LiveData at once and fills it later from the response callback. The context
 * field is read by the network check and the preference lookup, so it needs to be set before
 * either call.
 */
package com.garrinor.repository;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.DeeplinkModel;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.core.network.apiinterface.BaseService;
import com.core.preferances.PrefUtil;
import com.google.gson.JsonParser;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.utils.Util;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Response;

public class BaseRepository {
    /**
     * Must be assigned before either method runs; it is used for the connectivity check and for
     * reading the stored transaction id.
     */
    public Context context;

    public final MutableLiveData fetchDeepLink(String deeplink) {
        MutableLiveData data = new MutableLiveData();
        try {
            // Encoding turns characters such as "&", "?" or "/" into percent escapes, so the link
            // fits into the action URL as one value. For example, "a b" becomes "a+b".
            String strSubUrl = URLEncoder.encode(deeplink, "utf-8");
            // String.replace swaps every "xxx" in the template for the encoded link.
            String strUrl = Constants.DEEPLINK_ACTION_URL.replace("xxx", strSubUrl);
            // When there is no network, null is posted at once and no request is made.
            if (Util.isNetworkAvailable(context)) {
                Call<DeeplinkModel> response = ((BaseService) ApiBuilder.createService(BaseService.class, false, false)).getDeepLinkAction(Util.buildRequestHeaders(null, false), strUrl);
                response.enqueue(new ResponseCallBack<DeeplinkModel>(response) {
                    private final MutableLiveData liveData = data;

                    @Override
                    public final void onModelReceived(BaseResponseModel responseModel) {
                        try {
                            // Observers receive null for this callback, just as they do when
                            // offline.
                            liveData.postValue(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onSuccessResponse(Response response) {
                        if (response != null) {
                            DeeplinkModel deeplinkModel = (DeeplinkModel) response.body();
                            liveData.postValue(deeplinkModel);
                        }
                    }
                });
            } else
                data.postValue(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public final MutableLiveData submitAmazonPayment(Intent data) {
        MutableLiveData data2 = new MutableLiveData();
        try {
            if (data != null && data.getExtras() != null) {
                String transactionId = data.getStringExtra("ordertransactionid");
                String payment_method = data.getStringExtra("payment_method");
                String bank_id = data.getStringExtra("bank_id");
                String itemcode = data.getStringExtra("item_code");
                boolean isRedeemWallet = data.getBooleanExtra("is_redeem_garrinor_wallet", false);
            }

            String url = Constants.AMAZON_PAY_URL;
            // The order id comes from preferences saved earlier, not from the intent. A missing
            // key leaves an empty id in the URL.
            String postUrl = url.replace("xxx", PrefUtil.getString(context, "ordertransactionid", ""));

            // The request body is the application's jsonConfig, parsed from its string form back
            // into a JSON object.
            Call<BaseResponseModel> response = ((BaseService) ApiBuilder.createService(BaseService.class, false, false)).payByAmazon(new JsonParser().parse(MyApplication.getInstance().jsonConfig.toString()).getAsJsonObject(), postUrl);
            response.enqueue(new ResponseCallBack<BaseResponseModel>(response) {
                private final MutableLiveData liveData = data2;

                @Override
                public final void onModelReceived(BaseResponseModel responseModel) {
                    try {
                        // Unlike fetchDeepLink, this callback passes the received model on instead
                        // of null, so observers can read its content.
                        liveData.postValue(responseModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onSuccessResponse(Response response) {
                    if (response != null) {
                        BaseResponseModel baseResponseModel = (BaseResponseModel) response.body();
                        // A non-successful HTTP status leaves body() null, so observers can
                        // receive null here as well.
                        liveData.postValue(baseResponseModel);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data2;
    }
}
