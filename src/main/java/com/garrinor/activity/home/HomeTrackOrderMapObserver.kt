/*
 * Handles the map-tracking response by reformatting its ETA from a date-time string into a 12-hour
 * clock time and saving it under the eta_delivery preference. A response that is null, carries
 * errors or has an empty ETA leaves the preference untouched.
 */
package com.garrinor.activity.home

import androidx.lifecycle.Observer
import com.core.data.models.TrackOrderMapResponse
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import java.text.SimpleDateFormat

class HomeTrackOrderMapObserver(val activity: HomeActivity) : Observer<TrackOrderMapResponse?> {

    override fun onChanged(response: TrackOrderMapResponse?) {
        try {
            if (response != null) {
                if (response.errors == null) {
                    if (!StringUtils.isEmpty(response.eta)) {
                        var etaTime = ""
                        try {
                            // An ETA at 18:30:00 comes out as "06:30 PM" in an English locale.
                            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(response.eta)
                            etaTime = SimpleDateFormat("hh:mm a").format(date)
                        } catch (e: Exception) {
                            // an unparseable ETA is stored as an empty string
                        }
                        PrefUtil.putString(activity, "eta_delivery", etaTime)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
