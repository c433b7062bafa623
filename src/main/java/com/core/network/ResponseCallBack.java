/*
 * Base Retrofit callback that reduces each finished call to one of two abstract hooks. Any
 * non-null response whose HTTP code is outside 400–599 goes to onSuccessResponse. Error codes, a
 * null response and transport failures go to onModelReceived with a BaseResponseModel. Transport
 * failures first retry the stored call once by cloning it and enqueuing this same instance, so the
 * retry shares retryCount with the first attempt. Error models take their display message, header
 * and status from string resources, and the first parsed error entry replaces them when the error
 * body has one.
 */
package com.core.network;

import android.content.Context;

import com.core.CoreModuleInitializer;
import com.core.R;
import com.core.data.models.BaseResponseModel;
import com.core.extensions.ContextExtensionKt;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallBack<T> implements Callback<T> {

    /**
     * Taken from CoreModuleInitializer at construction and used only to resolve string resources
     * for error models.
     */
    public final Context context;
    /**
     * Counts failed attempts across the first call and its clone, because the clone is enqueued
     * with this same callback object.
     */
    public int retryCount = 0;
    /**
     * Kept so onFailure can clone it; a Retrofit Call can be executed only once, so a retry needs
     * a fresh copy.
     */
    public final Call call;

    /**
     * constructor for creating callbacks
     *
     * @param call
     */
    public ResponseCallBack(Call call) {
        this.call = call;
        this.context = CoreModuleInitializer.Companion.getAppContext();
    }

    /**
     * this method should handle the success scenario of the api call
     *
     * @param response
     */
    public abstract void onSuccessResponse(Response response);

    /**
     * this method should handle the errors case of the api call
     *
     * @param NetworkBaseResposne the model of the api call, containing error string received from api call.
     */
    public abstract void onModelReceived(BaseResponseModel NetworkBaseResposne);

    /**
     * this method should handle the failure case of the api call
     *
     * @param t throwable is the throwable occured during the api request process.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        // Post-increment makes exactly one retry: the first failure compares 0 < 1 and retries
        // (count becomes 1), the second compares 1 < 1 and falls to the error model. Cancellation
        // is not checked here.
        if (retryCount++ < 1) {
            // Clones the call given to the constructor, not the call parameter passed to this
            // method.
            this.call.clone().enqueue(this);
        } else {
            // Fallback model after the retry is used up: generic text, alert header and error
            // status, with no status code.
            BaseResponseModel mBaseResposne = new BaseResponseModel();
            mBaseResposne.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
            mBaseResposne.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
            mBaseResposne.status = ContextExtensionKt.getStringResource(context, R.string.text_error);
            onModelReceived(mBaseResposne);
        }
    }

    /**
     * this method handles the success , error and failure cases of the api call
     *
     * @param call
     * @param response
     */
    @Override
    public final void onResponse(Call call, Response response) {
        {

            if (response != null)
                if (response.raw().code() >= 400 && response.raw().code() < 600) {
                    try {
                        // string() consumes the error body, so it is read once into a local. A
                        // null errorBody throws here and lands in the catch.
                        String errorBodyString = response.errorBody().string();

                        // Gson returns null for an empty body, so the next line then throws and
                        // the catch sends the generic model; malformed JSON also ends there.
                        BaseResponseModel mBaseResposne = new Gson().fromJson(errorBodyString, BaseResponseModel.class);
                        // Defaults are set first so a body without errors still carries display
                        // text.
                        mBaseResposne.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
                        mBaseResposne.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);

                        // Only the first error entry is used, and its message, header and button
                        // text replace the defaults as they are.
                        if (mBaseResposne.errors != null && mBaseResposne.errors.size() > 0) {
                            mBaseResposne.displayMsg = mBaseResposne.errors.get(0).getMessage();
                            mBaseResposne.header = mBaseResposne.errors.get(0).header;
                            mBaseResposne.btnMsg = mBaseResposne.errors.get(0).btnMsg;
                        }
                        mBaseResposne.status = ContextExtensionKt.getStringResource(context, R.string.text_error);
                        // The HTTP code is recorded only on this parsed path; the fallback models
                        // leave it unset.
                        mBaseResposne.responseStatusCode = response.raw().code();

                        onModelReceived(mBaseResposne);
                    } catch (Exception e) {

                        BaseResponseModel mBaseResposne = new BaseResponseModel();
                        mBaseResposne.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
                        mBaseResposne.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
                        mBaseResposne.status = ContextExtensionKt.getStringResource(context, R.string.text_error);
                        onModelReceived(mBaseResposne);
                    }
                } else {
                    // Every non-error code, including 204 and any 3xx, goes to onSuccessResponse
                    // without the body being read.
                    if (response.raw().code() == 204) {
                        onSuccessResponse(response);
                    } else {
                        onSuccessResponse(response);
                    }
                }
            else {
                // A null response gets the same generic error model as an exhausted retry.
                BaseResponseModel mBaseResposne = new BaseResponseModel();
                mBaseResposne.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
                mBaseResposne.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
                mBaseResposne.status = ContextExtensionKt.getStringResource(context, R.string.text_error);
                onModelReceived(mBaseResposne);

            }
        }
    }
}
