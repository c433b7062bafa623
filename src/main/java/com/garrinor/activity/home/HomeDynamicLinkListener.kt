/*
 * When a dynamic-link lookup succeeds, reads the link's UTM source, campaign and medium and logs
 * them to Firebase Analytics as both a campaign-details event and an app-open event. A null
 * result, or a result without a link, logs nothing.
 */
package com.garrinor.activity.home

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class HomeDynamicLinkListener(val activity: HomeActivity) : OnSuccessListener<PendingDynamicLinkData> {

    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {

        if (pendingDynamicLinkData != null) {
            val deepLink: Uri = if (pendingDynamicLinkData.link != null) pendingDynamicLinkData.link!! else return

            // getQueryParameters returns a list, so the stored value is that list's text form:
            // utm_source=email becomes "[email]", and a missing parameter becomes "[]".
            val source = deepLink.getQueryParameters("utm_source").toString()
            val campaign = deepLink.getQueryParameters("utm_campaign").toString()
            val medium = deepLink.getQueryParameters("utm_medium").toString()

            val params = Bundle()
            params.putString("source", source)
            params.putString("medium", medium)
            params.putString("campaign", campaign)

            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext())
            mFirebaseAnalytics.logEvent("campaign_details", params)
            mFirebaseAnalytics.logEvent("app_open", params)
        }
            }
}
