/*
 * Shows the offers screen in two flows chosen by the is_from_cart extra. From the cart, a tapped
 * offer or a typed code is checked with the server and, when accepted, stored as the selected deal
 * before the screen finishes with RESULT_OK. Otherwise, a tap stores the deal at once and opens
 * MenuActivity. onCreate registers observers on OfferViewModel LiveData and sets up two lists,
 * onPostCreate starts the loads, and the adapter callbacks send coupon checks and terms requests
 * back through the same view model. The observers refill the offers and paymentOffers lists in
 * place, and loadingState combines the two load results to decide when the empty view appears.
 */
package com.garrinor.activity.offer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import clicklisteners.ViewActionClickListener
import com.core.data.models.BaseOffersModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.OffersResponseData
import com.core.data.models.PaymentEdvOfferModel
import com.core.data.models.ValidationError
import com.core.data.models.coupon.CouponApplyResponseModel
import com.core.data.models.payment.PaymentOptions
import com.core.extensions.hideKeyboard
import com.core.itemdecorations.HorizontalRecyclerViewWithLastItemMarginDecoration
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.network.Status
import com.core.network.constants.ApiStatusEnum
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackScreenOpened
import com.nordano.amplitude.trackSystemBackClick
import com.nordano.amplitude.trackToolbarBackClick
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpOfferEventsHelper
import com.nordano.moengage.MoengageEventBuilder
import com.nordano.moengage.helper.MoEBaseEventsHelper
import com.nordano.moengage.helper.MoEOfferEventsHelper
import com.google.gson.Gson
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.adapters.OfferAdapter
import com.garrinor.adapters.PaymentOfferAdapter
import com.garrinor.bottomsheets.OfferTncBottomSheet
import com.garrinor.databinding.ActivityOffersBinding
import com.garrinor.databinding.LayoutNoDataBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.nextgen.activities.onboarding.NextGenEnterNumberActivity
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.OfferViewModel
import java.util.HashMap
import java.util.Locale

/**
 * The position-based callbacks index paymentOffers (onSelectOffer, onTermsClick) or offers
 * (onApplyClicked, onTermsClicked), so each position must belong to the list its callback reads.
 */
class OffersActivity : BaseActivity(), PaymentOfferAdapter.IPaymentOfferListener, OfferAdapter.IOfferListener {
    /**
     * Set to true by the first tracked coupon edit, and nothing in this class sets it back to
     * false, so the input tracking in doAfterTextChanged runs at most once per instance.
     */
    private var suppressTextEvents = false
    /**
     * Defaults to a system back press. onOptionsItemSelected clears it before calling
     * onBackPressed, so the toolbar arrow is tracked as a toolbar back click.
     */
    private var isSystemBackPress = true
    /**
     * Set by onApplyClicked before it empties the coupon field, so the afterTextChanged tracking
     * skips the change that this clearing causes.
     */
    private var isCartOfferSelected = false
    private var isFromCart = false
    /**
     * Decides whether getCouponCode may fall back to the typed text and which tracking calls run.
     * The extraResult observer sets it when a typed code is sent. onApplyClicked clears it only
     * when the applied list offer has a non-empty code.
     */
    private var isManualCoupon = false
    private var selectedCartOfferPosition: Int = -1 //initial state (no offer is selected)
    lateinit var binding: ActivityOffersBinding
    private lateinit var progressDialog: AppAnimatedProgressDialog
    private lateinit var noDataBinding: LayoutNoDataBinding
    /**
     * Raw value of the from extra, -1 when absent. onCreate maps 1 to 5 to the offer section label
     * sent with the screen view event.
     */
    private var fromSource: Int = -1
    /**
     * Header and description for the terms bottom sheet. onTermsClick or onTermsClicked stores
     * them just before the terms request, and the offerTnC observer passes them to the sheet along
     * with the response.
     */
    private var selectedOfferCode: String = ""
    private var selectedOfferDescription: String = ""
    var screenName: String? = null


    private val offerViewModel: OfferViewModel by viewModels()

    /**
     * Backs the horizontal payment offer list. The paymentOffers observer clears and refills it,
     * and onSelectOffer and onTermsClick read it by position.
     */
    private val paymentOffers = ArrayList<OffersResponseData>()
    /**
     * Backs the vertical offer list. The offers and extraOffers observers refill it,
     * onApplyClicked and onTermsClicked read it by position, and a failed coupon check writes the
     * error flag and message of the selected row into it.
     */
    private val offers = ArrayList<OffersResponseData>()
    // first: offer list response received, second: payment offer response received
    private val loadingState = MutableLiveData<Pair<Boolean, Boolean>>()


    /**
     * Reads the launch extras and builds the progress dialog. onCreate, the observers and
     * onPostCreate use isFromCart, fromSource, screenName and progressDialog, so all four must be
     * set here before those run. Cart launches slide up from the bottom; other launches slide in
     * from the right.
     */
    override fun overrideSlideInTransition() {
        isFromCart = intent.getBooleanExtra("is_from_cart", false)
        fromSource = intent.getIntExtra("from", -1)
        screenName = if (isFromCart) "Cart Offers Screen" else "Side Menu Offers Screen"
        progressDialog = AppAnimatedProgressDialog(this)

        if (!isFromCart) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        } else {
            overridePendingTransition(R.anim.move_from_bottom, R.anim.move_to_bottom)
        }
    }

    /**
     * Mirrors the entry animation: the cart flow uses the bottom pair, and other launches slide
     * back out to the right.
     */
    override fun overrideSlideOutTransition() {
        if (!isFromCart) {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        } else {
            overridePendingTransition(R.anim.move_from_bottom, R.anim.move_to_top)
        }
    }

    /**
     * Resolves the code being applied. A valid selectedCartOfferPosition whose offer has a
     * non-empty couponCode wins. Failing that, and only when isManualCoupon is set, the non-empty
     * typed text is used. Otherwise the result is an empty string. Example: position -1,
     * isManualCoupon true and a field holding ABC give ABC. Position 2 pointing at an offer with
     * an empty code, with isManualCoupon false, gives the empty string.
     */
    private fun getCouponCode(): String {
        var selectedCartOffer: OffersResponseData? = null
        // The bounds check keeps a stale position from indexing past a list that a later load made
        // shorter. -1 means nothing is chosen.
        if (selectedCartOfferPosition >= 0 && offers.isNotEmpty() && offers.size > selectedCartOfferPosition)
            selectedCartOffer = offers[selectedCartOfferPosition]

        if (!selectedCartOffer?.couponCode.isNullOrEmpty()) {
            return selectedCartOffer?.couponCode.toString()
        } else if (isManualCoupon) {
            if (binding.etCouponCode.text.toString().isNotEmpty()) {
                return binding.etCouponCode.text.toString()
            }
        }
        return ""
    }

    companion object {

        /**
         * Logs a rejected or failed coupon check. The code comes from getCouponCode and the
         * payment option from the JSON that onSelectOffer saved. A manual code logs
         * trackCouponApply and a list offer logs trackOfferApply. Both then log
         * trackOfferApplication, passing isManualCoupon as the third argument and false in the
         * fifth position where the success path passes true, and finally the coupon error event.
         * errorMessage is null for a non-success body status and is the server's display message
         * for a failure.
         */
        fun trackOfferEvents(
            activity: OffersActivity, errorMessage: String?
        ) {
            val offerCode = activity.getCouponCode()
            val paymentOptions: PaymentOptions? =
                PrefUtil.getString(activity, "pref_selected_payment_option", "")?.let {
                    Gson().fromJson(
                        it, PaymentOptions::class.java
                    )
                }

            // Tracking failures are only printed, so the caller's own error handling still runs
            // afterwards.
            try {
                if (activity.isManualCoupon) {
                    AmpOfferEventsHelper.trackCouponApply(
                        activity,
                        offerCode,
                        activity.screenName,
                        NordaNoDataInitializer.source,
                        "",
                        errorMessage,
                        false
                    )
                    AmpOfferEventsHelper.trackOfferApplication(
                        activity,
                        offerCode,
                        true,
                        null,
                        false,
                        activity.screenName,
                        NordaNoDataInitializer.source,
                        null,
                        errorMessage,
                        paymentOptions,
                        null,
                        null
                    )
                } else {
                    AmpOfferEventsHelper.trackOfferApply(
                        activity,
                        offerCode,
                        activity.screenName,
                        NordaNoDataInitializer.source,
                        "",
                        errorMessage,
                        false
                    )
                    AmpOfferEventsHelper.trackOfferApplication(
                        activity,
                        offerCode,
                        false,
                        null,
                        false,
                        activity.screenName,
                        NordaNoDataInitializer.source,
                        null,
                        errorMessage,
                        paymentOptions,
                        null,
                        null
                    )
                }
                MoEBaseEventsHelper.trackCouponError(
                    activity, offerCode, errorMessage, "Cart Offers Screen"
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getViewModel(): OfferViewModel {
        return offerViewModel
    }

    /**
     * Guest login popup shown when a coupon needs a login. iType 1 (continue with a mobile number)
     * opens the number screen for a result under request code 1002; every other value is logged as
     * a skip and opens nothing.
     */
    fun onLoginPopupClick(iType: Int) {
        val event: String
        when (iType) {
            1 -> {
                event = getString(R.string.text_continue_with_mobile_no)
                val intentMobile = Intent(this, NextGenEnterNumberActivity::class.java)
                intentMobile.putExtra("from", "offer")
                // The number screen's result returns to onActivityResult under this same request
                // code.
                startActivityForResult(intentMobile, 1002)
            }
            else -> {
                event = getString(R.string.skip)
            }
        }
        // Navigation has already started, so a logging failure is only printed.
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                this, "Click", "click", "Popup dialog", null, null,
                "login to apply coupon", event, screenName, NordaNoDataInitializer.source
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Starts MenuActivity flagged as coming from an offer. It passes displayMsgOnSelection as the
     * description and the popup header as the title, using an empty string when the header is null
     * or empty; offer_type is always empty. The shared NordaNoDataInitializer.source is set to
     * this screen's name before MenuActivity starts.
     */
    private fun openMenuWithOffer(data: OffersResponseData) {
        val bundle = Intent(this, MenuActivity::class.java)
        bundle.putExtra("is_from_offer", true)
        bundle.putExtra("description", data.displayMsgOnSelection)
        bundle.putExtra("offer_type", "")
        NordaNoDataInitializer.source = screenName
        bundle.putExtra("title", if (data.displayPopUpHeader.isNullOrEmpty()) "" else data.displayPopUpHeader)
        startActivity(bundle)
    }

    /**
     * Clears every offer's error flag and hides the typed-code error line; isRequired also empties
     * the field. The text listener calls this with false on each edit, because true would set the
     * text inside its own watcher and fire the watchers again. onApplyClicked passes true, which
     * drops any typed code once a list offer is chosen.
     */
    private fun resetCouponInput(isRequired: Boolean) {
        offers.forEach {
            it.isShowError = false;
        }
        // The whole list is rebound because any row may have just lost its error flag.
        binding.rvAllOffers.adapter?.notifyDataSetChanged()
        binding.tvError.text = ""
        binding.tvError.visibility = View.GONE
        if (isRequired) {
            binding.etCouponCode.setText("")
        }
    }

    /**
     * Handles a tap on a payment offer. The offer's payment fields are saved as PaymentOptions
     * JSON under pref_selected_payment_option, which trackOfferEvents, the checkCouponCode
     * observer and the coupon input tracking read later. From the cart, the offer's selection
     * message appears in a dialog; otherwise the menu opens with the offer. A Coupon Applied event
     * with payment id, cart id and screen name is logged last. Only the first tracking call sits
     * inside a try, so position must index paymentOffers.
     */
    override fun onSelectOffer(position: Int) {
        try {
            MoEOfferEventsHelper.trackOfferClicked(this, paymentOffers[position].text, position, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val selectedOffer = paymentOffers[position]
        val paymentOptions = PaymentOptions()
        paymentOptions.label = selectedOffer.paymentLabel
        paymentOptions.paymentId = selectedOffer.paymentId
        paymentOptions.paymentMode = selectedOffer.paymentMode
        paymentOptions.img_url = selectedOffer.paymentIcon
        PrefUtil.set(this, "pref_selected_payment_option", Gson().toJson(paymentOptions))

        if (isFromCart) {
            val popupHeader = if (selectedOffer.displayPopUpHeader.isNullOrEmpty())"" else selectedOffer.displayPopUpHeader
            DialogUtil.showDefaultDialog(this,
                popupHeader,
                selectedOffer.displayMsgOnSelection,
                resources.getString(R.string.ok_got_it),
                "",
                OfferDialogClickListener(0, this, paymentOptions),
                0,
                -1
            )
        } else {
            openMenuWithOffer(selectedOffer)
        }

        val paymentOption = paymentOptions.paymentId
        // This local copy shadows the property for the event map below.
        val screenName = screenName
        try {
            val moengEventMap = HashMap<String, Any?>()
            moengEventMap["Event"] = "Coupon Applied"
            moengEventMap["Coupon/Offer Applied"] = true
            moengEventMap["Payment Mode"] = paymentOption
            moengEventMap["Cart ID"] = (
                    PrefUtil.getString(this@OffersActivity, "pref_cart_id", ""))
            moengEventMap["Screen Name"] = screenName
            MoengageEventBuilder.trackEvent(
                this@OffersActivity, moengEventMap, false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies an offer from the vertical list; positions at or past the end of offers are ignored.
     * In the cart flow the choice is remembered and the code goes to requestCouponCheck, whose
     * answer arrives in the checkCouponCode observer, which finishes the screen on success.
     * Outside the cart there is no server check: the code is stored at once as the selected deal
     * and the menu opens.
     */
    override fun onApplyClicked(position: Int) {
        if (offers.isNotEmpty() && offers.size > position) {
            if (isFromCart) {
                // Set before resetCouponInput(true) empties the field, so the tracking in
                // doAfterTextChanged ignores that programmatic change.
                isCartOfferSelected = true
                resetCouponInput(true)
                val offer = offers[position]
                this.selectedCartOfferPosition = position
                MoEOfferEventsHelper.trackOfferClicked(this, offer.couponCode, position, false)
                if (isFromCart) {
                    // An offer without a code leaves isManualCoupon as it was, so getCouponCode
                    // can still fall back to the typed text.
                    if (!offer.couponCode.isNullOrEmpty()) {
                        isManualCoupon = false
                    }
                }
                getViewModel().requestCouponCheck(offer.couponCode)
            } else {
                val offer = offers[position]
                MoEBaseEventsHelper.trackCouponApplied(
                    this, offer.couponCode, "Side Menu Offers Screen", true
                )
                // The code is uppercased and then trimmed, so " abc " becomes "ABC".
                // pref_cart_change is set to true alongside it, as in the cart success path.
                PrefUtil.set(
                    this, "pref_selected_deal_id", offer.couponCode
                        .uppercase(Locale.getDefault())
                        .trim()
                )
                PrefUtil.set(this, "pref_cart_change", true)
                openMenuWithOffer(offer)
            }
        }
    }


    /**
     * Terms for a payment offer. A request is sent only when the offer has a non-null tnc with at
     * least one link, and only the first link's href is used. The payment label and description
     * are kept for the bottom sheet that the offerTnC observer opens.
     */
    override fun onTermsClick(position: Int) {
        if (paymentOffers.isNotEmpty() && paymentOffers.size > position && paymentOffers[position].tnc != null) {
            if (!paymentOffers[position].tnc!!.links.isNullOrEmpty()) {
                val offer = paymentOffers[position]
                selectedOfferCode = offer.paymentLabel
                selectedOfferDescription = offer.description
                val tncUrl = paymentOffers[position]!!.tnc!!.links!![0]!!.href
                getViewModel().loadOfferTnC(tncUrl)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. 1002 is the request code from onLoginPopupClick, so this
        // branch runs after the number screen reports success; other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1002 -> try {
                    if (intent != null) {
                        // Relaunches this screen with its own intent. With FLAG_ACTIVITY_CLEAR_TOP
                        // the running instance is finished and replaced, so onPostCreate loads the
                        // offers again. The caller's result target moves to the new instance.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        startActivity(intent)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * In the cart flow the caller receives RESULT_CANCELED; only the checkCouponCode success path
     * sets RESULT_OK. The back event is tracked as a system or toolbar back according to
     * isSystemBackPress. The shared source is set to this screen before the default back handling
     * runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isFromCart) {
            setResult(Activity.RESULT_CANCELED)
        }
        if (isSystemBackPress) {
            trackSystemBackClick(screenName)
        } else {
            trackToolbarBackClick(screenName)
        }
        NordaNoDataInitializer.source = screenName
        super.onBackPressed()
    }

    /**
     * Terms for a list offer. Same request flow as onTermsClick, but the offer's couponCode is the
     * code passed to the sheet.
     */
    override fun onTermsClicked(position: Int) {
        if (offers.isNotEmpty() && offers[position].tnc != null && !offers[position].tnc!!.links.isNullOrEmpty()) {
            val offer = offers[position]
            this.selectedOfferCode = offer.couponCode
            this.selectedOfferDescription = offer.description
            val tncUrl = offers[position].tnc!!.links!![0]!!.href
            getViewModel().loadOfferTnC(tncUrl)
        }
    }

    /**
     * Builds the views, logs the screen view, registers every LiveData observer and sets up both
     * lists. LiveData delivers to observers only once the activity is started, which is after the
     * adapters are assigned at the end of this method, so the adapter?.notifyDataSetChanged calls
     * find an adapter. Loading starts in onPostCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffersBinding.inflate(LayoutInflater.from(this))
        noDataBinding = binding.noDataLayout
        setContentView(binding.root)
        setView(binding.rootLayout)
        NordaNoDataInitializer.defaultSource = "Offers Screen"
        val title = getString(R.string.text_offers)
        binding.toolbar.setTitle(title)
        // The cart flow shows a close icon, matching its bottom slide animation; other launches
        // show a back arrow.
        if (isFromCart)
            binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_cross)
        else
            binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        // Saving the deep link source and the screen view tracking share one try, so a failure in
        // either is printed and the rest of onCreate still runs.
        try {
            Util.saveDeeplinkSource(this, intent.data)
            // Example: from = 3 gives hamburger, while -1 or any value outside 1 to 5 sends an
            // empty section.
            val offerSection = when (fromSource) {
                1 -> "cart offers"
                2 -> "cart sensational offers"
                3 -> "hamburger"
                4 -> "home strip"
                5 -> "home offers"
                else -> ""
            }
            AmpBaseEventsHelper.trackBaseEvent(
                this, "ScreenView",
                "impression",
                "addresses", null, null, null, null,
                this.screenName,
                NordaNoDataInitializer.source,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null,
                offerSection
            )
            trackScreenOpened(this.screenName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Shared request status. An INTERNET code with a false status shows the no-internet
        // snackbar. LOADING shows or dismisses the progress dialog built in
        // overrideSlideInTransition. Other codes are ignored.
        getViewModel().statusLiveData.observe(this) { res ->
            when (res.code) {
                ApiStatusEnum.INTERNET -> {
                    if (!res.status) DialogUtil.showSnackbar(
                        this,
                        resources.getString(R.string.no_internet)
                    )
                }

                ApiStatusEnum.LOADING -> {
                    if (res.status) {
                        progressDialog.show()
                    } else {
                        progressDialog.dismiss()
                    }
                }

                else -> {}
            }
        }

        // Controls the empty view. The offer observers set first to true and keep second; the
        // payment observer keeps first and sets second to true. The no-offers message shows only
        // when both are true and both lists are empty. Example: offers arrive first giving (true,
        // false), and the view stays hidden. Payments then give (true, true), and the message
        // appears if both lists are empty. If payments arrive first, the pair is (false, true) and
        // stays hidden until offers arrive.
        loadingState.observe(this) { pair ->
            val isLoading = pair.first
            if (isLoading) {
                val hasData = pair.second
                if (hasData) {
                    when {
                        offers.isNotEmpty() -> noDataBinding.root.visibility = View.GONE
                        paymentOffers.isNotEmpty() -> noDataBinding.root.visibility = View.GONE
                        else -> {
                            noDataBinding.root.visibility = View.VISIBLE
                            noDataBinding.tvNoData.text =
                                resources.getString(R.string.text_no_offers)
                            noDataBinding.tvDataDesc.text =
                                resources.getString(R.string.text_no_offer_desc)
                            noDataBinding.noDataIcon.setImageResource(R.drawable.ic_no_offer)
                            noDataBinding.tvAdd.visibility = View.GONE
                        }
                    }
                } else {
                    noDataBinding.root.visibility = View.GONE
                }
            } else {
                noDataBinding.root.visibility = View.GONE
            }
        }

        // Refills paymentOffers only for a SUCCESS resource whose body status is SUCCESS and whose
        // list is non-empty, and an empty list hides the row. A failure or another body status
        // leaves the row and list unchanged and shows no error dialog. The local offers shadows
        // the field and holds payment data.
        getViewModel().paymentOffers.observe(this@OffersActivity) { res ->
            if (res.status == Status.SUCCESS) {
                val data = res.data as PaymentEdvOfferModel?
                if ("SUCCESS".equals(data?.status, ignoreCase = true)) {
                    val offers = data?.paymentOffers?.data
                    if (!offers.isNullOrEmpty()) {
                        binding.rvPaymentOffers.visibility = View.VISIBLE
                        paymentOffers.clear()
                        paymentOffers.addAll(offers)
                        binding.rvPaymentOffers.adapter?.notifyDataSetChanged()
                        val offerData = data!!.paymentOffers
                        val title = offerData?.title
                        // Title and subtitle are each shown only when non-empty and hidden
                        // otherwise.
                        if (!title.isNullOrEmpty()) {
                            binding.tvTitlePaymentOffers.visibility = View.VISIBLE
                            binding.tvTitlePaymentOffers.text = offerData.title
                        } else {
                            binding.tvTitlePaymentOffers.visibility = View.GONE
                        }
                        val subTitle = offerData?.subTitle
                        if (!subTitle.isNullOrEmpty()) {
                            binding.tvSubTitlePaymentOffers.visibility = View.VISIBLE
                            binding.tvSubTitlePaymentOffers.text = offerData.subTitle
                        } else {
                            binding.tvSubTitlePaymentOffers.visibility = View.GONE
                        }
                    } else binding.rvPaymentOffers.visibility = View.GONE
                }
            }
            // Runs after every emission of this LiveData, whatever its status, so a failed payment
            // load still counts as received for the empty-view check.
            val currentLoadingState = loadingState.value
            val isDataLoading = currentLoadingState?.first ?: false
            loadingState.value = Pair(isDataLoading, true)
        }
        // Fills offers from the applicable section only. A non-empty list replaces the contents
        // and sets the title and subtitle. An empty or missing list hides the view without
        // clearing offers. A body status other than SUCCESS shows a generic error dialog; a
        // FAILURE shows the server's message and header.
        getViewModel().offers.observe(this@OffersActivity) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    val data = res.data as BaseOffersModel?
                    if ("SUCCESS".equals(data?.status, ignoreCase = true)) {
                        val offers = data?.applicable?.data
                        if (!offers.isNullOrEmpty()) {
                            binding.rvAllOffers.visibility = View.VISIBLE
                            // this@OffersActivity is needed because the local offers shadows the
                            // field.
                            this@OffersActivity.offers.clear()
                            this@OffersActivity.offers.addAll(offers)
                            val title = data!!.applicable?.title
                            if (!title.isNullOrEmpty()) {
                                binding.tvAllOfferTitle.visibility = View.VISIBLE
                                binding.tvAllOfferTitle.text = data.applicable?.title
                            } else {
                                binding.tvAllOfferTitle.visibility = View.GONE
                            }
                            val subTitle = data.applicable?.subTitle
                            if (!subTitle.isNullOrEmpty()) {
                                binding.tvAllOfferTitleSubTitle.visibility = View.VISIBLE
                                binding.tvAllOfferTitleSubTitle.text = data.applicable?.subTitle
                            } else {
                                binding.tvAllOfferTitleSubTitle.visibility = View.GONE
                            }
                            binding.rvAllOffers.adapter?.notifyDataSetChanged()
                        } else binding.rvAllOffers.visibility = View.GONE
                    } else {
                        Util.showErrorDialog(this, null, null)
                    }
                }

                Status.FAILURE -> {
                    val error = res.error
                    Util.showErrorDialog(this, error?.displayMsg, error?.header)
                }

                else -> {}

            }

            // Every emission marks the offer side as received and keeps whatever the payment side
            // had; see the loadingState observer.
            val currentLoadingState = loadingState.value
            val isLoading = true
            val isDataLoading = currentLoadingState?.second ?: false
            loadingState.value = Pair(isLoading, isDataLoading)
        }

        // Second offer LiveData, which merges sections. On success, offers is cleared first, then
        // personalized rows are added before applicable rows, so positions count personalized
        // offers first. Example: 2 personalized and 3 applicable give positions 0–1 personalized
        // and 2–4 applicable. Title and subtitle come from the applicable section: a null value
        // leaves its view unchanged, and an empty one hides it.
        getViewModel().extraOffers.observe(this@OffersActivity) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    val data = res.data as BaseOffersModel?
                    if ("SUCCESS".equals(data?.status, ignoreCase = true)) {
                        offers.clear()
                        if (data?.personalized != null) {
                            val personalizedData = data.personalized?.data
                            if (!personalizedData.isNullOrEmpty()) {
                                offers.addAll(data.personalized.data)
                            }

                        }
                        if (data?.applicable != null) {
                            val applicableData = data.applicable?.data
                            if (!applicableData.isNullOrEmpty()) {
                                offers.addAll(data.applicable.data)
                            }
                        }

                        // Because offers was cleared above, an empty merge hides the list rather
                        // than showing old rows.
                        if (offers.isNotEmpty()) {
                            binding.rvAllOffers.visibility = View.VISIBLE
                        } else {
                            binding.rvAllOffers.visibility = View.GONE
                        }

                        binding.rvAllOffers.adapter?.notifyDataSetChanged()

                        data?.applicable?.let { data ->
                            data.title?.let {
                                if (it.isNotEmpty()) {
                                    binding.tvAllOfferTitle.visibility = View.VISIBLE
                                    binding.tvAllOfferTitle.text = it
                                } else {
                                    binding.tvAllOfferTitle.visibility = View.GONE
                                }
                            }
                        }

                        data?.applicable?.let { data ->
                            data.subTitle?.let {
                                if (it.isNotEmpty()) {
                                    binding.tvAllOfferTitleSubTitle.visibility = View.VISIBLE
                                    binding.tvAllOfferTitleSubTitle.text = it
                                } else {
                                    binding.tvAllOfferTitleSubTitle.visibility = View.GONE
                                }
                            }
                        }

                    } else {
                        Util.showErrorDialog(this, null, null)
                    }
                }

                Status.FAILURE -> {
                    val error = res.error
                    Util.showErrorDialog(this, error?.displayMsg, error?.header)
                }

                else -> {}
            }
            // Same update as the offers observer, so either offer LiveData can complete the pair.
            val currentLoadingState = loadingState.value
            val isLoading = true
            val isDataLoading = currentLoadingState?.second ?: false
            loadingState.value = Pair(isLoading, isDataLoading)
        }

        // Opens the terms bottom sheet with the fetched text plus the code and description stored
        // by the terms click. An empty tnc shows nothing, and a non-success body shows the generic
        // error dialog.
        getViewModel().offerTnC.observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val data = result.data as BaseResponseModel?
                    if ("SUCCESS".equals(data?.status, ignoreCase = true)) {
                        if (!data?.tnc.isNullOrEmpty()) {
                            val bottomSheet = OfferTncBottomSheet.newInstance(
                                data!!.tnc,
                                selectedOfferCode,
                                selectedOfferDescription
                            )
                            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                        }
                    } else {
                        Util.showErrorDialog(this, null, null)
                    }
                }

                Status.FAILURE -> {
                    val error = result.error
                    Util.showErrorDialog(this, error?.displayMsg, error?.header)
                }

                else -> {}
            }
        }
        // Result of requestCouponCheck, sent by onApplyClicked for list offers and by the
        // extraResult observer for typed codes. SUCCESS and PARTIAL body statuses both count as
        // applied. Any other body status shows a generic error dialog and is tracked as a
        // rejection with no message.
        getViewModel().checkCouponCode.observe(
            this
        ) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val data = result.data as CouponApplyResponseModel?
                    if (("SUCCESS".equals(data?.status, ignoreCase = true)) || "PARTIAL".equals(data?.status, ignoreCase = true)) {
                        val couponCode = getCouponCode()
                        val paymentOptions: PaymentOptions? =
                            PrefUtil.getString(this, "pref_selected_payment_option", "")?.let {
                                Gson().fromJson(it, PaymentOptions::class.java)
                            }
                        // Manual codes log trackCouponApply and list offers trackOfferApply. Both
                        // then log trackOfferApplication with the discount, delivery charges and
                        // potential discount from the response and true as the success flag.
                        if (isManualCoupon) {
                            AmpOfferEventsHelper.trackCouponApply(
                                this,
                                couponCode,
                                screenName,
                                NordaNoDataInitializer.source,
                                data?.discount,
                                null,
                                true
                            )
                            AmpOfferEventsHelper.trackOfferApplication(
                                this,
                                couponCode,
                                true,
                                null,
                                true,
                                screenName,
                                NordaNoDataInitializer.source,
                                data?.discount,
                                null,
                                paymentOptions,
                                data?.deliveryCharges,
                                data?.explicitPromo?.potentialDiscount
                            )
                        } else {
                            AmpOfferEventsHelper.trackOfferApply(
                                this,
                                couponCode,
                                screenName,
                                NordaNoDataInitializer.source,
                                data?.discount,
                                null,
                                true
                            )
                            AmpOfferEventsHelper.trackOfferApplication(
                                this,
                                couponCode,
                                false,
                                null,
                                true,
                                screenName,
                                NordaNoDataInitializer.source,
                                data?.discount,
                                null,
                                paymentOptions,
                                data?.deliveryCharges,
                                data?.explicitPromo?.potentialDiscount
                            )
                        }
                        MoEBaseEventsHelper.trackCouponApplied(
                            this, couponCode, "Cart Offers Screen", true
                        )
                        val couponCodeFinal = getCouponCode()
                        // Only the cart flow finishes here. It stores the code uppercased and
                        // trimmed as the selected deal, sets pref_cart_change, records this screen
                        // as the shared source and returns RESULT_OK to the caller. Outside the
                        // cart the result is only tracked.
                        if (isFromCart) {
                            if (isManualCoupon) {
                                binding.tvError.text = ""
                                binding.tvError.visibility = View.GONE
                            }
                            PrefUtil.set(
                                this, "pref_selected_deal_id", couponCodeFinal
                                    .uppercase(Locale.getDefault())
                                    .trim()
                            )
                            PrefUtil.set(this, "pref_cart_change", true)
                            NordaNoDataInitializer.source = screenName
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    } else {
                        Util.showErrorDialog(this, null, null)
                        trackOfferEvents(this, null)
                    }
                }

                // A FAILURE with a non-empty errors list is shown in place. A logged-in user sees
                // the message under a non-empty typed code, or otherwise on the selected list
                // offer's row through its isShowError flag. A guest gets a dialog whose buttons
                // report to onLoginPopupClick. Without an errors list, the server error dialog
                // appears. Both paths log trackOfferEvents with the server's message.
                Status.FAILURE -> {
                    val errorResponse = result.error
                    val errors = errorResponse?.errors
                    if (!errors.isNullOrEmpty()) {
                        var isValidation = false
                        // The login flag comes from the same shared preferences file that
                        // onPostCreate reads.
                        if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                                "is_login", false
                            )
                        ) {
                            if (isManualCoupon) {
                                if (binding.etCouponCode.text.toString().isNotEmpty()) {
                                    binding.tvError.visibility = View.VISIBLE
                                    binding.tvError.text = errorResponse?.displayMsg
                                    isValidation = true
                                }
                            }
                            // Runs when no typed-code message was shown, for example after a list
                            // offer emptied the field. A position of -1 or one outside offers
                            // skips the row marking.
                            if (!isValidation && selectedCartOfferPosition >= 0 && offers.isNotEmpty() && offers.size > selectedCartOfferPosition) {
                                offers[selectedCartOfferPosition].isShowError = true
                                offers[selectedCartOfferPosition].errorMessage =
                                    errorResponse?.displayMsg
                                binding.rvAllOffers.adapter?.notifyDataSetChanged()
                            }
                        } else {
                            try {
                                DialogUtil.showDefaultDialogWithCross(
                                    this,
                                    getString(R.string.could_noy_be_applied),
                                    errorResponse?.displayMsg,
                                    getString(R.string.text_continue_with_mobile_no),
                                    getString(R.string.skip),
                                    { iType, _ -> onLoginPopupClick(iType) },
                                    1,
                                    100
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        trackOfferEvents(this, errorResponse?.displayMsg)
                    } else {
                        trackOfferEvents(this, errorResponse?.displayMsg)
                        Util.showErrorDialog(this, errorResponse?.displayMsg, errorResponse?.header)
                    }
                }

                else -> {}
            }
        }

        // Result of the typed-code validation. CODE_ERROR shows the message resource with a red
        // border. Any other result switches to manual mode and sets the position to -1, so
        // getCouponCode returns the typed text. It then hides the keyboard and sends the code for
        // a server check.
        getViewModel().extraResult.observe(
            this
        ) { res ->
            if (res.validationErrorType == ValidationError.CODE_ERROR) {
                binding.tvError.visibility = View.VISIBLE
                binding.clCouponChild.background =
                    getDrawable(R.drawable.pop_oval_white_with_red_border)
                binding.tvError.text = getString(res.validationErrorMessageId)
            } else {
                binding.tvError.visibility = View.GONE
                binding.clCouponChild.background =
                    getDrawable(R.drawable.pop_oval_white_with_grey_border)
                val couponCode: String?
                isManualCoupon = true
                selectedCartOfferPosition = -1
                hideKeyboard(this)
                couponCode = binding.etCouponCode.text.toString()
                getViewModel().requestCouponCheck(couponCode)
            }
        }


        setupToolbar(binding.toolbar)
        // Logs the first user edit of the coupon field: a Coupon_Code_Input event with cart id,
        // cart total and the typed text, and an offer application event with the typed text. The
        // block is skipped once suppressTextEvents is set and while isCartOfferSelected is true.
        binding.etCouponCode.doAfterTextChanged { afterText ->
            if (!suppressTextEvents) {
                if (!isCartOfferSelected) {
                    suppressTextEvents = true
                    isCartOfferSelected = false
                    val paymentOptions: PaymentOptions? =
                        PrefUtil.getString(
                            this, "pref_selected_payment_option", ""
                        )?.let {
                            Gson().fromJson(
                                it, PaymentOptions::class.java
                            )
                        }


                    try {
                        val cartTotal = PrefUtil.getString(this, "cart_total", "")
                        val cartId = PrefUtil.getString(this, "pref_cart_id", "")
                        AmpBaseEventsHelper.trackBaseEvent(
                            this, "Coupon_Code_Input", "click", "coupon input bar", null, null,
                            "coupon and offers", null, screenName, NordaNoDataInitializer.source,
                            null, null, null, null, null, null, null, null, cartId,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, cartTotal, null, null, null,
                            afterText?.toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AmpOfferEventsHelper.trackOfferApplication(
                        this,
                        afterText.toString(),
                        true,
                        afterText.toString(),
                        null,
                        screenName,
                        NordaNoDataInitializer.source,
                        null,
                        null,
                        paymentOptions,
                        null,
                        null
                    )
                }
            }
        }

        // Runs on every change. It restores the grey border that a CODE_ERROR turned red and
        // clears error messages while leaving the text as typed.
        binding.etCouponCode.doOnTextChanged { _, _, _, _ ->
            binding.clCouponChild.background =
                getDrawable(R.drawable.pop_oval_white_with_grey_border)
            resetCouponInput(false)
        }

        binding.tvApply.setOnClickListener(ViewActionClickListener(this, 3))

        // Payment offers scroll horizontally with margin8 spacing from the decoration; the offer
        // list below is vertical with margin6 spacing.
        val paymentListLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPaymentOffers.layoutManager = paymentListLayoutManager

        // The adapters receive the field lists that the observers clear and refill before calling
        // notifyDataSetChanged.
        val paymentAdapter = PaymentOfferAdapter(paymentOffers, this)
        binding.rvPaymentOffers.adapter = paymentAdapter

        val width = resources.getDimensionPixelSize(R.dimen.margin8)
        val horizontalItemDecoration = HorizontalRecyclerViewWithLastItemMarginDecoration(width, 0)
        binding.rvPaymentOffers.addItemDecoration(horizontalItemDecoration)


        val offerListLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvAllOffers.layoutManager = offerListLayoutManager

        val offerAdapter = OfferAdapter(offers, this, isFromCart)
        binding.rvAllOffers.adapter = offerAdapter

        val verticalDecoration = VerticalRecyclerViewItemDecoration(
            resources.getDimensionPixelSize(R.dimen.margin6)
        )
        binding.rvAllOffers.addItemDecoration(verticalDecoration)


        // The coupon entry box is shown only in the cart flow.
        if (isFromCart) {
            binding.clCoupon.visibility = View.VISIBLE
        } else {
            binding.clCoupon.visibility = View.GONE
        }


    }


    /**
     * The toolbar home button goes through onBackPressed with isSystemBackPress cleared. It is
     * tracked as a toolbar back and gets the same RESULT_CANCELED and source handling as a system
     * back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                isSystemBackPress = false
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the loads after onCreate has registered the observers. Cart flow, logged in:
     * loadCartOffers runs only when both the store id and the cart id are non-empty. Cart flow as
     * a guest: loadLeftNavOffers needs only a store id. Other launches always call
     * loadLeftNavOffers, and payment offers always load. When no offer load is requested here, the
     * empty view waits on an offer emission that this method does not trigger.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isFromCart) {
            if (getSharedPreferences("dominos_preference", MODE_PRIVATE).getBoolean(
                    "is_login", false
                )
            ) {
                val storeId = PrefUtil.getString(this, "store_id", "")
                if (storeId.length > 0) {
                    val openCartId = PrefUtil.getString(this, "pref_cart_id", "")
                    if (openCartId.length > 0) {
                        getViewModel().loadCartOffers()
                    }
                }
            } else {
                val storeId = PrefUtil.getString(this, "store_id", "")
                if (storeId.length > 0) {
                    getViewModel().loadLeftNavOffers()
                }
            }
        } else {
            getViewModel().loadLeftNavOffers()
        }
        getViewModel().loadPaymentOffers()
    }
}
