/*
 * Handles clicks for many unrelated dialogs, sheets, screens and list rows through one listener:
 * actionId picks a branch, and target is cast to the type that branch expects. Keeping the id and
 * the target type paired is the caller's duty, because a target of the wrong type throws
 * ClassCastException when the click happens. Branches 4, 5, 9 and 12 read or write the shared
 * NordaNoDataInitializer.source field when sending analytics or leaving a screen. Ids 0 to 14 have
 * fixed branches, and every other id falls through to the home alert branch.
 */
package clicklisteners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.core.data.models.BaseValidationModel
import com.core.data.models.ValidationError
import com.core.network.constants.ApiNameConstants
import com.core.preferances.PrefUtil
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpMenuEventsHelper
import com.nordano.amplitude.helper.AmpOrderDetailsHistoryHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.activity.offer.OffersActivity
import com.garrinor.activity.order.OrderDetailsActivity
import com.garrinor.activity.order.OrderHistoryActivity
import com.garrinor.activity.wallet.WalletActivity
import com.garrinor.bottomsheets.FAQBottomSheet
import com.garrinor.bottomsheets.HelpBottomSheet
import com.garrinor.bottomsheets.MenuCategoryBottomSheet
import com.garrinor.bottomsheets.OfferTncBottomSheet
import com.garrinor.bottomsheets.SavedCardTncBottomSheet
import com.garrinor.nextgen.activities.onboarding.NextGenVerifyOtpActivity
import com.garrinor.nextgen.adapters.NextGenLocationUiRenderAdapter
import com.garrinor.npscsat.ui.viewholders.NpsCsatFoodViewHolder
import com.garrinor.utils.DialogUtil

class ViewActionClickListener(private val target: Any, private val actionId: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when(actionId){
            0 -> (target as NextGenInfoMessageDialog).dismiss()
            // The picker's own header toggle: it flips between calendar and text input.
            1 -> (target as MaterialDatePicker<*>).view
                ?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            // cancel() rather than dismiss(), so the dialog's cancel listener runs as well as its
            // dismiss listener.
            2 -> (target as BottomSheetDialog).cancel()
            3 -> (target as OffersActivity).apply {
                val offersData = getViewModel()
                val code = binding.etCouponCode.text.toString()
                // A code made only of spaces counts as empty and gets error_code_empty. The text
                // is not trimmed, so an input of " AB12" reaches the pattern with its leading
                // space.
                val isValid = code.isNotEmpty() && code.isNotBlank()
                if (isValid) {
                    // matches() needs the whole code to fit the pattern, not just part of it.
                    if (offersData.alphanumericPattern.matcher(code).matches()) {
                        // postValue delivers the result to observers later on the main thread
                        // rather than at once; each click posts exactly one result.
                        offersData.extraResult.postValue(
                            BaseValidationModel(
                                validationErrorType = ValidationError.NO_ERROR,
                                validationErrorMessageId = 0,
                                isValidated = true
                            )
                        )
                    } else {
                        offersData.extraResult.postValue(
                            BaseValidationModel(
                                validationErrorType = ValidationError.CODE_ERROR,
                                validationErrorMessageId = R.string.error_coupon_is_not_valid,
                                isValidated = false
                            )
                        )
                    }
                } else {
                    offersData.extraResult.postValue(
                        BaseValidationModel(
                            validationErrorType = ValidationError.CODE_ERROR,
                            validationErrorMessageId = R.string.error_code_empty,
                            isValidated = false
                        )
                    )
                }
            }
            4 -> (target as OrderDetailsActivity).apply {
                // orderResponse may not be set yet, and reading it then throws. The catch turns a
                // click made before the order loads into a no-op.
                val order = try { orderResponse } catch (e: UninitializedPropertyAccessException) { null }
                if (order != null) {
                    // Reorder goes ahead when the delivery-error preference is absent or at most
                    // 0. A stored value such as 3 shows the warning with 3 instead. In that else
                    // branch the key is always present, so its -1 default is never returned.
                    if (!getSharedPreferences(
                            "dominos_preference",
                            Context.MODE_PRIVATE
                        ).contains(
                            "pref_delivery_error"
                        )
                        || getSharedPreferences(
                            "dominos_preference",
                            Context.MODE_PRIVATE
                        ).getInt(
                            "pref_delivery_error",
                            -1
                        ) <= 0
                    ) {
                        try {
                            // The event is sent with the old source before source is overwritten,
                            // so it records the previous screen. If openReorderCart throws,
                            // neither the event nor the new source is set.
                            openReorderCart(order.id, "order_details_screen", false)
                            AmpOrderDetailsHistoryHelper.sendReorderEvent(
                                this, "Order Detail Screen",
                                NordaNoDataInitializer.source, null
                            )
                            NordaNoDataInitializer.source = "Order Detail Screen"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        DialogUtil.showNotDeliverWarning(
                            this,
                            getSharedPreferences(
                                "dominos_preference",
                                Context.MODE_PRIVATE
                            ).getInt(
                                "pref_delivery_error",
                                -1
                            )
                        )
                    }
                }
            }
            5 -> (target as OrderHistoryActivity).apply {
                // CLEAR_TOP finishes any activities above an existing MenuActivity in the task
                // instead of stacking a new one on top. finish() then closes the history screen as
                // well.
                startActivity(Intent(this, MenuActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                NordaNoDataInitializer.source = "Order History Screen"
                finish()

            }
            6 -> (target as WalletActivity).apply {
                val faqBottomSheet = FAQBottomSheet()
                val bundle = Bundle()
                // The arguments are set before show, so the sheet gets faqList through its
                // fragment arguments, which the fragment keeps when it is recreated.
                bundle.putSerializable("faqdata", faqList)
                faqBottomSheet.arguments = bundle
                faqBottomSheet.show(
                    supportFragmentManager,
                    faqBottomSheet.tag
                )
            }
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would throw
            // once the host has saved its state. Ids 7, 8, 10 and 11 all close their sheets this
            // way.
            7 -> (target as FAQBottomSheet).dismissAllowingStateLoss()
            8 -> (target as HelpBottomSheet).dismissAllowingStateLoss()
            9 -> (target as MenuCategoryBottomSheet).apply {
                try {
                    // If activity is null or is not an AppCompatActivity, the cast throws inside
                    // the try. The trace is printed and the sheet is still dismissed below.
                    AmpMenuEventsHelper.sendMenuEvent(
                        activity as AppCompatActivity, null, NordaNoDataInitializer.source,
                        getPageTitle(),
                        if (activity is SearchActivity) "Product Search Screen" else "Menu Screen",
                        false
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                dismissAllowingStateLoss()
            }
            10 -> (target as OfferTncBottomSheet).dismissAllowingStateLoss()
            11 -> (target as SavedCardTncBottomSheet).dismissAllowingStateLoss()
            12 -> (target as NextGenVerifyOtpActivity).apply {
                // Without a phone number the click does nothing: no event is sent and no request
                // is made.
                if (hasPhoneNumber) {
                    AmpBaseEventsHelper.trackBaseEvent(
                        this, "Resend_Otp", "click", "login",
                        category = "resend otp clicked",
                        screenName = NordaNoDataInitializer.currentScreen,
                        previousScreenName = NordaNoDataInitializer.source
                    )
                    // pendingApiName is set before sendOtp, so it is already in place when the
                    // request starts.
                    pendingApiName = ApiNameConstants.API_REQUEST_OTP.name
                    viewModel.sendOtp(phonenumber)
                }
            }
            13 -> (target as NextGenLocationUiRenderAdapter).apply {
                listener.onChangeLocationClicked()
            }
            14 -> (target as NpsCsatFoodViewHolder).apply {
                // This local name points to the same list, so clear and addAll change the holder's
                // list in place.
                val items = items
                // Exactly two shown items counts as collapsed. With five subcategories, one click
                // shows all five with the view-less text, and the next click shows two with the
                // view-all text and a count of 2. With exactly two subcategories, every click
                // takes this branch. A null template empties the list.
                if(items.size == 2){
                    items.clear()
                    items.addAll(template?.subCategories ?: mutableListOf())
                    binding.tvViewAll.text = binding.root.context.getString(com.garrinor.npscsat.R.string.text_view_less_count)
                    binding.tvViewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.garrinor.npscsat.R.drawable.ic_arrow_up_orange_small, 0)
                }else{
                    items.clear()
                    items.addAll(template?.subCategories?.take(2) ?: mutableListOf())
                    // The count is items.size after take(2), so it is at most 2 and never the
                    // total number of subcategories.
                    binding.tvViewAll.text = binding.root.context.getString(com.garrinor.npscsat.R.string.text_view_all_count,items.size)
                    binding.tvViewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.garrinor.npscsat.R.drawable.ic_arrow_down_orange_small, 0)
                }
                // If rvItems or its adapter is null, the items change without a redraw.
                binding.rvItems?.adapter?.notifyDataSetChanged()
            }
            else ->{
                // Any id outside 0 to 14 lands here. The target must be a Context, or the cast
                // throws before the snackbar is dismissed.
                with(target as Context){
                    PrefUtil.saveBoolean(this, "pref_is_home_alert_message", true)
                }
                DialogUtil.snackbar.dismiss()
            }
        }
    }

}
