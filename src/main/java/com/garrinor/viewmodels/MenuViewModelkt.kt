package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.BaseResponseModel
import com.core.data.models.menu.DiscountCampaignResponse
import com.core.data.models.menu.MenuBaseModel
import com.core.network.ApiBuilder
import com.core.network.apiinterface.MenuServicekt
import com.core.network.constants.ApiNameConstants
import com.google.gson.JsonObject
import com.garrinor.repository.OffersRepository
import com.garrinor.viewmodels.base.NetworkingBaseViewModel
import java.util.HashMap

class MenuViewModelkt : NetworkingBaseViewModel() {

    /**
     * Each LiveData receives the result of its own fetch method.
     */
    internal val menuData = MutableLiveData<MenuBaseModel>()

    internal val discountCampaignData = MutableLiveData<DiscountCampaignResponse>()
    internal val offersTncData = MutableLiveData<BaseResponseModel>()


    /**
     * The caller supplies the headers and endpoint. fetchMenu passes the same literal last
     * argument to getMenuData.
     */
    fun fetchDiscountCampaign(
        request: JsonObject,
        headers: HashMap<String, String>,
        apiEndPoint: String
    ) {
        doApiCall(discountCampaignData, ApiNameConstants.API_DISCOUNT_CAMPAIGN, false) {
            val menuService = ApiBuilder.createService(MenuServicekt::class.java)
            menuService.getDiscountCampaignData(
                headers,
                apiEndPoint,
                request,
                "force_cache_response"
            )
        }
    }

    fun fetchMenu(url: String, headers: HashMap<String, String>, isCachingEnabled: Boolean) {
        doApiCall(menuData, ApiNameConstants.API_MENU, false) {
            // Cache handling for the menu follows isCachingEnabled. The discount campaign service
            // is created without that argument.
            val menuService =
                ApiBuilder.createService(MenuServicekt::class.java, shouldAddCache = isCachingEnabled)
            menuService.getMenuData(headers, url, "force_cache_response")
        }
    }

    /**
     * offerId may be null and is passed unchanged to OffersRepository.
     */
    fun fetchOfferTnC(offerId: String?) {
        doApiCall(offersTncData, ApiNameConstants.API_OFFERS_TNC, false) {
            OffersRepository.fetchOfferTnC(
                offerId
            )
        }
    }

}
