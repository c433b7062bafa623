/*
 * On each widget response, hides the progress dialog and the placeholder layout. A non-null
 * response is then converted to the base widget model, stored on the activity and used to render
 * the home widgets on the main thread.
 */
package com.garrinor.activity.home

import android.view.View
import androidx.lifecycle.Observer
import com.core.data.models.widget.WidgetResponseModelNew
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.NetworkHelper

class HomeWidgetObserver(val activity: HomeActivity) : Observer<WidgetResponseModelNew?> {

    /**
     * Never changes, so rendering is always requested with loading set to false.
     */
    val loading: Boolean = false

    override fun onChanged(baseWidgetResponse: WidgetResponseModelNew?) {

        DialogUtil.dismissProgressDialog()
        activity.dummy_layout.setVisibility(View.GONE)

        if (baseWidgetResponse != null) {
            try {
                activity.baseWidgetResponse = NetworkHelper.toBaseWidgetResponse(baseWidgetResponse)

                HomeActivity.runOnMainThread(Runnable { HomeActivity.renderHomeWidgets(activity, activity.baseWidgetResponse!!, loading) })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
