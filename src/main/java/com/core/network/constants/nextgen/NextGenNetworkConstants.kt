/*
 * Builds the request URLs for the app's backend services from values held in
 * CoreModuleInitializer.appInfo. baseUrl and apiKey are getters, so they read appInfo again on
 * every access and fall back to an empty string when appInfo is null. The endpoint strings in
 * NextGenApiEndPoints are different: they are computed once, when that object is first touched,
 * from whatever baseUrl returns at that moment. Later changes to appInfo do not alter them.
 */
package com.core.network.constants.nextgen

import com.core.CoreModuleInitializer

object NextGenNetworkConstants {
    val baseUrl: String
        get() = CoreModuleInitializer.appInfo?.baseUrl ?: ""
    @JvmStatic
    val apiKey: String
        get() = CoreModuleInitializer.appInfo?.apiKey ?: ""


    /**
     * Every val here is initialised together on first access to this object. Reading any endpoint
     * therefore fixes all of them to the baseUrl current at that time.
     */
    object NextGenApiEndPoints {
        val cmsLoadDataUrl =
            (CoreModuleInitializer.appInfo?.cmsBaseUrl ?: "") + "/jfl-discovery-service/ve1/api/public/sites/v1/load-data?"
        val appConfigUrl = baseUrl + "/api/ve1/app-config"
        @JvmField val anonymousAuthUrl = baseUrl + "/loginhandler/anonymoususer"
        @JvmField val refreshAnonymousTokenUrl = baseUrl + "/loginhandler/refreshtokenanonymous"
        @JvmField val refreshTokenUrl = baseUrl + "/loginhandler/refreshtoken"
        val forgotPasswordUrl = baseUrl + "/loginhandler/forgotpassword"
        val validateCodeUrl = baseUrl + "/loginhandler/validatecode"
        @JvmField val addressesUrl = baseUrl + "/customer-service/ve2/user/xxx/addresses"
        val addressByIdUrl = baseUrl + "/customer-service/ve2/user/addresses/"
        val geocodeUrl = baseUrl + "/locator-service/ve2/geocodes"
        val autocompleteUrl = baseUrl + "/locator-service/ve2/autocomplete"
        val nearbyStoresListUrl = baseUrl + "/locator-service/ve2/storesnew"
        val nearbyStoresUrl = baseUrl + "/locator-service/ve3/stores"
        val storeDetailsUrl = baseUrl + "/locator-service/ve2/stores/xxx"
        val feedbackTemplateNewUrl = baseUrl +"/feedback-service/ve2/feedback/templatenew"
        val submitFeedbackUrl = baseUrl + "/feedback-service/ve1/feedback/submitnew"
        val updateFeedbackUrl = baseUrl + "/feedback-service/ve1/feedback/update/"
        val feedbackTemplateUrl = baseUrl + "/feedback-service/ve2/feedback/template"
        val feedbackUrl = baseUrl + "/feedback-service/ve1/feedback"
        /**
         * This URL is not built on baseUrl, and it ends at "key=", so the key value must be
         * appended to it.
         */
        val geolocateUrl = "https://www.googleapis.com/geolocation/v1/geolocate?key="
    }

    class NextGenApiStatusCodes

    class NextGenApiConstants

    class NextGenApikeyConstants

    class ApiValuesConstants

    class NextGenApiKeyValues

    class NextGenUICategory

    class NextGenUIViewNames

    /**
     * Being nested here, this enum is a separate type from the top-level NetworkConstants class in
     * the parent package.
     */
    enum class NetworkConstants{
        NPS,VEG,NPSOVERALL,CSAT,OVERALL,CSATFOOD,CSATDELIVERY,CSATCOMMENTS,CSATOVERALL,COMBO,BRAND,COMMENTS,Others,MENU,CART
    }
}
