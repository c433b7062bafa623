/*
 * Handles the result of the offer terms request for MenuActivity. Both outcomes clear
 * isPromoRequested and re-enable the arrow and offer layout, so the controls are usable again
 * however the request ends. On failure it shows the error's display message; on success with
 * status "SUCCESS" in any letter case and non-empty terms, it opens OfferTncBottomSheet for the
 * campaign's first explicit promo.
 */
package com.garrinor.activity.menu

import com.core.data.models.BaseResponseModel
import com.core.data.models.ErrorResponseModel
import com.core.network.Resource
import com.core.network.Status
import com.garrinor.bottomsheets.OfferTncBottomSheet

class RequestOfferTncDataObserver(private val activity: MenuActivity): (Resource<Any?>) -> Unit {

    override fun invoke(resource: Resource<Any?>) {
        when (resource.status) {
            Status.FAILURE -> {
                val baseError = resource.error as ErrorResponseModel?
                com.garrinor.utils.Util.showErrorDialog(this.activity, baseError?.displayMsg, baseError?.header)
                // The flag and the two controls are reset in the same way on both branches.
                this.activity.isPromoRequested = false
                this.activity.binding.rightArrow.isEnabled = true
                this.activity.binding.offerMenuLayout.isEnabled = true
            }
            Status.SUCCESS -> {
                this.activity.isPromoRequested = false
                this.activity.binding.rightArrow.isEnabled = true
                this.activity.binding.offerMenuLayout.isEnabled = true
                val successResponse = resource.data as BaseResponseModel?
                if ("SUCCESS".equals(successResponse?.status, ignoreCase = true)) {
                    val termsAndConditions = successResponse?.tnc
                    if (!termsAndConditions.isNullOrEmpty()) {
                        // Only the first explicit promo is used; a null promo list throws here.
                        val code = activity.campaignResponse?.explicitPromos!!.get(0).promoCode
                        val description =
                            activity.campaignResponse?.explicitPromos!!.get(0).description

                        // The sheet opens only when both code and description are non-empty;
                        // otherwise nothing is shown and no error appears.
                        if (!code.isNullOrEmpty() && !description.isNullOrEmpty()) {
                            val bottomSheetOfferTnc =
                                OfferTncBottomSheet.newInstance(
                                    termsAndConditions,
                                    code,
                                    description
                                )
                            bottomSheetOfferTnc.show(
                                this.activity.supportFragmentManager,
                                bottomSheetOfferTnc.tag
                            )
                        }
                    }
                } else {
                    // Reached for any other status, including a null body; null message and header
                    // are passed to the dialog.
                    com.garrinor.utils.Util.showErrorDialog(this.activity, null, null)
                }
            }

            else -> {}
        }
    }
}
