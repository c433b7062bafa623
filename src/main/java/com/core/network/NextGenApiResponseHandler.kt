/*
 * Maps a parsed response and its HTTP status code to a NextGenResource. Success depends only on
 * the status code, and failures take their error details from the first entry of the errors array.
 */
package com.core.network

import com.core.data.models.BaseResponseModel
import com.core.data.models.ErrorResponseModel

class NextGenApiResponseHandler {
    companion object {
        @JvmStatic
        fun buildResource(
            response: BaseResponseModel,
            statusCode: Int
        ): NextGenResource<BaseResponseModel> {

            // Unlike ApiResponseHandler, status 200 is always success here, even when the errors
            // array has entries.
            return if (statusCode == 200) {
                NextGenResource(NextGenStatus.SUCCESS, response, null)
            } else {
                // Non-200: use the first entry of the errors array, else a basic error
                if (response.errors != null && response.errors!!.isNotEmpty()) {
                    val errorModel = ErrorResponseModel()
                    // The first error supplies the display fields; the full array is still
                    // attached as errors.
                    errorModel.displayMsg = response.errors!![0].message
                    errorModel.header = response.errors!![0].header
                    errorModel.btnMsg = response.errors!![0].btnMsg
                    errorModel.code = response.errors!![0].code
                    errorModel.errors = response.errors

                    NextGenResource(NextGenStatus.FAILURE, null, errorModel)
                } else {
                    // Fallback when the response carries no errors array
                    NextGenResource(
                        NextGenStatus.FAILURE,
                        null,
                        createBasicError()
                    )
                }
            }
        }
    }
}
