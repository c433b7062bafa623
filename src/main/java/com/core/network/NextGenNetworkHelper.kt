package com.core.network

import android.content.Context

import com.core.CoreModuleInitializer
import com.core.data.models.AddressModel
import com.core.extensions.getAppVersionName
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.preferances.PrefUtil
import com.core.preferances.getConfigResponse
import com.core.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

object NextGenNetworkHelper {

    /**
     * Builds the address JSON object from an address model.
     * @param addressModel AddressModel containing address data
     * @param includeAddressType Whether to include address_type and address_id fields
     * @return JsonObject containing formatted address data
     */
    fun buildAddressJson(addressModel: AddressModel, includeAddressType: Boolean): JsonObject {
        val jsonObject = JsonObject()
        try {
            // Customer User Details
            if (addressModel.userDetail != null) {
                jsonObject.addProperty("first_name", addressModel.userDetail!!.firstName)
                jsonObject.addProperty("last_name", addressModel.userDetail!!.lastName)
                jsonObject.addProperty("email", addressModel.userDetail!!.email)
                jsonObject.addProperty("mobile_no", addressModel.userDetail!!.mobile)
            }

            // Building and street info
            jsonObject.addProperty("building_number", addressModel.building_number)
            jsonObject.addProperty("street_name", addressModel.street_name)

            // Optional fields
            if (!addressModel.floor_number.isNullOrEmpty()) {
                jsonObject.addProperty("floor_number", addressModel.floor_number)
            }
            if (!addressModel.landmark.isNullOrEmpty()) {
                jsonObject.addProperty("landmark", addressModel.landmark)
            }
            if (!addressModel.customer_address_name.isNullOrEmpty()) {
                jsonObject.addProperty(
                    "customer_address_name",
                    addressModel.customer_address_name
                )
            }

            // Location info with validation
            if (!addressModel.latitude.isNullOrEmpty() && !addressModel.longitude.isNullOrEmpty()) {
                jsonObject.addProperty("latitude", addressModel.latitude)
                jsonObject.addProperty("longitude", addressModel.longitude)
            }

            // Address components
            if (addressModel.address_components != null) {
                val addressComponent = Gson().toJsonTree(addressModel.address_components).asJsonObject
                jsonObject.add("address_component", addressComponent)
            }

            // City and area information
            if (!addressModel.city.isNullOrEmpty()) {
                jsonObject.addProperty("city", addressModel.city)
            }
            if (!addressModel.city_region.isNullOrEmpty()) {
                jsonObject.addProperty("city_region", addressModel.city_region)
            }
            if (!addressModel.area_level0.isNullOrEmpty()) {
                jsonObject.addProperty("area_level0", addressModel.area_level0)
            }
            if (!addressModel.area_level1.isNullOrEmpty()) {
                jsonObject.addProperty("area_level1", addressModel.area_level1)
            }
            if (!addressModel.area_level2.isNullOrEmpty()) {
                jsonObject.addProperty("area_level2", addressModel.area_level2)
            }

            // Discovery source
            if (!addressModel.discovery_source.isNullOrEmpty()) {
                jsonObject.addProperty("discovery_source", addressModel.discovery_source)
            }

            // Address type and ID
            if (includeAddressType) {
                jsonObject.addProperty("address_type", addressModel.address_type)
                jsonObject.addProperty("address_id", addressModel.address_id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }



    /**
     * Returns the API key parameter map used for NextGen API requests.
     * @return LinkedHashMap containing the api_key parameter
     */
    fun getApiKeyParams(): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params.put("api_key", com.core.network.constants.nextgen.NextGenNetworkConstants.apiKey)
        return params
    }

    /**
     * Returns [remoteUrl] unchanged when it is already absolute; otherwise returns the
     * image base URL: config API `cdnbaseurl` when available, else the app's base image URL.
     *
     * @param remoteUrl The URL from the API response
     * @return The absolute remote URL or the image base URL
     */
    fun resolveImageUrl(remoteUrl: String): String {
        return try {
            if (remoteUrl.startsWith("http")) return remoteUrl
            
            var baseUrl = getConfigResponse()?.let { config ->
                if (!config.cdnbaseurl.isNullOrEmpty()) config.cdnbaseurl else null
            }
            
            if (baseUrl.isNullOrEmpty()) {
                baseUrl = com.core.CoreModuleInitializer.appInfo?.baseImageUrl
            }
            
            (baseUrl ?: "")
        } catch (e: Exception) {
            (com.core.CoreModuleInitializer.appInfo?.baseImageUrl ?: "")
        }
    }

    /**
     * Adds common headers required for NextGen API requests including auth tokens,
     * session info, campaign params, client info, and authentication headers.
     *
     * @param headers The HashMap to populate with request headers
     */
    @JvmStatic
    fun addHeaders(headers: HashMap<String, String>) {
        val context = CoreModuleInitializer.appContext ?: return

        headers["Cache-Control"] = "no-cache"
        headers["user_agent"] = "android"

        // Deeplink / UTM tracking
        val medium = PrefUtil.getString(context, "deeplink_medium", " ")
        headers["utm_medium"] = medium

        val campaign = PrefUtil.getString(
            context, "deeplink_campaign",
            " "
        )
        headers["utm_campaign"] = campaign

        val source = PrefUtil.getString(context, "deeplink_source", " ")
        headers["utm_source"] = source

        // Client & source
        headers["client_type"] = getClientType()
        headers["source"] = "New Mobile App"

        // Auth tokens — different paths for logged-in vs guest users
        val isLogin = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
            .getBoolean("is_login", false)

        if (isLogin) {
            val authToken = PrefUtil.getString(context, "auth_token", "")
            headers["authToken"] = authToken

            val userId = PrefUtil.getString(context, "user_id", "")
            headers["userId"] = userId

            val mobile = PrefUtil.getString(context, "pref_user_mobile", "")
            headers["mobile"] = mobile
        } else {
            val authToken = PrefUtil.getString(context, "auth_token", "")
            headers["authToken"] = authToken

            val userId = PrefUtil.getString(context, "user_id", "")
            headers["userId"] = userId

            val accessKeyId = PrefUtil.getString(context, "auth_token", "")
            headers["accesskeyid"] = accessKeyId

            val secretKey = PrefUtil.getString(context, "secret_key", "")
            headers["secretkey"] = secretKey

            val sessionToken = PrefUtil.getString(context, "refresh_token", "")
            headers["sessiontoken"] = sessionToken
        }

        headers["loggedInUser"] = context
            .getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
            .getBoolean("is_login", false).toString()

        // Delivery type — IRCTC takes priority
        val deliveryType = headers["deliveryType"]
        if (!headers.containsKey("deliveryType") || deliveryType.isNullOrEmpty()) {
            try {
                headers["Cache-Control"] = "no-cache"
                if (StringUtils.isEmpty(headers["deliveryType"])) {
                    val isDelivery = context
                        .getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                        .getBoolean("pref_is_delivery", false)
                    if (isDelivery) {
                        headers["deliveryType"] = "D"
                    } else {
                        val orderType = PrefUtil.getString(context, "order_type", "") ?: ""
                        headers["deliveryType"] = when (orderType) {
                            "P" -> "P"
                            "DINEIN" -> "DINEIN"
                            else -> "D"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PrefUtil.putBoolean(context, "pref_is_delivery", true)
                headers["deliveryType"] = "D"
            }
        }

        val isOnTrain = context
            .getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
            .getBoolean("isDeliverOnTrain", false)
        if (isOnTrain) {
            headers["deliveryType"] = "IRCTC"
            headers["storeId"] = PrefUtil.getString(context, "irctc_store_id", "")
        } else {
            headers["storeId"] = PrefUtil.getString(context, "store_id", "")
        }

        val stationId = PrefUtil.getString(context, "pref_station_id", "")
        headers["stationId"] = stationId

        headers["api_key"] = NextGenNetworkConstants.apiKey
        headers["Accept-Encoding"] = "Identity"

        // x-forwarded-request-id
        val uuid = java.util.UUID.randomUUID()
        val ts = System.currentTimeMillis()
        headers["x-forwarded-request-id"] = "android-$uuid-$ts"
    }

    /**
     * Normalizes any raw order-type value (e.g. "DINEIN", "P", "D", "DELIVERY") to the
     * API-expected code: "DINEIN", "P", or "D". Unknown values default to "D".
     *
     * Mappings:
     *   "DINEIN" → "DINEIN"
     *   "P"      → "P"
     *   anything else ("D", "DELIVERY") → "D"
     *
     * @param orderType The raw order type string
     * @return The normalized order type code ("DINEIN", "P", or "D")
     */
    @JvmStatic
    fun normalizeOrderType(orderType: String): String {
        return when (orderType) {
            "DINEIN" -> "DINEIN"
            "P" -> "P"
            else -> "D"
        }
    }

    @JvmStatic
    fun getClientType(): String {
        val context = CoreModuleInitializer.appContext ?: return ""
        return try {
            "mobile-android-" + context.getAppVersionName()
        } catch (e: Exception) {
            ""
        }
    }
}
