/*
 * Persists the chosen store and order mode into key-value preferences through PrefUtil, and reads
 * back the saved app configuration. Each function first needs CoreModuleInitializer.appContext and
 * does nothing, or returns null, when it is missing. The delivery and pickup savers write
 * overlapping keys (order type, store status, station status, store id, coordinates), so whichever
 * ran last defines the active store. Both compare the old store_id with the new one before
 * overwriting it. Error details are kept under separate keys by their own function.
 */
package com.core.preferances

import com.core.CoreModuleInitializer
import com.core.data.models.BaseConfigResponse
import com.core.data.models.StoreResponse
import com.core.database.CartORM
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.gson.Gson

/**
 * Returns null when there is no app context or the stored JSON string is empty; otherwise the
 * result is whatever parseJsonToClass yields for that string.
 */
fun getConfigResponse(): BaseConfigResponse? {
    val config = CoreModuleInitializer.appContext ?: return null
    val configResponse = PrefUtil.getString(config, "pref_config_response", "")
    if (!configResponse.isNullOrEmpty()) {
        return RuntimeUtils.parseJsonToClass(configResponse, BaseConfigResponse::class.java)

    }
    return null
}

fun saveDeliveryStore(
    storeResponse: StoreResponse?,
    lat: Double,
    lng: Double,
    discoverySource: String?
) {
    val context = CoreModuleInitializer.appContext ?: return
    storeResponse?.let {
        PrefUtil.putBoolean(context, "pref_is_delivery", true)
        // The old order type is copied to pref_previous_order_type only when it was not already
        // DELIVERY, so repeated delivery saves keep the earlier mode: with order_type "P", the
        // first call stores "P" as previous and a second call leaves it as "P".
        val previousOrderType: String = PrefUtil.getString(context, "order_type", "")
        if (previousOrderType != "DELIVERY")
            PrefUtil.putString(
                context,
                "pref_previous_order_type",
                previousOrderType
            )
        PrefUtil.putString(context, "order_type", "DELIVERY")
        PrefUtil.putString(context, "discovery_source_value", discoverySource)
        PrefUtil.putInt(context, "pref_store_online_status", it.online)
        PrefUtil.putBoolean(context, "pref_offline_store_handling", it.handleStoreOffline)
        PrefUtil.putString(context, "pref_store_offline_msg", it.message)
        // Station status and message come from the first station only, and only when the store is
        // online (1) with a non-empty list; otherwise the earlier station keys are left as they
        // were.
        if(it.online == 1) {
            val station = it.stations
            if (!station.isNullOrEmpty()) {
                PrefUtil.putBoolean(context, "pref_station_online_status", station.elementAt(0).status)
                PrefUtil.putString(context, "pref_station_offline_msg", station.elementAt(0).stationOfflineMsg)
            }
        }
        PrefUtil.putString(context, "address", it.displayAddress)
        PrefUtil.putString(context, "pickup_user_address", it.displayAddress)
        // The address component is stored as Gson JSON or removed, so a component from an earlier
        // store does not remain.
        if(it.addressComponent != null) {
            PrefUtil.putString(context, "address_component", Gson().toJson(it.addressComponent))
        }else{
            PrefUtil.remove(context, "address_component")
        }
        // Only a null city clears the temp city and locality; a non-null city leaves those keys
        // untouched.
        if(it.city == null){
            PrefUtil.remove(context, "temp_city")
            PrefUtil.remove(context, "temp_locality")
        }
        // Must run before store_id is overwritten below: the menu-strip flag is raised when the
        // saved id differs, ignoring case, from the new one while the cart holds items, and it is
        // never cleared here.
        if (!PrefUtil.getString(context, "store_id", "").equals(it.id, true) && CartORM.getCartItems().size > 0) {
            PrefUtil.putBoolean(context, "is_menu_strip_needed", true)
        }
        PrefUtil.putString(context, "store_id", it.id)
        PrefUtil.putString(context, "pref_advance_store_id", it.advanceOrderStoreId)

        // Both coordinates must be strictly positive or both are stored as 0.0; for example lat
        // 12.9 with lng -77.0 saves 0.0 and 0.0.
        if (lat > 0 && lng > 0) {
            PrefUtil.putDouble(context, "lat", lat)
            PrefUtil.putDouble(context, "long", lng)
        } else {
            PrefUtil.putDouble(context, "lat", 0.0)
            PrefUtil.putDouble(context, "long", 0.0)
        }
    }
}

fun saveStorePickup(
    storeResponse: StoreResponse?,
    lat: Double,
    lng: Double,
    orderType: String?
) {
    val appContext = CoreModuleInitializer.appContext ?: return
    storeResponse?.let {
        // Switching to pickup removes every saved delivery address key, both the confirmed and the
        // temp variants.
        PrefUtil.remove(appContext, "address_id")
        PrefUtil.remove(appContext, "customer_address_name")
        PrefUtil.remove(appContext, "city")
        PrefUtil.remove(appContext, "locality")
        PrefUtil.remove(appContext, "pref_sublocality")
        PrefUtil.remove(appContext, "pref_area_1")
        PrefUtil.remove(appContext, "pref_area_2")
        PrefUtil.remove(appContext, "temp_city")
        PrefUtil.remove(appContext, "temp_locality")
        PrefUtil.remove(appContext, "pref_temp_sublocality")
        PrefUtil.remove(appContext, "pref_temp_area_1")
        PrefUtil.remove(appContext, "pref_temp_area_2")
        PrefUtil.putBoolean(appContext, "pref_is_delivery", false)
        // Inside this block it is the order type string; order_type changes only when one is
        // passed, and the previous type is saved only when it differs from the new one.
        orderType?.let {
            val prevOrderType: String = PrefUtil.getString(appContext, "order_type", "")
            if (prevOrderType != it) PrefUtil.putString(appContext, "pref_previous_order_type", prevOrderType)
            PrefUtil.putString(appContext, "order_type", it)
        }
        PrefUtil.putInt(appContext, "pref_store_online_status", it.online)
        PrefUtil.putBoolean(appContext, "pref_offline_store_handling", it.handleStoreOffline)
        PrefUtil.putString(appContext, "pref_store_offline_msg", it.message)
        if(it.online == 1) {
            val station = it.stations
            if (!station.isNullOrEmpty()) {
                PrefUtil.putBoolean(appContext, "pref_station_online_status", station.elementAt(0).status)
                PrefUtil.putString(appContext, "pref_station_offline_msg", station.elementAt(0).stationOfflineMsg)
            }
        }
        // For pickup the address key holds the store name rather than a display address, and the
        // discovery source is reset to an empty string.
        PrefUtil.putString(appContext, "address", it.name)
        PrefUtil.putString(appContext, "discovery_source_value", "")
        PrefUtil.putString(appContext, "pref_pickup_city", it.city)
        PrefUtil.putString(appContext, "pref_pickup_locality", it.locality)
        // The whole StoreResponse is serialized with Gson under a single key.
        PrefUtil.putString(
            appContext,
            "pref_selected_pick_up_store_data",
            Gson().toJson(it)
        )
        if (!PrefUtil.getString(appContext, "store_id", "").equals(it.id, true) && CartORM.getCartItems().size > 0) {
            PrefUtil.putBoolean(appContext, "is_menu_strip_needed", true)
        }
        PrefUtil.putString(appContext, "store_id", it.id)
        // Unlike the delivery path, the advance store id here is the store id itself.
        PrefUtil.putString(appContext, "pref_advance_store_id", it.id)
        if (lat > 0 && lng > 0) {
            PrefUtil.putDouble(appContext, "lat", lat)
            PrefUtil.putDouble(appContext, "long", lng)
        } else {
            PrefUtil.putDouble(appContext, "lat", 0.0)
            PrefUtil.putDouble(appContext, "long", 0.0)
        }
    }
}

/**
 * Each error field is written only when non-empty, so a null or empty field keeps whatever value
 * was stored before.
 */
fun saveStoreErrorInfo(storeResponse: StoreResponse?) {
    val context = CoreModuleInitializer.appContext ?: return
    storeResponse?.let {
        if (!it.reason.isNullOrEmpty()) {
            PrefUtil.putString(context, "store_error_reason", it.reason)
        }
        if (!it.storeOperationalTag.isNullOrEmpty()) {
            PrefUtil.putString(context, "store_ops_tag", it.storeOperationalTag)
        }
        if (!it.storeOperationalNonOperational.isNullOrEmpty()) {
            PrefUtil.putString(context, "store_ops_status", it.storeOperationalNonOperational)
        }
    }
}
