/*
 * Turns a loaded discount campaign response into the menu screen's offer bar and cart bar. On
 * success it stores the response on the activity and shows the bar only when explicit promos
 * exist. It then colours the bar by whether the first promo has errors or the cart is empty,
 * builds the text from an optional title plus a description, and logs an offer event. On failure
 * it hides the bar. Both outcomes refresh the cart bar and dismiss the progress dialog only when
 * the activity's first-load flag is false, and other statuses change nothing.
 */
package com.garrinor.activity.menu

import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.core.data.models.menu.DiscountCampaignResponse
import com.core.extensions.getContextColor
import com.core.extensions.setForegroundColor
import com.core.network.Resource
import com.core.network.Status
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpMenuEventsHelper
import com.garrinor.MyApplication
import com.garrinor.R
import kotlin.jvm.internal.Lambda

/**
 * Observes the implicit menu offer response and updates the offer bar of the menu screen.
 */
internal class MenuOfferObserver (val menuActivity: MenuActivity):Lambda<Unit>(1), Function1<Resource<*>?, Unit> {

    /**
     * A null resource throws at the status check, so callers must always pass a non-null value.
     */
    override fun invoke(it:Resource<*>?) {
        when (it!!.status) {
            Status.SUCCESS -> {
                Log.e("MenuOffer","Inside Suceess")
                // Data of another type throws a cast exception, and null data throws at the next
                // line before any view is touched.
                val offersResponse = it.data as DiscountCampaignResponse?
                menuActivity.campaignResponse = offersResponse!!
                val explicitPromos = offersResponse.explicitPromos
                // With no explicit promos the bar is hidden in the else branch, but the response
                // is still stored and passed to the cart bar update.
                if (explicitPromos != null && !explicitPromos.isEmpty()) {
                    val cartBar = menuActivity.binding.offerMenuLayout
                    cartBar.visibility = View.VISIBLE
                    // Disabled look (dark grey text, cart icon) when the first promo reports
                    // errors or the cart count is zero or less. Otherwise green text and the
                    // applied icon are used.
                    if (offersResponse.explicitPromos.isNullOrEmpty()
                        || !offersResponse.explicitPromos!![0].errors.isNullOrEmpty()
                        || MyApplication.getInstance().cartItemCount <= 0) {
                        menuActivity.binding.offerTextWoItem.setTextColor(menuActivity.resources.getColor(R.color.pop_dark_grey))
                        menuActivity.binding.offerSeparator.setBackgroundColor(menuActivity.resources.getColor(R.color.pop_disabled_grey))
                        val icon = menuActivity.resources.getDrawable(R.drawable.offer_cart)
                        menuActivity.binding.offerIcon.setImageDrawable(icon)

                    } else {
                        menuActivity.binding.offerTextWoItem.setTextColor(menuActivity.resources.getColor(R.color.pop_nola_green_text))
                        menuActivity.binding.offerSeparator.setBackgroundColor(menuActivity.resources.getColor(R.color.pop_disabled_grey))
                        val icon = menuActivity.resources.getDrawable(R.drawable.offer_applied)
                        menuActivity.binding.offerIcon.setImageDrawable(icon)

                    }

                    menuActivity.binding.offerTextWoItem.visibility = View.VISIBLE

                    if(offersResponse.explicitPromos !=null && offersResponse.explicitPromos!!.size > 0) {
                        var description = ""
                        var messageTitle = ""
                        // The title is built only in the same disabled case. For example, an empty
                        // cart with intent title "Combo" gives "Combo selected!", and the
                        // description comes from the first promo or else from the response
                        // message.
                        if (MyApplication.getInstance().cartItemCount < 1 || (!offersResponse.explicitPromos!![0].errors.isNullOrEmpty())) {
                            // The intent's title extra wins over the saved preference; a blank
                            // extra falls through to the preference.
                            if ((!menuActivity.intent.getStringExtra("title").isNullOrBlank())) {
                                messageTitle = "${menuActivity.intent.getStringExtra("title")} selected!"

                            } else {
                                // The stored string is read again below and used as the title text
                                // as is; the empty default leaves the title empty.
                                val fromDealPageDealTitle = PrefUtil.getString(menuActivity,
                                    "pref_selected_deal_id", "")
                                if(!fromDealPageDealTitle.isNullOrBlank()){
                                    messageTitle = "${
                                        PrefUtil.getString(
                                            menuActivity,
                                            "pref_selected_deal_id",
                                            ""
                                        )
                                    } selected!"

                                }
                            }
                            if (!offersResponse.explicitPromos!![0].description.isNullOrEmpty()) {
                                description = offersResponse.explicitPromos!![0].description
                            } else if (!offersResponse.message?.description.isNullOrEmpty()) {
                                description = offersResponse.message?.description.toString()
                            }
                        } else {
                            // In this branch the response message's description is used, or an
                            // empty description if it has none.
                            description = offersResponse.message?.description ?: ""
                        }
                        // These colour and font settings replace the colour chosen above, so the
                        // icon and separator are the only lasting difference between the two
                        // looks.
                        try {
                            menuActivity.binding.offerTextWoItem.setTextColor(menuActivity.resources.getColor(R.color.pop_dark_grey))
                            menuActivity.binding.offerTextWoItem.typeface = ResourcesCompat.getFont(menuActivity, R.font.chicken_sans_regular)
                            if(!messageTitle.isNullOrBlank()) {
                                // Example: title "Combo selected!" and description "Save 10%" give
                                // "Combo selected! Save 10%", with charcoal applied to characters
                                // 0 to 15, the title's length.
                                val spannableString = SpannableString("$messageTitle $description")
                                setForegroundColor(
                                    spannableString,
                                    menuActivity.getContextColor(
                                        R.color.pop_charcoal_grey
                                    ), 0, messageTitle.length
                                )
                                menuActivity.binding.offerTextWoItem.text = spannableString
                            }else{
                                menuActivity.binding.offerTextWoItem.typeface = ResourcesCompat.getFont(menuActivity, R.font.chicken_sans_regular)
                                // Without a title the whole description is shown in green,
                                // replacing the dark grey set just above.
                                menuActivity.binding.offerTextWoItem.setTextColor(menuActivity.resources.getColor(R.color.ng_pop_green))
                                menuActivity.binding.offerTextWoItem.text = description
                            }
                            // The bar made visible earlier is hidden again when neither a title
                            // nor a description was found.
                            if(messageTitle.isNullOrBlank() && description.isNullOrBlank()){
                                menuActivity.binding.offerMenuLayout.visibility = View.GONE

                            }else{
                                menuActivity.binding.offerMenuLayout.visibility = View.VISIBLE

                            }


                        } catch (e: java.lang.Exception) {
                            // Failures while styling are printed and swallowed, so event logging,
                            // the cart bar update and the dialog dismissal still run.
                            e.printStackTrace()
                        }
                        try {
                            val promoCode = offersResponse.explicitPromos?.let { offerDisc->
                                if(offerDisc.isEmpty()){
                                    return@let ""
                                }
                                offerDisc[0].promoCode
                            }?:""
                            // The event carries the response message's description, not the
                            // promo's own description, plus the data initializer's source, the
                            // page title and a fixed screen name.
                            AmpMenuEventsHelper.logOfferEvent(
                                menuActivity,
                                offersResponse.message?.description,
                                NordaNoDataInitializer.source, menuActivity.getPageTitle(), "Menu Screen"
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    menuActivity.binding.offerMenuLayout.visibility = View.GONE
                }
                // Runs on every success, whether or not the offer bar is shown.
                MenuActivity.updateCartBar(menuActivity,offersResponse)
                // On the first load the dialog is left open here.
                if (!menuActivity.isFirstLoad) {
                    menuActivity.progressDialog.dismiss()
                }
            }
            Status.FAILURE -> {
                Log.e("MenuOffer","Inside Failure")
                menuActivity.binding.offerMenuLayout.visibility = View.GONE
                // Passing null lets the cart bar update without any campaign data.
                MenuActivity.updateCartBar(menuActivity,null)
                if (!menuActivity.isFirstLoad) {
                    menuActivity.progressDialog.dismiss()
                }
            }
            else -> {}
        }
    }
}
