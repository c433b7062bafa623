/*
 * Observer for track-order responses: a null response is ignored, a response with a tracker
 * refreshes the tracking view through HomeActivity.updateTrackOrderView, and one without a tracker
 * removes the view tagged "trackorder" from scrollContent.
 */
package com.garrinor.activity.home

import android.view.View
import androidx.lifecycle.Observer
import com.core.data.models.orders.TrackOrderResponse

class HomeActivityTrackOrderObserver(val activity: HomeActivity): Observer<TrackOrderResponse?>{
    override fun onChanged(response: TrackOrderResponse?) {
        if(response == null){
            return
        }

        try{

            if (response.tracker != null) {
                HomeActivity.updateTrackOrderView(activity, response)
            } else {
                // If scrollContent is null or holds no view with that tag, nothing is removed.
                val v = activity.scrollContent?.findViewWithTag<View>("trackorder")
                if (v != null) activity.scrollContent?.removeView(v)
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }
}
