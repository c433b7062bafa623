/*
 * Removes the feedback widget's view from its container only when the close request answers with
 * HTTP 204; other responses and any received model leave it in place.
 */
package com.garrinor.widgets

import android.view.View
import com.core.data.models.BaseResponseModel
import com.core.network.ResponseCallBack
import retrofit2.Call
import retrofit2.Response

class CloseFeedbackCallBack(call: Call<BaseResponseModel>, private val widget: FeedbackWidget, private val view: View) : ResponseCallBack<BaseResponseModel>(call) {
    override fun onSuccessResponse(response: Response<*>?) {
        if (response != null && response.raw().code == 204) {
            widget.removeWidget(view)
        }
    }

    override fun onModelReceived(model: BaseResponseModel) {
    }
}
