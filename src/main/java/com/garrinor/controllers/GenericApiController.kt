/*
 * Holds the app-wide config and runs three network calls whose results land in shared preferences
 * and static state. fetchAnonymousAuth requests credentials, stores the user id, tokens and cart
 * id, and then calls fetchConfig. fetchConfig saves the config as JSON in preferences and hands it
 * to onConfigReceived, which sets config, posts it to configLiveData and may force the language to
 * English. fetchPreviousOrders, on the companion, uses the stored login flag and user id to fill
 * previousOrderProductIds. Each call is skipped when Util reports no network, and results arrive
 * through ResponseCallBack after enqueue has returned.
 */
package com.garrinor.controllers

import androidx.lifecycle.MutableLiveData
import com.core.data.models.BaseConfigResponse
import com.core.data.models.BaseResponseModel
import com.core.data.models.PreviousOrderModel
import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.network.ApiBuilder
import com.core.network.ResponseCallBack
import com.core.network.apiinterface.BaseService
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.interfaces.ConfigResponseListener
import com.garrinor.utils.Util
import com.singular.sdk.Singular
import retrofit2.Response

class GenericApiController {
    /**
     * Set only inside getInstance; an instance built with the constructor leaves it uninitialized,
     * so onConfigReceived would throw at postValue, which its catch prints after config is already
     * assigned.
     */
    private lateinit var configLiveData: MutableLiveData<BaseConfigResponse>
    /**
     * Latest config, set by onConfigReceived and cleared when fetchConfig's callback gets a model
     * through onModelReceived.
     */
    var config: BaseConfigResponse? = null
    
    companion object {
        private var instance: GenericApiController? = null
        @JvmField
        val previousOrderProductIds = ArrayList<String>()
        /**
         * Creates the single instance on the first call and gives it its LiveData; later calls
         * return the same object.
         */
        fun getInstance(): GenericApiController {
            if (instance == null) {
                instance = GenericApiController()
                instance?.configLiveData = MutableLiveData<BaseConfigResponse>()
            }
            return instance!!
        }

        fun fetchPreviousOrders() {
            val application = MyApplication.getInstance()
            val isLogin = PrefUtil.getBoolean(application, "is_login", false)
            // Only a logged-in user with a network connection is queried; otherwise the list keeps
            // its current contents.
            if (isLogin) {
                if (Util.isNetworkAvailable(application)) {
                    val userId = PrefUtil.getString(application, "user_id", "")
                    // The "xxx" token in the URL is replaced by the stored user id.
                    val url = Constants.PREVIOUS_ORDER_URL.replace("xxx", userId)
                    val call =
                        ApiBuilder.createService(BaseService::class.java, false, false).getPreviousOrderData(
                            Util.buildRequestHeaders(
                                null, false
                            ), url
                        )
                    call.enqueue(object :
                        ResponseCallBack<PreviousOrderModel>(call) {
                        override fun onModelReceived(model: BaseResponseModel) {
                        }

                        override fun onSuccessResponse(response: Response<*>) {
                            val previousOrderModel = response.body() as PreviousOrderModel?
                            if (previousOrderModel != null) {
                                if (!StringUtils.isEmpty(previousOrderModel.status)) {
                                    if (previousOrderModel.status.equals("Success",true)) {
                                        // The list is replaced only for a "Success" status,
                                        // matched ignoring case, with at least one id; an empty
                                        // list or any other status leaves the old ids in place.
                                        if (previousOrderModel.productIds != null && previousOrderModel.productIds.size > 0) {
                                            previousOrderProductIds.clear()
                                            previousOrderProductIds.addAll(previousOrderModel.productIds)
                                        }
                                    }
                                }
                            }
                        }

                    })
                }
            }
        }
    }

    fun fetchAnonymousAuth() {
        try {
            val application = MyApplication.getInstance()
            if (Util.isNetworkAvailable(application)) {
                val headers = HashMap<String, String>()
                // The API key goes in an api_key entry of the header map passed to
                // Util.buildRequestHeaders.
                headers["api_key"] = Constants.API_KEY
                val parameters = JsonObject()
                try {
                    parameters.addProperty(
                        "mobile",
                        ""
                    )
                    parameters.addProperty(
                        "password",
                        ""
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val call =
                    ApiBuilder.provideCommonService()
                        .getAnonymousAuth(parameters, Util.buildRequestHeaders(headers, false), Constants.ANONYMOUS_AUTH_URL)
                call.enqueue(object :
                    ResponseCallBack<BaseAnonymousAuthResponse>(call) {
                    override fun onModelReceived(model: BaseResponseModel) {
                    }

                    override fun onSuccessResponse(response: Response<*>?) {
                        if (response != null) {
                            try {
                                val baseAnonymousAuthResponse =
                                    response.body() as BaseAnonymousAuthResponse?
                                if (baseAnonymousAuthResponse != null) {
                                    PrefUtil.putString(
                                        application,
                                        "user_id",
                                        baseAnonymousAuthResponse.userId
                                    )
                                    // The login flag is stored as false, so fetchPreviousOrders
                                    // skips its request while it stays false.
                                    PrefUtil.putBoolean(application, "is_login", false)
                                    // If credentials is null, the !! here throws after user_id and
                                    // is_login are already written; the catch prints it and the
                                    // later keys are not written.
                                    PrefUtil.putString(
                                        application,
                                        "auth_token",
                                        baseAnonymousAuthResponse.credentials!!.accessKeyId
                                    )
                                    PrefUtil.putString(
                                        application,
                                        "refresh_token",
                                        baseAnonymousAuthResponse.credentials!!.sessionToken
                                    )
                                    PrefUtil.putString(
                                        application,
                                        "secret_key",
                                        baseAnonymousAuthResponse.credentials!!.secretKey
                                    )
                                    PrefUtil.putString(
                                        application, "pref_cart_id",
                                        baseAnonymousAuthResponse.cartId
                                    )
                                    val userId = baseAnonymousAuthResponse.userId
                                    Singular.g(userId)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Runs for every non-null response, even when the body is null or
                            // storing threw, so a config fetch follows each auth reply.
                            fetchConfig()
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes a config as the current one, from the network or restored from preferences. Exceptions
     * are printed and not rethrown.
     */
    fun onConfigReceived(baseConfigResponse: BaseConfigResponse) {
        val myApplication = MyApplication.getInstance()
        try {
            config = baseConfigResponse
            // postValue hands the value to observers later on the main thread, while config itself
            // is set at once.
            configLiveData.postValue(config)
            // When the config forces English and the stored language (default "en") is not "en" in
            // any case, the three concurrent maps in MyApplication are nulled and "en" is stored.
            // Example: a stored "fr" with isForceEnglish true resets all three, while a stored
            // "EN" leaves them.
            if (config != null &&
                config!!.isForceEnglish == true &&
                !PrefUtil.getString(
                    myApplication,
                    "selected_language_code",
                    "en"
                ).equals("en", ignoreCase = true)
            ) {
                MyApplication.concurrentMapOne = null
                MyApplication.concurrentMapTwo = null
                MyApplication.concurrentMapThree = null
                PrefUtil.putString(
                    myApplication,
                    "selected_language_code",
                    "en"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchConfig() {
        try {
            val application = MyApplication.getInstance().javaClass
            val myApplication = MyApplication.getInstance()
            if (Util.isNetworkAvailable(myApplication)) {
                val headers = HashMap<String, String>()
                val url = Constants.CONFIG_URL + "?os=android&version=51"
                val call =
                    ApiBuilder.createService(BaseService::class.java, false, false).getConfig(
                        Util.buildRequestHeaders(
                            headers, false
                        ), url
                    )
                var listener: ConfigResponseListener? = null
                call.enqueue(object :
                    ResponseCallBack<BaseConfigResponse>(call) {
                    override fun onModelReceived(model: BaseResponseModel) {
                        // A model delivered here clears config but posts nothing to
                        // configLiveData, so observers keep the previous value.
                        config = null
                    }

                    override fun onSuccessResponse(response: Response<*>?) {
                        if (response != null) {
                            val baseConfigResponse = response.body() as BaseConfigResponse?
                            if (baseConfigResponse != null) {
                                // The config is saved as Gson JSON under pref_config_response
                                // before onConfigReceived applies it.
                                val json = Gson().toJson(baseConfigResponse)
                                PrefUtil.putString(
                                    myApplication,
                                    "pref_config_response",
                                    json
                                )
                                onConfigReceived(baseConfigResponse)
                                if (listener != null) {
                                    listener?.onConfigReceived()
                                }
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
