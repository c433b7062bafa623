/*
 * Loads offer data for the cart, left nav and payment screens, fetches an offer's terms and checks
 * coupon codes. Each result goes into its own LiveData through the base class's doApiCall. Every
 * loader gives doApiCall a target LiveData, an API name constant and a block that returns the
 * service response. Four of the five blocks read the cart id or store id from PrefUtil, put it
 * into a URL template and call an OfferService made by ApiBuilder. The terms loader hands the work
 * to OffersRepository instead.
 */
package com.garrinor.viewmodels

import androidx.lifecycle.MutableLiveData
import com.core.data.models.BaseValidationModel
import com.core.network.ApiBuilder
import com.core.network.Resource
import com.core.network.apiinterface.OfferService
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.repository.OffersRepository
import com.garrinor.utils.Util
import com.garrinor.viewmodels.base.NetworkingBaseViewModel
import java.util.regex.Pattern

/**
 * Loads cart, left-nav, payment and coupon offer data, each into its own LiveData.
 */
class OfferViewModel : NetworkingBaseViewModel() {
    val paymentOffers = MutableLiveData<Resource<Any?>>()
    val offerTnC = MutableLiveData<Resource<Any?>>()
    val checkCouponCode = MutableLiveData<Resource<Any?>>()

    /**
     * Left-nav offers (applicable offers only).
     */
    val offers = MutableLiveData<Resource<Any?>>()

    /**
     * Cart offers, personalized and applicable.
     */
    val extraOffers = MutableLiveData<Resource<Any?>>()
    val extraResult = MutableLiveData<BaseValidationModel>()

    /**
     * Matches only whole strings of ASCII letters and digits, so "AB12" matches and "AB-12" does
     * not. Because of the * quantifier, a string with no characters also matches.
     */
    val alphanumericPattern: Pattern = Pattern.compile("^([A-Za-z0-9])*$")

    fun loadCartOffers() =
        doApiCall(
            extraOffers,
            ApiNameConstants.API_CART_OFFERS
        ) {
            // The cart loader is the only one here that sends the store id as a header. The
            // left-nav and payment loaders put it into the URL instead.
            val headers = hashMapOf<String, String>()
            headers["storeId"] =
                PrefUtil.getString(MyApplication.getInstance(), "store_id", "")

            // The cart id fills the "xxx" placeholder of the offers URL
            val buildUri = Constants.REQUEST_OFFERS.replace(
                "xxx", PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", "")
            )
            val apiService = ApiBuilder.createService(OfferService::class.java, false, false) as OfferService
            // The !! makes a null service response throw inside the block instead of returning
            // null.
            apiService.getCartOffers(
                Util.buildRequestHeaders(headers, false),
                buildUri
            )!!
        }


    /**
     * This has a block body, so it returns Unit and discards doApiCall's result. The other loaders
     * are expression-bodied and return it.
     */
    fun requestCouponCheck(couponCode: String) {
        doApiCall(
            checkCouponCode,
            ApiNameConstants.API_CHECK_COUPON_CODE
        ) {
            // The cart id is put into xxx first, then the coupon code into yyy. The coupon code is
            // inserted exactly as given.
            val buildUri = Constants.REQUEST_CHECK_COUPON_URL.replace(
                "xxx", PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", "")
            ).replace("yyy", couponCode)
            val apiService = ApiBuilder.createService(OfferService::class.java, false, false) as OfferService
            apiService.checkCouponCode(
                Util.buildRequestHeaders(null, false),
                buildUri
            )!!
        }
    }



    fun loadLeftNavOffers() =
        doApiCall(
            offers,
            ApiNameConstants.API_LEFT_NAV_OFFERS
        ) {
            // The URL constant is nullable, so the !! throws here if it is unset.
            val buildUri = Constants.LEFT_NAV_OFFERS_URL!!.replace(
                "xxx", PrefUtil.getString(MyApplication.getInstance(), "store_id", "")
            )
            val apiService = ApiBuilder.createService(OfferService::class.java, false, false) as OfferService
            apiService.getLeftNavOffers(
                Util.buildRequestHeaders(null, false),
                buildUri
            )!!
        }

    fun loadOfferTnC(offerId: String) =
        doApiCall(
            offerTnC,
            ApiNameConstants.API_OFFERS_TNC
        ) {
            // The request is built by the repository rather than in this class.
            OffersRepository.fetchOfferTnC(offerId)!!
        }

    fun loadPaymentOffers() =
        doApiCall(
            paymentOffers,
            ApiNameConstants.API_PAYMENT_OFFERS
        ) {
            val buildUri = Constants.REQUEST_PAYMENT_EDV_OFFERS_URL.replace(
                "xxx", PrefUtil.getString(MyApplication.getInstance(), "store_id", "")
            )
            val apiService = ApiBuilder.createService(OfferService::class.java, false, false) as OfferService
            apiService.getPaymentOffers(
                Util.buildRequestHeaders(null, false),
                buildUri
            )!!
        }

}
