/*
 * Sends analytics events: logEvent keeps the caller's non-empty text properties, builds a common
 * set of user properties from shared preferences through buildProperties, and passes both to
 * AmplitudeSdk. Before the main event it may send a Time_Spent event, once the stored app launch
 * time is more than 3 seconds old, and then removes that launch time. The companion holds one
 * builder and one sdk reference, both set by init. Until init runs, getInstance throws and
 * logEvent sends nothing.
 */
package com.nordano.amplitude

import android.content.Context
import com.core.CoreModuleInitializer
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import android.app.Application
import org.json.JSONObject

/**
 * Singleton that merges per-event properties with user properties read from shared preferences and
 * hands both to AmplitudeSdk. It is created through init.
 */
class AmplitudeEventBuilder {


    /**
     * Set only by init, to the application. It is read when user properties are rebuilt for
     * Time_Spent.
     */
    private var context: Context? = null


    /**
     * Collects login state, deep link UTM values, order types, location, wallet, store status, the
     * session pair and the device id into one JSONObject. When the user is logged in, it also sets
     * the Amplitude client's user id. Any exception is printed and the object is returned as far
     * as it was filled, so keys put before the failure are still sent.
     */
    internal fun buildProperties(context: Context): JSONObject {

        val eventPropertiesJson = JSONObject()

        try {

            // The third argument to PrefUtil.getString is the default for a missing key, so an
            // unset store id is sent as "N/A".
            eventPropertiesJson.put(
                "StoreID", PrefUtil.getString(context, "store_id", "N/A")
            )
            eventPropertiesJson.put(
                "OrderType", getOrderType(context)
            )

            eventPropertiesJson.put(
                    "OrderType",getOrderType(context)
            )

            // A missing is_login flag reads as false, which gives "0".
            if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    .getBoolean("is_login", false)
            ) {
                eventPropertiesJson.put("Logged In", "1");
            } else {
                eventPropertiesJson.put("Logged In", "0");
            }


            // The value is read once with an empty default only to test it, then read again for
            // the put. An absent or empty source is sent as "-".
            val utm_source=PrefUtil.getString(context, "deeplink_source", "")

            if(!utm_source.isNullOrEmpty()){
                eventPropertiesJson.put(
                    "UTM_source",PrefUtil.getString(context, "deeplink_source", " ")
                )

            }
            else{
                eventPropertiesJson.put(
                    "UTM_source","-"
                )
            }


            val utm_medium=PrefUtil.getString(context, "deeplink_medium", "")
            if(!utm_medium.isNullOrEmpty()){
                eventPropertiesJson.put(
                    "UTM_medium",PrefUtil.getString(context, "deeplink_medium", " ")
                )

            }
            else{
                eventPropertiesJson.put(
                    "UTM_medium","-"
                )
            }
            // Must come after both UTM puts because it reads them back from the JSON, and get
            // throws for a missing key. With medium "email" and no source, the value is "email;-".
            eventPropertiesJson.put(
                    "UTM_Source_Medium",eventPropertiesJson.get("UTM_medium").toString()+";"+eventPropertiesJson.get("UTM_source"))


            // An absent campaign falls back to "N/A", not the "-" used for source and medium.
            val utm_campaign=PrefUtil.getString(context, "deeplink_campaign", "")
            if(!utm_campaign.isNullOrEmpty()){
                eventPropertiesJson.put(
                    "UTM_campaign",PrefUtil.getString(context, "deeplink_campaign", " ")
                )

            }
            else{
                eventPropertiesJson.put(
                    "UTM_campaign","N/A"
                )
            }


            // A logged-in user gets UserID only when user_id is non-empty. A logged-out user
            // always gets "UNKNOWN".
            if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                    .getBoolean("is_login", false)
            ) {

                    val userId=   PrefUtil.getString(context, "user_id", "")
                   if (!userId.isNullOrEmpty()) {
                       eventPropertiesJson.put("UserID",PrefUtil.getString(context, "user_id", " "));
                   }

                        // Makes sure the lateinit amplitudeClient is initialized before setUserId
                        // below. Reading it uninitialized would throw and end the build early.
                        AmplitudeSdk.getInstance(context)
                        val loginIdentifier = PrefUtil.getString(
                            context,
                            "user_id",
                            null
                        )
                        if (loginIdentifier != null) {
                            AmplitudeSdk.amplitudeClient.setUserId(loginIdentifier)
                        }


            } else {
                eventPropertiesJson.put("UserID", "UNKNOWN");
            }


            // A missing, empty or unknown stored name makes valueOf throw, and runCatching turns
            // that into null, which maps to "delivery". A stored "P" gives "takeaway".
            val lastOrderType = kotlin.runCatching { OrderTypeEnum.valueOf(PrefUtil.getString(context, "pref_previous_order_type", "")!!) }.getOrNull()
            val location_enabled=when(lastOrderType){
                OrderTypeEnum.DELIVERY ->"delivery"
                OrderTypeEnum.P ->"takeaway"
                OrderTypeEnum.DINEIN ->"dinein"
                else ->"delivery"
            }

            eventPropertiesJson.put("Previous_Order_Type", location_enabled)


                // A missing location flag counts as disabled, giving "0".
                val location=context.getSharedPreferences(
                    "dominos_preference",
                    Context.MODE_PRIVATE
                ).getBoolean("pref_location_enabled", false)
                if (location) {
                    eventPropertiesJson.put(
                        "Location Enabled","1"
                    );
                } else {
                    eventPropertiesJson.put(
                        "Location Enabled","0"
                    );
                }


            // Left out entirely when absent or empty, unlike the UTM keys, which always get a
            // placeholder.
            val user_freq= PrefUtil.getString(context, "pref_user_order_frequency", "")

            if(!user_freq.isNullOrEmpty()){
                eventPropertiesJson.put(
                    "UserOrderFrequency",PrefUtil.getString(context, "pref_user_order_frequency", "")
                )

            }


            // The flag is "1" only for a strictly positive balance, so a zero or negative balance
            // gives "0".
            eventPropertiesJson.put(
                    "wallet_balance",PrefUtil.getDouble(context,"wallet_balance").toString()
            )

            if (PrefUtil.getDouble(context,"wallet_balance")
                > 0
            ) {
                eventPropertiesJson.put(
                    "wallet_flag","1"
                );
            } else {
                eventPropertiesJson.put(
                    "wallet_flag","0"
                );
            }


            // Each of the three store keys is added only when it is stored and non-empty.
            // store_error_reason goes out under the name error_reason.
            if (context.getSharedPreferences(
                    "dominos_preference",
                    Context.MODE_PRIVATE
                ).contains("store_ops_tag")
            ) {
                val store_ops_tag=   PrefUtil.getString(context, "store_ops_tag", "")

                if (!store_ops_tag.isNullOrEmpty()) {
                    eventPropertiesJson.put(
                        "store_ops_tag",PrefUtil.getString(context, "store_ops_tag", "")
                    )
                }

            }

            if (context.getSharedPreferences(
                    "dominos_preference",
                    Context.MODE_PRIVATE
                ).contains("store_ops_status")
            ) {
                val store_ops_status=  PrefUtil.getString(context, "store_ops_status", "")

                if (!store_ops_status.isNullOrEmpty()) {
                    eventPropertiesJson.put(
                        "store_ops_status",PrefUtil.getString(context, "store_ops_status", "")
                    )
                }
            }

            if (context.getSharedPreferences(
                    "dominos_preference",
                    Context.MODE_PRIVATE
                ).contains("store_error_reason")
            ) {


                val error_reason=    PrefUtil.getString(context, "store_error_reason", "")

                if (!error_reason.isNullOrEmpty()) {
                    eventPropertiesJson.put(
                        "error_reason",PrefUtil.getString(context, "store_error_reason", "")
                    )
                }
            }


            // Adds the single caller-set pair only when both key and value are non-empty.
            // JSONObject.put replaces, so a matching key overwrites any value set above.
            AmplitudeSessionVariables.let {
                if (it.value?.isNotEmpty() == true &&
                    it.key?.isNotEmpty() == true
                ) {
                    eventPropertiesJson.put(it.key!!, it.value!!)
                }
            }



            // xlab_device_id is always present, as the stored non-empty value or else an empty
            // string.
            if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE).contains(
                    "xlab_device_id")
            ) {
                val xlab_device_id=  PrefUtil.getString(context, "xlab_device_id", "")
                if (!xlab_device_id.isNullOrEmpty()) {

                    eventPropertiesJson.put(
                        "xlab_device_id",
                            PrefUtil.getString(context, "xlab_device_id", "")
                    )

                } else {

                    eventPropertiesJson.put(
                        "xlab_device_id", ""
                    )
                }
            } else {

                eventPropertiesJson.put(
                    "xlab_device_id", ""
                )
            }

        } catch (e: java.lang.Exception) {
            // Filling stops at the first exception, and the keys already put stay in the result.
            e.printStackTrace()
        }

        return eventPropertiesJson
    }





    /**
     * Sends nothing unless event_properties holds an "Event Name" and at least one non-empty
     * entry. The common properties from c are built every time, even when nothing is sent.
     */
    fun logEvent(
      c: Context,
        event_properties: HashMap<String, *>
    ) {

        val eventPropertiesJson = JSONObject()

        for (key in event_properties.keys) {
            // Values must be CharSequence or null, because any other type throws
            // ClassCastException out of logEvent. Entries with an empty key or an empty or null
            // value are dropped.
            if (key.isNotEmpty()
                && !(event_properties[key] as CharSequence?).isNullOrEmpty()
            ) {
                eventPropertiesJson.put(key, event_properties[key])
            }
        }

        // The name is also copied into the event properties by the loop above.
        val event_name = event_properties["Event Name"] as String?


        val common_event_properties = buildProperties(c)

        if (event_name != null) {
            // The launch time is read through the core module's app context, not through c.
            val context = CoreModuleInitializer.getAppContext()

            // A non-empty event name always passes this check, because the loop above copied the
            // name itself.
            if (eventPropertiesJson.length() > 0) {

                // Reports the time spent once more than 3 seconds have passed since the stored launch time
                if (context != null
                    && context.getSharedPreferences(
                        "dominos_preference",
                        Context.MODE_PRIVATE
                    )
                        .contains("pref_app_launch_time")
                ) {
                    // The contains check keeps the 0 default from being used. A launch stored at
                    // 1,000,000 with the time now at 1,004,500 gives 4500, which is over 3000, so
                    // Time_Spent fires.
                    val millis =
                        System.currentTimeMillis() - context!!.getSharedPreferences(
                            "dominos_preference",
                            Context.MODE_PRIVATE
                        )
                            .getLong("pref_app_launch_time", 0)
                    if (millis > 3000) {
                        try {
                            val event_properties_time_spent =
                                HashMap<String, String>()
                            event_properties_time_spent["Event Name"] = "Time_Spent"
                            event_properties_time_spent["user_action"] = "impression"
                            event_properties_time_spent["section_name"] = "<3"
                            event_properties_time_spent["category"] =
                                "time spent"

                            val eventPropertiesJson_time_spent = JSONObject()

                            // All four values are non-empty constants, so every one is copied.
                            for (key in event_properties_time_spent.keys) {
                                if (key.isNotEmpty()
                                    && !event_properties_time_spent[key].isNullOrEmpty()
                                ) {
                                    eventPropertiesJson_time_spent.put(
                                        key,
                                        event_properties_time_spent[key]
                                    )
                                }
                            }


                            // Removing the launch time before sending means Time_Spent fires at
                            // most once per stored launch time, even if sending below throws.
                            PrefUtil.remove(
                                context,
                                "pref_app_launch_time"
                            )
                            // Rebuilt from the application context stored by init, not from c.
                            if (sdk != null) {
                                sdk!!.setUserProperties(
                                    buildProperties(
                                        this.context!!
                                    )
                                )
                            }


                            if (sdk != null) {
                                // Time_Spent is logged before the event that triggered it, with an
                                // earlier timestamp.
                                sdk!!.logEvent2(
                                    "Time_Spent",
                                    eventPropertiesJson_time_spent
                                )


                            }

                        } catch (e: java.lang.Exception) {
                            // A failure here loses only Time_Spent, and the main event is still
                            // sent below.
                            e.printStackTrace()
                        }
                    }
                }

                if (sdk != null) {
                    // The common properties go out as user properties, so the event itself carries
                    // only the caller's entries.
                    sdk!!.setUserProperties(common_event_properties)
                }


                if (sdk != null) {
                    sdk!!.logEvent2(event_name, eventPropertiesJson)

                }
            }
        }
    }



    companion object {


        /**
         * Set once by the first init. Later init calls keep the first builder and its application
         * context.
         */
        private var instance: AmplitudeEventBuilder? = null
        /**
         * Reassigned on every init, but AmplitudeSdk.getInstance returns the same object each
         * time.
         */
        private var sdk: AmplitudeSdk? = null

        /**
         * Throws IllegalStateException until init has run once.
         */
        fun getInstance(): AmplitudeEventBuilder {
            if (instance == null) {
                throw IllegalStateException("Call init() before getInstance()")
            }
            return instance!!
        }

        @Synchronized
        fun init(application: Application) {
            if (instance == null) {
                val builder = AmplitudeEventBuilder()
                builder.context = application
                instance = builder
            }
            // Sits outside the null check, so every init refreshes the sdk reference.
            sdk = AmplitudeSdk.getInstance(application)
        }




    }
}
