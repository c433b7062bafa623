/*
 * Shows a selectable list of payment options and reports the choice to a host listener. In
 * top-level mode, onResume takes the options response from PaymentRepository's cache or from the
 * view model. populatePaymentOptions then refills the shared list with saved cards, wallets whose
 * UPI app is installed and the other payments, sorted by sortOrder. In sub-option mode the list
 * comes from the arguments. onCreate runs before onCreateView, which hands that same list to the
 * adapter, so later in-place refills only need a notify.
 */
package com.garrinor.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.core.data.models.payment.Cards
import com.core.data.models.payment.PaymentOptions
import com.core.data.models.payment.PaymentOptionsResponse
import com.core.data.models.payment.SavedCardBaseResponse
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.setScreenName
import com.nordano.amplitude.trackScreenView
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.Constants
import com.garrinor.R
import com.garrinor.adapters.PaymentOptionNewAdapter
import com.garrinor.interfaces.OnResponseReceived
import com.garrinor.interfaces.PaymentOptionSelectedListener
import com.garrinor.interfaces.RecyclerViewSubItemClickListener
import com.garrinor.interfaces.SavedCartUserConsentListener
import com.garrinor.repository.MySavedCardRepository
import com.garrinor.repository.PaymentRepository
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.viewmodels.MySavedCardViewModel
import com.garrinor.viewmodels.PaymentOptionViewModel
import java.util.Collections

open class PaymentOptionFragment : Fragment(), OnResponseReceived, SavedCartUserConsentListener {
    @BindView(R.id.iv_back)
    @JvmField
    var ivBack: ImageView? = null

    @BindView(R.id.tv_sub_title)
    @JvmField
    var tvSubTitle: TextView? = null

    @BindView(R.id.tv_title)
    @JvmField
    var tvTitle: TextView? = null

    @BindView(R.id.rv_payment_options)
    @JvmField
    var rvPaymentOptions: RecyclerView? = null

    @BindView(R.id.btn_submit)
    @JvmField
    var tvBottomSubmit: TextView? = null

    @BindView(R.id.tv_title_payment)
    @JvmField
    var mPaymentTitle: TextView? = null

    @BindView(R.id.rl_progressBar)
    @JvmField
    var rlProgressBar: ProgressBar? = null

    /**
     * Payment ids the adapter may exclude; this stays the empty default unless the config response
     * lists at least one.
     */
    private var hiddenPaymentMethods: ArrayList<String>? = ArrayList()
    /**
     * Mixed list shared with the adapter; it is assigned in onCreate before the adapter takes it,
     * and populatePaymentOptions later clears and refills it in place. Every element must be a
     * PaymentOptions, because the sort casts each one.
     */
    internal var paymentOptions: ArrayList<Any>? = null
    private var activity: AppCompatActivity? = null
    private var isRedeemGarrinorWallet: Boolean = false
    @JvmField
    var adapter: PaymentOptionNewAdapter? = null
    @JvmField
    var paymentOptionListener: PaymentOptionSelectedListener? = null
    @JvmField
    var savedCartConsentListener: SavedCartUserConsentListener? = null
    /**
     * True when this instance lists the sub options of one parent option taken from the arguments.
     * It switches the title, the data source and what submit reports.
     */
    private var isSubOptions: Boolean = false
    private var isPaytmLinked: Boolean = false
    private var isAmazonLinked: Boolean = false
    /**
     * Copied into the adapter's hasSavedCardError with every saved-card response.
     */
    @JvmField
    var showSavedCards: Boolean = false
    /**
     * The current choice. It may be preset from the selected_payment_id argument, and the submit
     * button is enabled only while it is non-null.
     */
    @JvmField
    var selectedPayment: PaymentOptions? = null
    /**
     * Top-level response used to build the list; it is ignored in sub-option mode.
     */
    internal var paymentOptionsResponse: PaymentOptionsResponse? = null
    private var title: String? = null
    /**
     * Image URL given to a chosen sub option that has no image of its own.
     */
    private var imageBaseUrl: String? = null
    private var savedCardViewModel: MySavedCardViewModel? = null
    internal var paymentOptionViewModel: PaymentOptionViewModel? = null
    var amountToPay: String? = ""
    /**
     * Passed unchanged as the last argument of onPaymentOptionSelected on submit.
     */
    var isPaymentSelected = false

    /**
     * Disables the submit button and dims it to 0.3 alpha while nothing is selected. It
     * dereferences the bound button, so it may run only while the view exists.
     */
    fun updateSubmitButton() {
        if (selectedPayment != null) {
            tvBottomSubmit!!.alpha = 1.0f
            tvBottomSubmit!!.isEnabled = true
            tvBottomSubmit!!.isActivated = true
        } else {
            tvBottomSubmit!!.alpha = 0.3f
            tvBottomSubmit!!.isEnabled = false
            tvBottomSubmit!!.isActivated = false
        }
    }


    /**
     * Requests saved cards and updates the adapter from the reply; when offline it only shows a
     * snackbar. userPreference is sent only when non-empty, so the call from
     * populatePaymentOptions sends no properties. Any exception in the observer, including a
     * missing adapter or listener, is printed and swallowed.
     */
    fun loadSavedCards(userPreference: String) {
        // ViewModelProvider hands back the instance already created in onCreate for this fragment.
        savedCardViewModel =
            ViewModelProvider(this).get(MySavedCardViewModel::class.java)
        if (Util.isNetworkAvailable(activity)) {
            rlProgressBar!!.visibility = View.VISIBLE
            val endPoint = Constants.SAVED_CARDS_ENDPOINT
            val properties = HashMap<String, String>()
            if (!StringUtils.isEmpty(userPreference)) {
                properties["userPreference"] = userPreference
            }
            MySavedCardRepository.loadSavedCards(endPoint, properties)
                .observe(this, Observer<SavedCardBaseResponse> { savedCardBaseResponse ->
                    try {
                        // The spinner hides on any reply, null included, but a null reply changes
                        // nothing else.
                        rlProgressBar!!.visibility = View.INVISIBLE
                        if (savedCardBaseResponse != null) {
                            if ("SUCCESS".equals(savedCardBaseResponse.status, true)) {
                                // Success with action BANNER shows the banner. OTP skips the
                                // adapter and asks the consent listener instead. Any other action,
                                // like a failed status, stores the reply with the banner hidden.
                                if (savedCardBaseResponse.action != null && "BANNER".equals(
                                        savedCardBaseResponse.action,
                                        true
                                    )
                                ) {
                                    adapter!!.savedCardResponse = savedCardBaseResponse
                                    adapter!!.showBanner = true
                                    adapter!!.hasSavedCardError = showSavedCards
                                    adapter!!.notifyDataSetChanged()
                                } else if (savedCardBaseResponse.action != null && savedCardBaseResponse.action!!.equals(
                                        "OTP",
                                        true
                                    )
                                ) {
                                    savedCartConsentListener!!.onConsentGiven()
                                } else {
                                    adapter!!.savedCardResponse = savedCardBaseResponse
                                    adapter!!.showBanner = false
                                    adapter!!.hasSavedCardError = showSavedCards
                                    adapter!!.notifyDataSetChanged()
                                }
                                val paymentOptions: ArrayList<Cards>? =
                                    savedCardBaseResponse.cards
                                paymentOptions?.size
                            } else {
                                adapter!!.savedCardResponse = savedCardBaseResponse
                                adapter!!.showBanner = false
                                adapter!!.hasSavedCardError = showSavedCards
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                })
        } else {
            DialogUtil.showSnackbar(
                activity,
                resources.getString(R.string.no_internet)
            )
        }
    }

    /**
     * Rebuilds the top-level list from paymentOptionsResponse in three groups and then sorts it;
     * in sub-option mode, or with no response yet, it only refreshes the adapter. Collections.sort
     * is stable, so equal sortOrders keep the group order of saved cards, wallets, then payments.
     * For example, sortOrders 2, 1, 1 for saved cards, a wallet and a payment come out as wallet,
     * payment, saved cards.
     */
    private fun populatePaymentOptions() {
        if (!isSubOptions && paymentOptionsResponse != null) {
            val response = paymentOptionsResponse
            paymentOptions!!.clear()
            val configResponse = Util.getConfigResponse(getActivity())
            // The saved-card entry is listed whenever the config allows it and the response has
            // one, but the cards themselves are fetched only for a logged-in user.
            if (configResponse != null && !configResponse.isSavedCardFeatureDisabled && response!!.savedCards != null) {
                if (PrefUtil.getBoolean(
                        getActivity(),
                        "is_login", false
                    ) && !isSubOptions
                ) {
                    loadSavedCards("")
                }
                paymentOptions!!.add(response.savedCards!!)
            }
            if (response!!.wallet != null && response.wallet!!.size > 0) {
                for (paymentOption in response.wallet!!) {
                    val packageName = paymentOption.packageName
                    if (packageName != null && !StringUtils.isEmpty(packageName.android)) {
                        val android = paymentOption.packageName!!.android
                        try {
                            val upiIntent = Intent()
                            upiIntent.action = Intent.ACTION_VIEW
                            upiIntent.data = Uri.parse("upi://pay")
                            val upiActivities =
                                getActivity()!!.packageManager.queryIntentActivities(upiIntent, 0)
                            if (upiActivities != null && upiActivities.size > 0) {
                                for (info in upiActivities) {
                                    if (android.equals(info.activityInfo.packageName, true)) {
                                        paymentOptions!!.add(paymentOption)
                                        break
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } else {
                        paymentOptions!!.add(paymentOption)
                    }
                }
            }
            if (response.payment != null && response.payment!!.size > 0) {
                paymentOptions!!.addAll(response.payment!!)
            }
            Collections.sort(paymentOptions!!) { lhs, rhs ->
                val leftPaymentOption = lhs as PaymentOptions
                val rightPaymentOption = rhs as PaymentOptions
                if (leftPaymentOption.sortOrder > rightPaymentOption.sortOrder) {
                    1
                } else if (leftPaymentOption.sortOrder < rightPaymentOption.sortOrder) {
                    -1
                } else {
                    0
                }
            }
        }
        // This runs in both modes, so a sub-option list already set from the arguments is redrawn
        // too.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Forwards consent to the host's listener, which must be set or this throws.
     */
    override fun onConsentGiven() {
        savedCartConsentListener!!.onConsentGiven()
    }

    /**
     * Reads the arguments before any view exists. In sub-option mode the fresh list is replaced by
     * the key_sub_options_list argument, which the adapter then receives as is. Missing arguments
     * leave every flag false and the list empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity() as AppCompatActivity?
        paymentOptions = ArrayList()
        val bundle = arguments
        if (bundle != null) {
            bundle.getString("advance_time", "")
            isRedeemGarrinorWallet = bundle.getBoolean("is_redeem_garrinor_wallet", false)
            isPaytmLinked = bundle.getBoolean("is_paytm_linked", false)
            isAmazonLinked = bundle.getBoolean("is_amazon_linked", false)
            isSubOptions = bundle.getBoolean("is_sub_options", false)
            selectedPayment =
                bundle.getSerializable("selected_payment_id") as PaymentOptions?
            title = bundle.getString("title")
            amountToPay = bundle.getString("Amount_pay")
            if (isSubOptions) {
                paymentOptions!!.clear()
                paymentOptions =
                    bundle.getSerializable("key_sub_options_list") as ArrayList<Any>?
                imageBaseUrl = bundle.getString("imagebaseurl")
            }
        }
        // Both view models are scoped to this fragment, so repeated lookups return the same
        // instances.
        savedCardViewModel =
            ViewModelProvider(this).get(MySavedCardViewModel::class.java)
        paymentOptionViewModel =
            ViewModelProvider(this).get(PaymentOptionViewModel::class.java)

    }

    /**
     * Binds the views, sets the header for the current mode, and attaches an adapter over the
     * shared list with the flags read in onCreate. With a null list no adapter is made, and
     * populatePaymentOptions then skips its notify.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_payment_option, container, false)
        ButterKnife.bind(this, view)
        if (isSubOptions) {
            tvTitle!!.text = title
            tvSubTitle!!.visibility = View.VISIBLE
            ivBack!!.visibility = View.VISIBLE
            tvSubTitle!!.text = getString(R.string.text_amount_to_be_paid) + " " + getString(
                R.string.rupees
            ) + amountToPay
            ivBack!!.setImageDrawable(resources.getDrawable(R.drawable.ic_toolbar_back_arrow))
            // The wallet heading shows only when the payment_mode argument is CASHCRD, ignoring
            // case.
            if (!StringUtils.isEmpty(arguments!!.getString("payment_mode")) && arguments!!.getString(
                    "payment_mode"
                )!!.equals("CASHCRD", true)
            ) {
                mPaymentTitle!!.text = getString(R.string.text_select_wallet)
                mPaymentTitle!!.visibility = View.VISIBLE
            } else {
                mPaymentTitle!!.visibility = View.GONE
            }

            // Each sub-option list is tracked under its own screen name, built from its title.
            trackScreenView("Payment Options List-$title")
            setScreenName("Payment Options List-$title")
        } else {

            tvTitle!!.text = activity!!.getString(R.string.text_payment_mode)
            ivBack!!.visibility = View.VISIBLE
            tvSubTitle!!.visibility = View.GONE
            ivBack!!.setImageDrawable(resources.getDrawable(R.drawable.ic_toolbar_cross))


            trackScreenView("Select Payment Method Screen")
            setScreenName("Select Payment Method Screen")
        }

        val response = Util.getConfigResponse(activity)
        if (response != null) {
            // A missing or empty config list keeps the empty default rather than replacing it.
            if (response.hidePaymentMethodsForWallet != null && response.hidePaymentMethodsForWallet!!.size > 0) {
                hiddenPaymentMethods = response.hidePaymentMethodsForWallet
            }
        }
        if (paymentOptions != null) {
            // A failure to load the layout animation is printed, and the list is built without it.
            try {
                val controller =
                    AnimationUtils.loadLayoutAnimation(
                        activity, R.anim.layout_animation_fall_down
                    )
                rvPaymentOptions!!.layoutAnimation = controller
            } catch (e: Exception) {
                e.printStackTrace()
            }

            rvPaymentOptions!!.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            val paymentAdapter = PaymentOptionNewAdapter()
            paymentAdapter.context = activity
            paymentAdapter.paymentOptions = paymentOptions
            // The methods hidden for a wallet payment are excluded only while the wallet is used.
            paymentAdapter.excludedPaymentIds = hiddenPaymentMethods
            paymentAdapter.checkExclusions = isRedeemGarrinorWallet
            paymentAdapter.isPaytmLinked = isPaytmLinked
            paymentAdapter.isAmazonPayLinked = isAmazonLinked
            paymentAdapter.isSimplifiedMode = isSubOptions
            paymentAdapter.selectedOption = selectedPayment
            paymentAdapter.itemClickListener = selectListener
            adapter = paymentAdapter
            paymentAdapter.fragment = this
            rvPaymentOptions!!.adapter = paymentAdapter
        }

        // Called last so that a preset selection from the arguments enables the button at once.
        updateSubmitButton()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Top-level mode rebuilds the list on every resume, using the cached repository response
     * directly when present and otherwise observing the view model's data. Sub-option mode loads
     * nothing here.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!isSubOptions) {
                val repository =
                    PaymentRepository.paymentOptions
                if (repository != null) {
                    paymentOptionsResponse = repository
                    populatePaymentOptions()
                } else {
                    paymentOptionViewModel!!.getPaymentData().observe(
                        this,
                        Observer<PaymentOptionsResponse> { response ->
                            if (response != null) {
                                try {
                                    // An error reply shows a dialog only while the activity is
                                    // present and not finishing; in every other case the reply is
                                    // stored and the list is rebuilt from it.
                                    if (activity != null && !activity!!.isFinishing && "error".equals(
                                            response.status,
                                            true
                                        )
                                    ) {
                                        Util.showErrorDialog(
                                            activity,
                                            response.displayMsg,
                                            response.header
                                        )
                                    } else {
                                        paymentOptionsResponse = response
                                        populatePaymentOptions()
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            }
                        })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Submit reports the selection, and back calls onUpiSelected and then onWalletSelected.
     * Without a listener, submit still tracks the click and back does nothing.
     */
    @OnClick(R.id.btn_submit, R.id.iv_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Sub options other than the PAYTM_WALLET and AMZPAY_WALLET ids, compared ignoring
                // case, take the parent's label, and the parent's image URL when they have no
                // image. This step runs outside the try, so it relies on the button being enabled
                // only when something is selected.
                if (isSubOptions) {
                    if (!selectedPayment!!.paymentId.equals("PAYTM_WALLET", true)
                        && !selectedPayment!!.paymentId.equals("AMZPAY_WALLET", true)
                    ) {
                        if (StringUtils.isEmpty(selectedPayment!!.img_url)) {
                            selectedPayment!!.parentImageUrl = imageBaseUrl
                        }
                        selectedPayment!!.parentLabel = title
                    }
                }
                try {
                    val paymentId = selectedPayment!!.paymentId
                    // The event records the referrer as it stood before this click, because the
                    // source is set to this screen only afterwards.
                    val referrer = NordaNoDataInitializer.source
                    try {
                        AmpBaseEventsHelper.trackBaseEvent(
                            activity!!,
                            "Click",
                            "click",
                            "other modes",
                            null,
                            null,
                            "Continue CTA",
                            paymentId,
                            "Select Payment Method Screen",
                            referrer
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Code 1 marks a submit, and isSubOptions tells the host which list the choice
                // came from.
                if (paymentOptionListener != null) {
                    NordaNoDataInitializer.setSource("Select Payment Method Screen")
                    paymentOptionListener!!.onPaymentOptionSelected(
                        selectedPayment,
                        1,
                        isSubOptions,
                        isPaymentSelected
                    )
                }
            }

            R.id.iv_back -> {
                if (paymentOptionListener != null) {
                    paymentOptionListener!!.onUpiSelected()
                    paymentOptionListener!!.onWalletSelected()
                }
            }
        }
    }

    // Selects the tapped option and refreshes the submit button state. A net-banking or card-wallet
    // option opens its own list, and the offer's T&C link (action 1) opens the offer's terms.
    private val selectListener = RecyclerViewSubItemClickListener { position: Int, action: Int ->
        if (position >= 0 && position < paymentOptions!!.size) {
            val option = paymentOptions!![position]
            // Entries that aren't PaymentOptions are ignored, as are positions outside the list.
            if (option is PaymentOptions) {
                // Action 1 is reported with code 2 and leaves the selection unchanged.
                if (action == 1) {
                    paymentOptionListener?.onPaymentOptionSelected(option, 2, false, false)
                } else if (!isSubOptions && !option.subOptions.isNullOrEmpty() &&
                    ("NB".equals(option.paymentMode, true) || "CASHCRD".equals(option.paymentMode, true))
                ) {
                    // Code 0 is used only in top-level mode, for an NB or CASHCRD option (ignoring
                    // case) that has sub options. Such options with no sub options are selected
                    // like any other.
                    paymentOptionListener?.onPaymentOptionSelected(option, 0, false, false)
                } else {
                    // The whole list is redrawn, not only the changed rows, and the submit button
                    // follows the new choice.
                    selectedPayment = option
                    adapter?.selectedOption = option
                    adapter?.notifyDataSetChanged()
                    updateSubmitButton()
                }
            }
        }
    }

    /** Link card again on the saved-card banner: the cards are linked again through the OTP page. */
    fun linkCardAgain() {
        // With no consent listener set this does nothing, whereas onConsentGiven requires one.
        savedCartConsentListener?.onConsentGiven()
    }

    interface AlertDialogclickListener
}
