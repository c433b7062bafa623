/*
 * Wraps saved-card and wallet-linking network calls in LiveData holders. Each method gets
 * MySavedCardService from ApiBuilder, enqueues its request with headers from
 * Util.buildRequestHeaders, and returns a MutableLiveData that the callback fills with postValue.
 * ResponseCallBack error handlers copy displayMsg, header, status and errors into the expected
 * response type. The ResponseCallBackNew handlers in deleteSavedCard and fetchSavedCards2 wrap the
 * ErrorResponseModel in a new response object instead. The OTP-verify method and buildOtpJson are
 * instance methods because the request body reads the cart id through the context stored at
 * construction, and loadSavedCards also records whether the save-card checkbox should show.
 */
package com.garrinor.repository;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.ErrorResponseModel;
import com.core.data.models.TncBaseResponse;
import com.core.data.models.payment.PaytmResponseModel;
import com.core.data.models.payment.PaytmVerifyResponse;
import com.core.data.models.payment.SavedCardBaseResponse;
import com.core.network.ApiBuilder;
import com.core.network.ResponseCallBack;
import com.core.network.ResponseCallBackNew;
import com.core.network.apiinterface.MySavedCardService;
import com.core.preferances.PrefUtil;
import com.core.utils.StringUtils;
import com.google.gson.JsonObject;
import com.garrinor.Constants;
import com.garrinor.MyApplication;
import com.garrinor.utils.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MySavedCardRepository {
    
    /**
     * Set once from the Application so buildOtpJson can read preferences without holding an
     * activity.
     */
    public final Context appContext;
    
    public MySavedCardRepository(Application application) {
        appContext = application;
    }
    
    
    /*   Delete Saved Card  */
    public static MutableLiveData deleteSavedCard(String cardId) {
        final MutableLiveData<BaseResponseModel> data = new MutableLiveData<>();
    
        MySavedCardService mService1 = ApiBuilder.provideMySavedCardService();
        // The card id is the first argument, and a null map is handed to buildRequestHeaders
        // instead of an empty one.
        Call<BaseResponseModel> mDeleteCardCall = mService1.deleteSavedCards(cardId, Util.buildRequestHeaders(null, false));
        mDeleteCardCall.enqueue(new ResponseCallBackNew<BaseResponseModel>(mDeleteCardCall) {
            @Override
            public void onSuccessResponse(Response response) {
                // A null response posts nothing; errors arrive through onErrorModelReceived
                // instead and post a wrapper whose errorResponseModel is set.
                if (response != null) {
                    final BaseResponseModel resData = (BaseResponseModel) response.body();
                    data.postValue(resData);
                }
            }
    
            @Override
            public void onErrorModelReceived(ErrorResponseModel errorResponseModel) {
                try {
                    BaseResponseModel errorResponse = new BaseResponseModel();
                    errorResponse.errorResponseModel = errorResponseModel;
                    data.postValue(errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return data;
    }
    
    /*    Api call to request otp for link paytm */
    public static MutableLiveData requestPaytmOtp(String mobileNo) {
        final MutableLiveData<PaytmResponseModel> data = new MutableLiveData<>();
        // The outer try catches exceptions thrown while building or enqueuing the call; in that
        // case the returned holder never receives a value.
        try {
            
            MySavedCardService ghMySavedCardService = ApiBuilder.provideMySavedCardService();
            JsonObject requestBody = new JsonObject();
            try {
                // The mobile number is sent twice: as the mobile field and as an email-shaped
                // value formed by appending a fixed domain suffix to it.
                requestBody.addProperty("email", mobileNo + "@mail.example");
                requestBody.addProperty("mobile", mobileNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<PaytmResponseModel> ghReqResendOtpCall = ghMySavedCardService.getOtpForLinkPaytm(requestBody, Util.buildRequestHeaders(null, false), Constants.paytmOtpUrl);
            ghReqResendOtpCall.enqueue(new ResponseCallBack<PaytmResponseModel>(ghReqResendOtpCall) {
                @Override
                public void onModelReceived(BaseResponseModel model) {
                    try {
                        // Error fields are copied into the success type so observers handle a
                        // single type and inspect status and errors to detect failure.
                        PaytmResponseModel response = new PaytmResponseModel();
                        response.displayMsg = model.displayMsg;
                        response.header = model.header;
                        response.status = model.status;
                        response.errors = model.errors;
                        data.postValue(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onSuccessResponse(Response response) {
                    if (response != null) {
                        final PaytmResponseModel resData = (PaytmResponseModel) response.body();
                        data.postValue(resData);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /*    Api call to verify otp for link paytm */
    public final MutableLiveData verifyPaytmOtp(String mobileNo, String otp, String state) {
        final MutableLiveData<PaytmVerifyResponse> data = new MutableLiveData<>();
        try {
            
            
            // The body holds the stored cart id, mobile number and OTP, plus state only when it is
            // non-empty.
            JsonObject requestBody = buildOtpJson(mobileNo, otp, state);
            
            MySavedCardService ghMySavedCardService = ApiBuilder.provideMySavedCardService();
            HashMap<String, String> headers = new HashMap<>();
            Call<PaytmVerifyResponse> ghReqResendOtpCall = ghMySavedCardService.verifyOtpPaytm(requestBody, Util.buildRequestHeaders(null, false), Constants.paytmVerifyUrl);
            ghReqResendOtpCall.enqueue(new ResponseCallBack<PaytmVerifyResponse>(ghReqResendOtpCall) {
                @Override
                public void onModelReceived(BaseResponseModel model) {
                    try {
                        // Same copy pattern as the request-OTP error path, so both OTP steps
                        // report failures the same way.
                        PaytmVerifyResponse response = new PaytmVerifyResponse();
                        response.displayMsg = model.displayMsg;
                        response.header = model.header;
                        response.status = model.status;
                        response.errors = model.errors;
                        data.postValue(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onSuccessResponse(Response response) {
                    if (response != null) {
                        final PaytmVerifyResponse resData = (PaytmVerifyResponse) response.body();
                        data.postValue(resData);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /*  Load Saved Cards  */
    public static MutableLiveData loadSavedCards(String tenantName, HashMap<String, String> headers) {
        final MutableLiveData<SavedCardBaseResponse> data = new MutableLiveData<>();
    
        MySavedCardService mService = ApiBuilder.provideMySavedCardService();
        // Caller-supplied headers are merged by buildRequestHeaders, unlike fetchSavedCards2,
        // which passes null.
        Call<SavedCardBaseResponse> mSavedCardCall = mService.getSavedCards(tenantName, Util.buildRequestHeaders(headers, false));
        mSavedCardCall.enqueue(new ResponseCallBack<SavedCardBaseResponse>(mSavedCardCall) {
            @Override
            public void onSuccessResponse(Response response) {
                if (response != null) {
                    final SavedCardBaseResponse resData = (SavedCardBaseResponse) response.body();
                    data.postValue(resData);
    
                    // The checkbox flag is true when the status is not SUCCESS, including a null
                    // body, or when the action is BANNER with a banner that does not require the
                    // OTP flow. It is false for SUCCESS with any other action, for BANNER with no
                    // banner object, or for a banner needing OTP. Example: status "success",
                    // action "banner", otpFlowRequired false sets true.
                    if (resData != null && "SUCCESS".equalsIgnoreCase(resData.status)) {
                        if (!StringUtils.isEmpty(resData.action) && "BANNER".equalsIgnoreCase(resData.action)) {
                            if (resData.banner != null && !resData.banner.otpFlowRequired) {
                                PrefUtil.putBoolean(MyApplication.getInstance(), "is_saved_card_checkbox_show", true);
                            } else {
                                PrefUtil.putBoolean(MyApplication.getInstance(), "is_saved_card_checkbox_show", false);
                            }
                        } else {
                            PrefUtil.putBoolean(MyApplication.getInstance(), "is_saved_card_checkbox_show", false);
                        }
                    } else {
                        PrefUtil.putBoolean(MyApplication.getInstance(), "is_saved_card_checkbox_show", true);
                    }
                }
            }
        
            @Override
            public void onModelReceived(BaseResponseModel response) {
                try {
                    SavedCardBaseResponse mErrorResponse = new SavedCardBaseResponse();
                    mErrorResponse.displayMsg = response.displayMsg;
                    mErrorResponse.header = response.header;
                    mErrorResponse.status = response.status;
                    mErrorResponse.errors = response.errors;
                    data.postValue(mErrorResponse);
    
                    // A failure also sets the flag true, matching the non-SUCCESS branch above.
                    PrefUtil.putBoolean(MyApplication.getInstance(), "is_saved_card_checkbox_show", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return data;
    }
    
    /*   call saved cards api  */
    public static MutableLiveData fetchSavedCards2(String tenantName) {
        final MutableLiveData<SavedCardBaseResponse> data = new MutableLiveData<>();
    
        MySavedCardService service = ApiBuilder.provideMySavedCardService();
        // Calls fetchSavedCards rather than getSavedCards and writes no preferences; failures come
        // back wrapped in errorResponseModel.
        Call<SavedCardBaseResponse> savedCardCall = service.fetchSavedCards(tenantName, Util.buildRequestHeaders(null, false));
        savedCardCall.enqueue(new ResponseCallBackNew<SavedCardBaseResponse>(savedCardCall) {
            @Override
            public void onSuccessResponse(Response response) {
                if (response != null) {
                    final SavedCardBaseResponse resData = (SavedCardBaseResponse) response.body();
                    data.postValue(resData);
                }
            }
    
            @Override
            public void onErrorModelReceived(ErrorResponseModel errorResponseModel) {
                try {
                    SavedCardBaseResponse errorResponse = new SavedCardBaseResponse();
                    errorResponse.errorResponseModel = errorResponseModel;
                    data.postValue(errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return data;
    }
    
    /* Load saved cards TNCs  */
    public static MutableLiveData loadCardsTnc() {
        final MutableLiveData<TncBaseResponse> data = new MutableLiveData<>();
    
        MySavedCardService mSavedCardService = ApiBuilder.provideMySavedCardService();
        HashMap<String, String> mHashMap = new HashMap<>();
        // The tncId entry is added to the map handed to buildRequestHeaders, so it travels with
        // the request headers rather than in the URL.
        mHashMap.put("tncId", "save_card_tnc");
        Call<TncBaseResponse> mCardTncsCall = mSavedCardService.getCardsTNCs(Constants.cardsTncUrl, Util.buildRequestHeaders(mHashMap, false));
        mCardTncsCall.enqueue(new ResponseCallBackNew<TncBaseResponse>(mCardTncsCall) {
            // The error handler is empty, so on failure nothing is posted and observers keep
            // seeing no value.
            @Override
            public void onErrorModelReceived(ErrorResponseModel model) {
            }
        
            @Override
            public void onSuccessResponse(Response response) {
                if (response != null) {
                    final TncBaseResponse resData = (TncBaseResponse) response.body();
                    data.postValue(resData);
                }
            }
        });
        return data;
    }
    
    /* build paytm otp sent json */
    public final JsonObject buildOtpJson(String mobileNo, String otp, String state) {
        JsonObject jsonObject = new JsonObject();
        try {
            // The cart id comes from preferences through appContext and is an empty string when
            // none is stored.
            jsonObject.addProperty("cartId", PrefUtil.getString(appContext, "pref_cart_id", ""));
            jsonObject.addProperty("mobile", mobileNo);
            jsonObject.addProperty("otp", otp);
            // State is added only when StringUtils.isEmpty reports it non-empty, so otherwise the
            // key is absent from the body.
            if (!StringUtils.isEmpty(state)) {
                jsonObject.addProperty("state", state);
            }
        } catch (Exception e) {
            // On an exception the partly filled object is still returned, keeping whatever
            // properties were added before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
