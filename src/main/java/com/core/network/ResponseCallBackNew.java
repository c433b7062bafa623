/*
 * Retrofit callback that sorts every outcome into onSuccessResponse or onErrorModelReceived with
 * an ErrorResponseModel. Transport failures retry the stored call once, unless the failed call was
 * cancelled. Codes 400–599 parse the error body. Other codes cast the body to BaseResponseModel
 * and report a non-empty errors list as an error from its first entry. An exception raised before
 * any hook is called falls back to success, and one raised inside a hook is only logged. Display
 * text and headers come from string resources on the app context.
 */
package com.core.network;

import android.content.Context;

import com.core.CoreModuleInitializer;
import com.core.R;
import com.core.data.models.BaseResponseModel;
import com.core.data.models.ErrorResponseModel;
import com.core.extensions.ContextExtensionKt;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * a callback class for network calls
 */
public abstract class ResponseCallBackNew<T> implements Callback<T> {

    /**
     * Looked up from CoreModuleInitializer at construction; needed only for the string resources
     * of error models.
     */
    public final Context context;
    /**
     * Shared by the first attempt and its clone, since both report to this instance.
     */
    public int retryCount = 0;
    /**
     * Kept for cloning on retry; an executed Retrofit Call cannot be enqueued again.
     */
    public final Call call;

    public ResponseCallBackNew(Call call) {
        this.call = call;
        this.context = CoreModuleInitializer.Companion.getAppContext();
    }

    /**
     * will handle the response in success cases
     *
     * @param response
     */
    public abstract void onSuccessResponse(Response response);


    /**
     * will handler the error cases  and failure cases
     *
     * @param mBaseResposne
     */
    public abstract void onErrorModelReceived(ErrorResponseModel mBaseResposne);

    /**
     * will get notified when failure occurs
     *
     * @param t
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        // Short-circuit order matters: for a cancelled call retryCount is not incremented and the
        // error model goes out at once. Otherwise the first failure sees 0 < 1 and retries, and
        // the second sees 1 and reports.
        if (!call.isCanceled() && retryCount++ < 1) {
            this.call.clone().enqueue(this);
        } else {
            // Failure models carry only display text and header: no status code or button text.
            ErrorResponseModel mBaseResposne = new ErrorResponseModel();
            mBaseResposne.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
            mBaseResposne.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
            onErrorModelReceived(mBaseResposne);
        }
    }

    /**
     * This method handles the success, error and failure cases of the api call
     *
     * @param call     The API call
     * @param response The response from the server
     */
    @Override
    public final void onResponse(Call call, Response response) {
        if (response != null) {
            // Codes from 400 to 599 are parsed as ErrorResponseModel from the error body.
            if (response.raw().code() >= 400 && response.raw().code() < 600) {
                try {
                    // string() consumes the body. A null errorBody, unreadable stream or bad JSON
                    // all end in the catch below.
                    String errorBodyString = response.errorBody().string();
                    ErrorResponseModel mErrorResponse = new Gson().fromJson(errorBodyString, ErrorResponseModel.class);
                    // Defaults set before the errors check, so a body that parses without errors
                    // still gets generic text plus the HTTP code.
                    mErrorResponse.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
                    mErrorResponse.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
                    mErrorResponse.responseStatusCode = response.raw().code();
                    // The first error entry replaces message, header and button text; the rest of
                    // the list is ignored.
                    if (mErrorResponse.errors != null && mErrorResponse.errors.size() > 0) {
                        mErrorResponse.displayMsg = mErrorResponse.errors.get(0).getMessage();
                        mErrorResponse.header = mErrorResponse.errors.get(0).header;
                        mErrorResponse.btnMsg = mErrorResponse.errors.get(0).btnMsg;
                    }
                    onErrorModelReceived(mErrorResponse);
                } catch (Exception e) {
                    // Generic model when the error body cannot be read or parsed;
                    // responseStatusCode stays unset on this path.
                    ErrorResponseModel mErrorResponse = new ErrorResponseModel();
                    mErrorResponse.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
                    mErrorResponse.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
                    onErrorModelReceived(mErrorResponse);
                }
            } else {
                // Tracks whether a hook has already been called, so the catch never sends a second
                // outcome for the same response.
                boolean dispatched = false;
                try {
                    // A null body, such as from a 204, throws on the field access below. A body
                    // type outside BaseResponseModel throws ClassCastException. Both happen before
                    // dispatch, so they end in onSuccessResponse.
                    BaseResponseModel baseResponse = (BaseResponseModel) response.body();
                    // Null or empty errors means success. A non-empty list is reported from its
                    // first entry.
                    ErrorType errorType = baseResponse.errors == null ? ErrorType.no_error : baseResponse.errors.size() > 0 ? ErrorType.partial_error : ErrorType.no_error;
                    // Set before calling a hook, so an exception thrown by the subclass's own
                    // handler is logged instead of triggering onSuccessResponse.
                    dispatched = true;
                    if (errorType == ErrorType.no_error) {
                        onSuccessResponse(response);
                    } else if (errorType == ErrorType.partial_error) {
                        // Built from the first error entry only; unlike the error-body path, no
                        // button text or status code is copied.
                        ErrorResponseModel mErrorResponse = new ErrorResponseModel();
                        mErrorResponse.displayMsg = baseResponse.errors.get(0).getMessage();
                        mErrorResponse.header = baseResponse.errors.get(0).header;
                        onErrorModelReceived(mErrorResponse);
                    } else if (errorType == ErrorType.undefined_error) {
                        ErrorResponseModel mErrorResponse = new ErrorResponseModel();
                        mErrorResponse.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
                        mErrorResponse.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
                        onErrorModelReceived(mErrorResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception before dispatch ends in onSuccessResponse; one thrown inside a
                    // handler is only logged.
                    if (!dispatched) {
                        // Example: a 204 with no body throws on the null body with dispatched
                        // still false, so it is delivered as a success.
                        onSuccessResponse(response);
                    }
                }
            }
        } else {
            // A null response is reported with the generic message and alert header.
            ErrorResponseModel mErrorResponse = new ErrorResponseModel();
            mErrorResponse.displayMsg = ContextExtensionKt.getStringResource(context, R.string.text_something_went_wrong);
            mErrorResponse.header = ContextExtensionKt.getStringResource(context, R.string.text_alert);
            onErrorModelReceived(mErrorResponse);
        }
    }
}
