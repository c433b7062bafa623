/*
 * Caches campaign data that is stored as JSON in the private "XlabsPref" preferences file, and
 * hands it out through one shared StorageManager. getInstance needs XLabsCore to hold a context.
 * It opens the preferences, loads the campaign data and only then stores the manager. After a
 * successful parse, loadCampaignData returns the same object without reading the preferences
 * again.
 */
package com.brisaro.xlabs.storage

import android.content.Context
import android.content.SharedPreferences

import com.brisaro.xlabs.XLabsCore
import com.brisaro.xlabs.exceptions.XLabsException
import com.brisaro.xlabs.model.XlabsResponse
import com.brisaro.xlabs.utils.GsonProvider
import com.brisaro.xlabs.utils.LogManager
import com.brisaro.xlabs.utils.isNotNullOrBlank

class StorageManager {

    lateinit var preferences: SharedPreferences

    var campaignData: XlabsResponse? = null

    fun loadCampaignData(): XlabsResponse? {
        // A missing or blank stored value leaves campaignData null, so the next call reads the
        // preferences again.
        if (campaignData == null) {
            LogManager.log("Raw Data from Pref: ${preferences.getString("XlabsResponseData", "")}")
            val rawData = preferences.getString("XlabsResponseData", "")
            if (rawData.isNotNullOrBlank()) {
                campaignData = GsonProvider.gson.value.fromJson(rawData, XlabsResponse::class.java)
            }
        }
        LogManager.log("CampaignData:  $campaignData")
        return campaignData
    }

    companion object {

        private var instance: StorageManager? = null


        fun getInstance(): StorageManager {
            if (instance == null) {
                val manager = StorageManager()
                // With no context this throws XLabsException before instance is assigned, so a
                // later call starts over.
                manager.preferences = (XLabsCore.getInstance().context ?: throw XLabsException("Xlabs is not initialized. Call initialize() first.")).getSharedPreferences("XlabsPref", Context.MODE_PRIVATE)
                manager.campaignData = manager.loadCampaignData()
                instance = manager
            }
            return instance!!
        }
    }


}
