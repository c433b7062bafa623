/*
 * Shows a pre-order feedback survey for either the browse or the cart flow as a list, collects the
 * user's answers through callbacks, and sends them through PreOrderViewModel. onCreate works out
 * the order type from the intent, asks for the survey template, and registers observers. These
 * observers fill the shared templateItems list, show dialogs and the loader, and either submit or
 * mark errors once validation reports. Each answer callback writes into the view model and
 * re-checks whether submit can be enabled. currentApiName remembers the last request so that
 * onDismiss can retry it when the network is back.
 */
package com.garrinor.npscsat.ui.feature_pre_order

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.ErrorResponseModel
import com.core.data.models.ValidationError
import com.core.data.models.nps_cast.TemplateRes
import com.core.data.models.nps_cast.RatingsRes
import com.core.data.models.nps_cast.request.BrandItem
import com.core.data.models.nps_cast.request.FoodItem
import com.core.extensions.findViewHolderByType
import com.core.extensions.hideKeyboard
import com.core.extensions.isNetworkAvailable
import com.core.extensions.navigateBack
import com.core.network.NextGenNetworkHelper
import com.core.network.constants.ApiNameConstants
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.preferances.PrefUtil
import com.core.ui.base.NextGenBaseActivity
import com.core.ui.dialogs.NextGenAnimatedProgressDialog
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.trackBackEvent
import com.garrinor.npscsat.INpsCsatCallBacks
import com.garrinor.npscsat.R
import com.garrinor.npscsat.databinding.ActivityPreOrderBinding
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder
import com.garrinor.npscsat.ui.viewholders.PreOrderBrandViewHolder

/**
 * Passed to PreOrderAdapter as its callback target, so the list's view holders report ratings,
 * scores and comments back to the overrides below.
 */
class PreOrderActivity : NextGenBaseActivity(), INpsCsatCallBacks {

    lateinit var binding: ActivityPreOrderBinding
    var orderType: String? = null
    private lateinit var mPreOrderAdapter: PreOrderAdapter
    private lateinit var nextGenAnimatedProgressDialog: NextGenAnimatedProgressDialog

    val viewModel: PreOrderViewModel by viewModels()

    /**
     * Set by submitFeedback and loadTemplate just before each request; onDismiss compares it
     * against the two API names to pick what to retry.
     */
    private var currentApiName: String? = null
    /**
     * The adapter holds this same list instance, so the template observer clears and refills it in
     * place instead of replacing it.
     */
    private val templateItems = ArrayList<TemplateRes>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityPreOrderBinding.inflate(layoutInflater)

        setContentView(binding.root)
        nextGenAnimatedProgressDialog = NextGenAnimatedProgressDialog(this)

        mPreOrderAdapter = PreOrderAdapter(templateItems, this)
        // Only "browse" and "cart" are mapped, for example "cart" gives CART.name; any other value
        // leaves orderType null until the fallback below.
        if (intent.hasExtra("type")) {
            val type = intent.getStringExtra("type")
            if (!type.isNullOrEmpty())
                when (type) {
                    "browse" -> {
                        orderType = NextGenNetworkConstants.NetworkConstants.MENU.name
                    }

                    "cart" -> {
                        orderType = NextGenNetworkConstants.NetworkConstants.CART.name
                    }
                }
        }
        // Without a known type the browse (menu) survey is shown.
        orderType = orderType ?: NextGenNetworkConstants.NetworkConstants.MENU.name
        binding.toolbar.tvToolbarTitle.text = getString(R.string.s_pre_order_heading)
        binding.toolbar.tvToolbarDetail.text = getString(R.string.s_pre_order_subtitle)
        binding.toolbar.ivClose.setOnClickListener(PreOrderClickListener(this, 0))
        binding.btnSubmit.setOnClickListener(PreOrderClickListener(this, 1))

        binding.rvCsatItems.layoutManager = LinearLayoutManager(this)
        binding.rvCsatItems.adapter = mPreOrderAdapter
        // The observers are registered after this call, but they still get the result because
        // LiveData hands the latest value to an observer once the activity is started.
        loadTemplate()
        viewModel.submitFeedbackLiveData.observe(this) {
            // Confirms a successful submit; only the second action clears the screen source and
            // closes the activity, while the first does nothing.
            NextGenInfoMessageDialog(
                this,
                getString(R.string.thankyou_for_your_feedback),
                null,
                getString(R.string.text_ok),
                null,
                object : NextGenInfoMessageDialog.NextGenInfoMessageListeners {
                    override fun onFirstActionClick() {
                    }

                    override fun onSecondActionClick() {
                        NordaNoDataInitializer.updateScreenSource(null)
                        finish()
                    }

                },
                false
            ).apply {
                show()
            }
        }
        // A null template leaves the list and the submit button untouched; otherwise the map's
        // values replace the items in map iteration order, and an empty map clears the list.
        viewModel.templateLiveData.observe(this) { feedbackTemplate ->
            setItemsFetching(false)
            feedbackTemplate.template?.let { templateRes ->
                templateItems.clear()
                if (templateRes.isNotEmpty()) {
                    templateItems.addAll(templateRes.values)
                }
                binding.btnSubmit.isVisible = true
                mPreOrderAdapter.notifyDataSetChanged()
            }
        }
        // Every single event is treated as an API error: the shimmer is stopped and the value is
        // cast to ErrorResponseModel? for the dialog.
        viewModel.singleEvent.observe(this) {
            setItemsFetching(false)
            showApiErrorDialog(it as ErrorResponseModel?)
        }
        viewModel.loaderEvent.observe(this) {
            if (it.isShow) nextGenAnimatedProgressDialog.show() else nextGenAnimatedProgressDialog.dismiss()
        }
        // The pair's first value is the validation result and its second is a brand position. A
        // passing result hides the error text and submits right away.
        viewModel.errorLiveData.observe(this) {
            if (it.first.isValidated) {
                binding.tvError.isVisible = false
                submitFeedback()
            } else {
                // Scrolling to the last item first lets the feedback view holder (type 2) be laid
                // out before it is looked up. A failed lookup is swallowed, so only the inline
                // highlight is skipped.
                if (it.first.validationErrorType == ValidationError.FEEDBACK_COMMENT_ERROR) {
                    if (templateItems.size > 0) binding.rvCsatItems.scrollToPosition(templateItems.size - 1)
                    try {
                        (findViewHolderByType(2, binding.rvCsatItems) as NpsCsatFeedbackViewHolder?)
                            ?.showError()
                    } catch (ex: Exception) {
                    }
                }
                // The position is used only if it is not -1 and lies inside the brand adapter's
                // ratings; for example, pos 3 with 2 ratings marks nothing.
                if (it.first.validationErrorType == ValidationError.OTHER_TAG_ERROR) {
                    val pos: Int = it.second
                    try {
                        (findViewHolderByType(1, binding.rvCsatItems) as PreOrderBrandViewHolder?)
                            ?.binding?.rvBrands?.adapter?.let { itemsAdapter ->
                                if (itemsAdapter is PreOrderBrandItemsAdapter && pos != -1 && itemsAdapter.ratings.size > pos) {
                                    (itemsAdapter.ratings[pos] as RatingsRes).isInputErrorOccured = true
                                    itemsAdapter.notifyItemChanged(pos)
                                }
                            }
                    } catch (ex: Exception) {
                    }
                }
                // The message text is shown for every failed validation, including types that have
                // no inline highlight.
                binding.tvError.isVisible = true
                binding.tvError.text = getString(it.first.validationErrorMessageId)
            }
        }
        // Submit stays disabled until a rating or comment callback finds the feedback complete.
        setSubmitEnabled(false)

    }

    override fun onSubmitClicked() {
        binding.tvError.isVisible = false

    }

    override fun onResume() {
        NordaNoDataInitializer.source = "CSAT Preorder Screen"
        // The analytics event is sent only when canShowPopup is set and orderType is known. MENU
        // picks the browse names and any other type picks the cart names. A failure there is
        // printed and does not stop super.onResume.
        if (canShowPopup && orderType != null) {
            try {
                val eventName: String =
                    (if (orderType == NextGenNetworkConstants.NetworkConstants.MENU.name) "Browse_Abandonment_Screen view" else "Cart_Abandonment_Screen view")

                AmpBaseEventsHelper.trackBaseEvent(
                    this,
                    eventName = eventName,
                    userAction = "Screen View",
                    screenName = NordaNoDataInitializer.source,
                    sectionName = if (orderType == NextGenNetworkConstants.NetworkConstants.MENU.name) "browse abandonment" else "cart abandonment",
                    previousScreenName = NordaNoDataInitializer.previousScreen,
                    entrySource = "CRM_push"
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        super.onResume()

    }

    /**
     * Clears the screen source before the dispatcher handles back, so the next screen does not
     * inherit this source.
     */
    override fun onBackPressed() {
        trackBackEvent(null)
        NordaNoDataInitializer.updateScreenSource(null)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Stores the count and re-checks completeness, the same pattern as onItemRatingsChanged and
     * onCommentsChanged.
     */
    override fun onRatingChanged(ratedCount: Int) {
        viewModel.ratedCount = ratedCount
        setSubmitEnabled(viewModel.isFeedbackComplete())
    }

    fun onRatingChangedPlaceholder(position: Int) {

    }

    /**
     * Both flags are set together so the button's activated styling always matches whether it can
     * be clicked.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        binding.btnSubmit.isActivated = enable
        binding.btnSubmit.isEnabled = enable
    }

    /**
     * Only stores the score; the submit state is not re-checked here.
     */
    override fun onNpsScoreSelected(score: Int) {
        viewModel.totalCount = score
    }

    override fun onOverallRatingChanged(rating: Int) {

    }

    override fun onItemRatingsChanged(ratedItems: LinkedHashMap<Int, BrandItem>) {
        viewModel.brandItems = ratedItems
        setSubmitEnabled(viewModel.isFeedbackComplete())
    }


    override fun onFoodRatingsChanged(ratedFoodItems: LinkedHashMap<String, FoodItem>) {

    }

    override fun onDeliveryTagsSelected(
        tags: ArrayList<String>,
        selectedTags: ArrayList<String>
    ) {

    }

    /**
     * The comment is stored in selectedBrand. The error text is hidden when the comment is empty
     * or has at least 30 characters, so 12 characters keep it visible while 30 hide it.
     */
    override fun onCommentsChanged(comment: String?) {
        viewModel.selectedBrand = comment
        comment?.let {
            if (it.isEmpty() || (it.isNotEmpty() && it.length >= 30)) {
                if (binding.tvError.isVisible) {
                    binding.tvError.isVisible = false
                }
            }
        }


        setSubmitEnabled(viewModel.isFeedbackComplete())
    }

    override fun onCommentFieldAttached(filed: AppCompatEditText) {
        this.hideKeyboard(filed)
    }

    override fun onConsentChanged(isValidConsent: Boolean) {
    }

    override fun onBackClicked() {
        this.navigateBack()
    }

    /**
     * With a network the last recorded request is repeated before the normal dismiss. Without one
     * a no-internet popup is shown instead, and super.onDismiss is not called.
     */
    override fun onDismiss() {
        if (isNetworkAvailable()) {
            if (currentApiName == ApiNameConstants.API_PRE_ORDER_SUBMIT_FEEDBACK.name) {
                submitFeedback()
            } else if (currentApiName == ApiNameConstants.API_PRE_ORDER_TEMPLATE.name) {
                loadTemplate()
            }
            super.onDismiss()
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * Nothing is sent if orderType is null. The mobile number, user id and stored order type come
     * from preferences with "" as the default, and the stored type is passed through
     * normalizeOrderType.
     */
    private fun submitFeedback() {
        orderType?.let { type ->
            currentApiName = ApiNameConstants.API_PRE_ORDER_SUBMIT_FEEDBACK.name
            viewModel.requestPreOrderSubmitFeedBack(
                PrefUtil.getString(this, "pref_user_mobile", ""),
                PrefUtil.getString(this, "user_id", ""),
                NextGenNetworkHelper.normalizeOrderType(PrefUtil.getString(this, "order_type", "")),
                type
            )
        }


    }

    private fun loadTemplate() {
        // The shimmer starts before the orderType check; it is stopped only by the template or
        // error observers.
        setItemsFetching(true)
        orderType?.let { type ->
            currentApiName = ApiNameConstants.API_PRE_ORDER_TEMPLATE.name
            val params = mutableMapOf<String, String>()
            params["type"] = type
            viewModel.requestPreOrderTemplate(params)
        }
    }

    /**
     * Both the list placeholder and the toolbar shimmer are switched together, and each is stopped
     * before it is hidden.
     */
    private fun setItemsFetching(isFetching: Boolean) {
        binding.apply {
            if (isFetching) {
                binding.toolbar.shimmerToolbar.isVisible = true
                binding.flShimmer.isVisible = true
                flShimmer.startShimmer()
                binding.toolbar.shimmerToolbar.startShimmer()
            } else {
                binding.flShimmer.stopShimmer()
                binding.flShimmer.isVisible = false
                binding.toolbar.shimmerToolbar.stopShimmer()
                binding.toolbar.shimmerToolbar.isVisible = false
            }

        }

    }

}
