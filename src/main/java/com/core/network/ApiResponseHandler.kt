/*
 * Turns a parsed API response and its HTTP status code into a SUCCESS or FAILURE Resource, posted
 * to the given LiveData. It first classifies the response by its errors list, then either posts
 * the response as success or builds an ErrorResponseModel from the first error or the top-level
 * message and posts it through postFailure.
 */
package com.core.network

import androidx.lifecycle.MutableLiveData

import com.core.data.models.BaseResponseModel
import com.core.data.models.ErrorResponseModel

class ApiResponseHandler {

    companion object {

        /**
         * postValue is used throughout, so this may be called from a background thread, and only
         * the latest posted value is sure to reach observers.
         */
        fun handleResponse(
            response: BaseResponseModel,
            responseLiveData: MutableLiveData<Resource<Any?>>,
            statusCode: Int
        ) {

            //Check has errors or not
            val error_type = if (response.errors == null) {
                ErrorType.no_error
            } else {
                if (response.errors!!.size > 0) {
                    ErrorType.partial_error
                } else {
                    ErrorType.no_error
                }
            }

            when (error_type) {
                ErrorType.no_error -> {
                    // Success needs both no errors and status 200. For example, status 201 with no
                    // errors is still a failure.
                    if (statusCode == 200) {
                        responseLiveData.postValue(Resource(Status.SUCCESS, response, null))
                    } else {
                        val errorModel = ErrorResponseModel()

                        if (!response.errors.isNullOrEmpty()) {
                            errorModel.errors = response.errors
                            errorModel.displayMsg = response.errors!![0]?.message
                            errorModel.header = response.errors!![0]?.header
                            errorModel.code = response.errors!![0]?.code
                            errorModel.btnMsg = response.errors!![0]?.btnMsg
                        } else if (!response.message.isNullOrEmpty()) {
                            errorModel.displayMsg = response.message
                            errorModel.header = response.header
                        }

                        postFailure(errorModel, responseLiveData)
                    }
                }

                // Any error entries make the result a failure, even with status 200. The first
                // entry's message, header, code and button text fill the display fields, and the
                // full list is kept.
                ErrorType.partial_error -> {
                    val errorModel = ErrorResponseModel()

                    if (!response.errors.isNullOrEmpty()) {
                        errorModel.errors = response.errors
                        errorModel.displayMsg = response.errors!![0]?.message
                        errorModel.header = response.errors!![0]?.header
                        errorModel.code = response.errors!![0]?.code
                        errorModel.btnMsg = response.errors!![0]?.btnMsg
                    }

                    postFailure(errorModel, responseLiveData)
                }

                ErrorType.null_status, ErrorType.undefined_error -> {
                    val errorModel = ErrorResponseModel()
                    postFailure(errorModel, responseLiveData)
                }

                else -> {
                    val errorModel = ErrorResponseModel()
                    postFailure(errorModel, responseLiveData)
                }
            }
        }

        /**
         * Failure resources carry no data, only the error model.
         */
        fun postFailure(
            errorModel: ErrorResponseModel,
            responseLiveData: MutableLiveData<Resource<Any?>>
        ) {
            responseLiveData.postValue(Resource(Status.FAILURE, null, errorModel))
        }
    }
}
